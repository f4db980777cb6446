package pw.mirivia.menu;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;

/**
 * On click, shows a one-button dialog with the privacy policy title and text, using the iOS text
 * on iOS. Unlike PrivacyPolicyDialogLauncher, it passes no callbacks, so viewing it stores nothing
 * and requests no permission.
 */
final class PrivacyPolicyClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

  private MainMenuScreen owner;

  @Override
  public final void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
      final float x, final float y) {
    Main.getGame()
        .showDialog((CharSequence) Strings.PRIVACY_POLICY.get(),
            PlatformUtil.isIOS() ? (CharSequence) Strings.PRIVACY_POLICY_TEXT_IOS.get()
                : (CharSequence) Strings.PRIVACY_POLICY_TEXT.get(),
            (CharSequence) Strings.OK.get());
  }

  PrivacyPolicyClickListener(MainMenuScreen owner) {
    super();
    this.owner = owner;
  }
}
