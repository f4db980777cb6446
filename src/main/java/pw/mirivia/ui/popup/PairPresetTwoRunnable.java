/*
 * Runnable that marks the second of two mode buttons as chosen. The second turns green and the
 * first blue, and the dialog's modeChoice becomes 2, which SendAndRemoveRunnable later sends.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class PairPresetTwoRunnable implements Runnable {


  private GameSetupDialog owner;
  private TextLabel button1;
  private TextLabel button2;

  PairPresetTwoRunnable(GameSetupDialog owner, TextLabel but1, TextLabel but2) {
    this.owner = owner;
    button1 = but1;
    button2 = but2;
  }

  @Override
  public final void run() {
    button1.setRegion(GameTexture.BLUE_BUTTON.getRegion());
    button2.setRegion(GameTexture.GREEN_BUTTON.getRegion());
    owner.modeChoice = 2;
  }
}
