/*
 * Shows the new-version dialog with download and later buttons and no third callback. Download
 * opens the platform store; later marks the app initialized and hides the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class UpdateDialogLauncher implements Runnable {

  private MainMenuScreen owner;

  @Override
  public final void run() {
    Main.getGame()
        .showDialog(Strings.NEW_VERSION_IS_AVAILABLE.get(),
            Strings.NEW_VERSION_DESCRIPTION_ANDROID.get(),
            Strings.DOWNLOAD.get(),
            Strings.LATER.get(),
            new UpdateDownloadTask(this),
            new UpdateLaterTask(this),
            null);
  }

  UpdateDialogLauncher(MainMenuScreen owner) {
    this.owner = owner;
  }
}
