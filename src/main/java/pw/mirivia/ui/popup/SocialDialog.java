/*
 * Shows a full-screen modal: a black glow backdrop and a camera-centred panel with a title, a body
 * label filled from the title argument, three link icons and an OK button. The constructor stores
 * its arguments and calls toFront, which clears the group and rebuilds every child and listener;
 * the settings language picks the body font size and which text labels show. act keeps the
 * backdrop fitted and the panel centred each frame, and moves the body label and icons to offsets
 * that differ from toFront's. The OK button runs confirmAction, each icon opens a link, and a
 * click outside the panel runs cancelAction.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class SocialDialog extends Group {
  
  private OrthographicCamera camera = Main.getWorld().getCamera();
  private IconButton glow;
  private IconButton panel;
  private IconButton vkButton;
  private IconButton discordButton;
  private IconButton tgButton;
  private WrappedLabel titleLabel;
  private WrappedLabel messageLabel;
  private TextLabel okButton;
  private ScrollPane scrollPane;
  private CharSequence title;
  private CharSequence message;
  private CharSequence buttonText;
  private Runnable confirmAction;
  /**
   * Protected so DialogCancelClickListener in this package can run it on backdrop clicks.
   */
  protected Runnable cancelAction;
  private Actor extraActor;
  
  public SocialDialog(CharSequence title, CharSequence message, CharSequence buttonText,
                      Runnable confirmAction, Runnable cancelAction) {
    this.title = title;
    this.message = message;
    this.buttonText = buttonText;
    this.confirmAction = confirmAction;
    this.cancelAction = cancelAction;
    
    toFront();
    
    // With no cancel action, Touchable.disabled is stored as the group's user object; this line
    // does not call setTouchable, so it changes no touch handling by itself.
    if (cancelAction == null) {
      setUserObject(Touchable.disabled);
    }
  }
  
  @Override
  public void toFront() {
    super.toFront();
    
    // clear removes old children and listeners first, so calling toFront again rebuilds the dialog
    // rather than stacking copies.
    clear();
    
    setSize(camera.viewportWidth, camera.viewportHeight);
    
    // The glow overhangs every viewport edge by 100 pixels, so a 1280x720 viewport gives a
    // 1480x920 backdrop starting at (-100,-100).
    glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
    glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
    glow.setColor(Color.BLACK);
    
    panel = new IconButton(GameTexture.PANEL_RED.getRegion(),
        camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2,
        camera.position.y - GameTexture.PANEL.getRegion().getRegionHeight() / 2);
    
    titleLabel = new WrappedLabel(Strings.YEAR8_TITLE.getText(), FontStyle.MENU, 40, Color.WHITE);
    titleLabel.setPosition(10, GameTexture.PANEL.getRegion().getRegionHeight() - 52, Align.center);
    titleLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 30);
    titleLabel.setCentered(true);
    titleLabel.setWrap(true);
    // Overrides the x and width just set, leaving the title at x 0 across the full panel width.
    titleLabel.setX(0);
    titleLabel.setWidth(panel.getWidth());
    
    // Font size by buttonText length: under 10 gets 60, 10 to 19 gets 40, 20 or more gets 24;
    // buttonText must be non-null. The button is centred in the panel at y 25.
    if (buttonText.length() < 10) {
      okButton = new TextLabel(buttonText, FontStyle.MENU, 60, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(),
          GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
          25);
    } else if (buttonText.length() < 20){
      okButton = new TextLabel(buttonText, FontStyle.MENU, 40, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(),
          GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
          25);
    } else {
      okButton = new TextLabel(buttonText, FontStyle.MENU, 24, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(),
              GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
              25);
    }
    
    if (title != null) {
      // Body text size is 28, raised to 36 for Language.AR and lowered to 24 for Language.CN; the
      // six extra lines keep 28.
      int size = 28;
      if(Main.getSettings().getLanguage() == Language.AR){
        size = 36;
      }
      if(Main.getSettings().getLanguage() == Language.CN){
        size = 24;
      }
      messageLabel = new WrappedLabel(title, FontStyle.MENU, size, Palette.TONE_06, 0, 0);
      messageLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
      messageLabel.setCentered(true);

      // Six fixed lines start 180 above the button and step up 40 each; with the button at y 25
      // they sit at 205 through 405, so Y6_A_1 is the top line and Y6_A_6 the bottom, since y
      // grows upward.
      WrappedLabel label0 = new WrappedLabel(Strings.Y6_A_6.getText(), FontStyle.MENU, 28, Palette.TONE_06, 50, okButton.getY() + 180);
      label0.setCentered(true);
      label0.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);

      WrappedLabel label1 = new WrappedLabel(Strings.Y6_A_5.getText(), FontStyle.MENU, 28, Palette.TONE_06, 50, okButton.getY() + 220);
      label1.setCentered(true);
      label1.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);

      WrappedLabel label1End = new WrappedLabel(Strings.Y6_A_4.getText(), FontStyle.MENU, 28, Palette.TONE_06, 50, okButton.getY() + 260);
      label1End.setCentered(true);
      label1End.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);

      WrappedLabel label2 = new WrappedLabel(Strings.Y6_A_3.getText(), FontStyle.MENU, 28, Palette.TONE_06, 50, okButton.getY() + 300);
      label2.setCentered(true);
      label2.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);

      WrappedLabel label2End = new WrappedLabel(Strings.Y6_A_2.getText(), FontStyle.MENU, 28, Palette.TONE_06, 50, okButton.getY() + 340);
      label2End.setCentered(true);
      label2End.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);

      WrappedLabel label3 = new WrappedLabel(Strings.Y6_A_1.getText(), FontStyle.MENU, 28, Palette.TONE_06, 50, okButton.getY() + 380);
      label3.setCentered(true);
      label3.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
      
      panel.addActor(messageLabel);
      panel.addActor(label0);
      panel.addActor(label1);
      panel.addActor(label1End);
      panel.addActor(label2);
      panel.addActor(label2End);
      panel.addActor(label3);

      // All six lines start hidden, so only the body label shows in every language except
      // Language.AR.
      label0.setVisible(false);
      label1.setVisible(false);
      label2.setVisible(false);
      label1End.setVisible(false);
      label2End.setVisible(false);
      label3.setVisible(false);
      // Arabic shows the fixed line-by-line labels instead of the message label
      if(Main.getSettings().getLanguage() == Language.AR){
        messageLabel.setVisible(false);
        label0.setVisible(true);
        label1.setVisible(true);
        label1End.setVisible(true);
        label2.setVisible(true);
        label2End.setVisible(true);
        label3.setVisible(true);
      }
      // Positioned even when hidden, because the icons below are placed from its x and y; it lands
      // at (30, 292).
      messageLabel.setPosition(30, okButton.getY() + 267);
    }

    // Icons go 70 below the body label at x offsets 80, 230 and 380, giving (110, 222), (260, 222)
    // and (410, 222) in panel space, each 52 pixels square.
    vkButton = new IconButton(GameTexture.SOC_VK.getRegion());
    vkButton.setPosition(messageLabel.getX() + 80, messageLabel.getY() - 70);
    vkButton.setSize(52, 52);

    discordButton = new IconButton(GameTexture.SOC_DISCORD.getRegion());
    discordButton.setPosition(messageLabel.getX() + 230, messageLabel.getY() - 70);
    discordButton.setSize(52, 52);

    tgButton = new IconButton(GameTexture.SOC_TG.getRegion());
    tgButton.setPosition(messageLabel.getX() + 380, messageLabel.getY() - 70);
    tgButton.setSize(52, 52);

    panel.addActor(titleLabel);

    panel.addActor(vkButton);
    panel.addActor(discordButton);
    panel.addActor(tgButton);

    // okButton is added after the icons, so these toFront calls put the icons back above it in
    // draw and hit order.
    panel.addActor(okButton);
    vkButton.toFront();
    discordButton.toFront();
    tgButton.toFront();
    
    Actor extra = extraActor;
    
    addActor(glow);
    addActor(panel);
    
    if (confirmAction != null) {
      okButton.setPressAction(confirmAction);
    }

    Runnable vkRunnable = new OpenVkLinkAction(this);
    Runnable discordRunnable = new OpenDiscordLinkAction(this);
    Runnable tgRunnable = new OpenTgLinkAction(this);


    vkButton.setPressAction(vkRunnable);
    discordButton.setPressAction(discordRunnable);
    tgButton.setPressAction(tgRunnable);


    // The panel lies above the glow, so only clicks outside it reach the cancel listener.
    panel.addListener(new DialogBlockClickListener(this));
    glow.addListener(new DialogCancelClickListener(this));
  }
  
  /**
   * Runs every frame so the dialog tracks camera moves and viewport resizes.
   */
  @Override
  public void act(float delta) {
    super.act(delta);
    if (glow != null) {
      glow.setPosition(-100, -100);
      glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
    }
    if (panel != null) {

      panel.setPosition(
          camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2,
          camera.position.y - panel.getHeight() / 2);
      // These offsets differ from toFront's: the body label drops to y 202 and the icons move to x
      // 160, 260 and 360 at y 132, so from the first act the icons are 100 apart instead of 150.
      messageLabel.setPosition(30, okButton.getY() + 177);

      vkButton.setPosition(messageLabel.getX() + 130, messageLabel.getY() - 70);
      discordButton.setPosition(messageLabel.getX() + 230, messageLabel.getY() - 70);
      tgButton.setPosition(messageLabel.getX() + 330, messageLabel.getY() - 70);

    }
  }
  
  public ScrollPane getScrollPane() {
    return scrollPane;
  }
  
}
