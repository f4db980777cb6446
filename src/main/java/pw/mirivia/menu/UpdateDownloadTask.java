package pw.mirivia.menu;

import pw.mirivia.app.PlatformUtil;
import pw.mirivia.chat.ExternalLinks;

/**
 * Download step of the update dialog. Android goes to Google Play, iOS to the App Store, and any
 * other platform to the PC site, checked in that order.
 */
final class UpdateDownloadTask implements Runnable {

  private UpdateDialogLauncher launcher;

  @Override
  public final void run() {
    if (PlatformUtil.isAndroid()) {
      ExternalLinks.openGooglePlay();
    } else if (PlatformUtil.isIOS()) {
      ExternalLinks.openAppStore();
    } else {
      ExternalLinks.openPcSite();
    }
  }

  UpdateDownloadTask(UpdateDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
