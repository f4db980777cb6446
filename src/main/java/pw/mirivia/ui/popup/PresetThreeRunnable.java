/*
 * Runnable that selects the third of three map-size buttons by making it green and the first two
 * blue, then sets mapSizeChoice to 3. Each preset runnable resets all three textures, so one
 * button is green after any run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class PresetThreeRunnable implements Runnable {


  private GameSetupDialog owner;
  private TextLabel button1;
  private TextLabel button2;
  private TextLabel button3;

  PresetThreeRunnable(GameSetupDialog owner, TextLabel but1, TextLabel but2, TextLabel but3) {
    this.owner = owner;
    button1 = but1;
    button2 = but2;
    button3 = but3;
  }

  @Override
  public final void run() {
    button1.setRegion(GameTexture.BLUE_BUTTON.getRegion());
    button2.setRegion(GameTexture.BLUE_BUTTON.getRegion());
    button3.setRegion(GameTexture.GREEN_BUTTON.getRegion());
    owner.mapSizeChoice = 3;
  }

}
