/*
 * Runnable that marks the first of two mode buttons as chosen. It gives the first a green texture
 * and the second a blue one, and sets the dialog's modeChoice to 1.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class PairPresetOneRunnable implements Runnable {


  private GameSetupDialog owner;
  private TextLabel button1;
  private TextLabel button2;

  PairPresetOneRunnable(GameSetupDialog owner, TextLabel but1, TextLabel but2) {
    this.owner = owner;
    button1 = but1;
    button2 = but2;
  }

  @Override
  public final void run() {
    button1.setRegion(GameTexture.GREEN_BUTTON.getRegion());
    button2.setRegion(GameTexture.BLUE_BUTTON.getRegion());
    owner.modeChoice = 1;
  }
}
