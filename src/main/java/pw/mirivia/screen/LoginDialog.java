/*
 * Shows a modal login form: a dark backdrop, a title bar, a panel holding donate-ID and password
 * rows with underlines, an eye toggle for the password, an enter button, a sign-up button when the
 * profile is not logged in, and a frame under the panel. As in the cashback dialog, the
 * constructor captures the camera and posts LoginOpenTask to the main thread, whose toFront call
 * builds everything. act then keeps the backdrop and title fixed to the camera each frame. The two
 * fields and the eye button are protected so LoginSubmitAction and PasswordVisibilityToggle, in
 * the same package, can read them. Both fields start with the values saved in settings.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class LoginDialog extends Group {
    private OrthographicCamera camera;
    private TextLabel title;
    private TextLabel signUpButton;
    private TextLabel enterButton;
    private IconButton panel;
    private IconButton glow;
    private IconButton frame;
    protected TextInputField passwordField;
    private WrappedLabel passwordLabel;
    private IconButton passwordLine;
    protected IconButton eyeButton;
    protected TextInputField donateField;
    private WrappedLabel donateLabel;
    private IconButton donateLine;

    public LoginDialog() {
        this.camera = Main.getWorld().getCamera();
        ThreadUtil.runOnMainThread(new LoginOpenTask(this));
    }

    @Override
    public final void toFront() {
        // The game-wide menuOpen flag lets only one instance build its content. Every later
        // toFront call, from this or any other instance, is ignored until something clears the
        // flag.
        if (!Main.getGame().menuOpen) {
            super.toFront();
            this.clear();
            this.title = new TextLabel(Strings.MASTER_LOGIN.getText(),
                    FontStyle.MENU,
                    40.0F,
                    Color.WHITE,
                    GameTexture.WINDOW1.getRegion(),
                    this.camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                    this.camera.position.y + 170.0F);
            // Panel hangs below the title: y -340 and height 340 put its top edge at the title's
            // origin.
            this.panel = new IconButton(GameTexture.WINDOW2.getRegion(), 0.0F, -340.0F);
            panel.setHeight(340.0F);
            this.frame = new IconButton(GameTexture.WINDOW3.getRegion(),
                    0.0F,
                    -GameTexture.WINDOW3.getRegion().getRegionHeight());
            // Backdrop extends 100 units past each viewport edge and is added first so it draws
            // behind the form.
            this.glow = new IconButton(GameTexture.GLOW.getRegion(), -100.0F, -100.0F);
            this.glow.setSize(this.camera.viewportWidth + 200.0F, this.camera.viewportHeight + 200.0F);
            this.glow.setColor(Color.BLACK);
            this.addActor(this.glow);
            this.addActor(this.title);
            this.title.addActor(this.panel);
            this.panel.addActor(this.frame);

            // Once width is set to 300, each label spans x from the panel centre minus 300 to the
            // centre; with height 340 their y values are 280 and 220.
            this.donateLabel = new WrappedLabel(Strings.DONATE_ID.getText() + ":",
                    FontStyle.MENU,
                    28.0F,
                    Palette.TONE_06,
                    this.panel.getWidth() / 2.0F - 300.0F,
                    this.panel.getHeight() - 60.0F,
                    true);
            this.donateLabel.setMaxLines(20);
            this.donateLabel.setWidth(300.0F);
            this.passwordLabel = new WrappedLabel(Strings.MASTER_PASSWORD.getText() + ":",
                    FontStyle.MENU,
                    28.0F,
                    Palette.TONE_06,
                    this.panel.getWidth() / 2.0F - 300.0F,
                    this.panel.getHeight() - 120.0F,
                    true);
            this.passwordLabel.setMaxLines(20);
            this.passwordLabel.setWidth(300.0F);
            // getX(16) reads the label's right edge, so the underline starts 30 units right of the
            // panel centre; this relies on setWidth(300) having run first.
            this.donateLine = new IconButton(GameTexture.LINE.getRegion(),
                    this.donateLabel.getX(16) + 30.0F,
                    this.donateLabel.getY() - 12.0F);
            this.donateLine.setWidth(200.0F);
            this.passwordLine = new IconButton(GameTexture.LINE.getRegion(),
                    this.passwordLabel.getX(16) + 30.0F,
                    this.passwordLabel.getY() - 12.0F);
            this.passwordLine.setWidth(200.0F);
            this.donateField = new TextInputField(Main.getSettings().getDonateId(),
                    FontStyle.MENU,
                    Palette.TONE_02,
                    Strings.DONATE_ID.getText());
            this.donateField.setSize(210.0F, 45.0F);
            // Alignment 4 is bottom only, so the field's bottom-centre sits on the underline's
            // centre point and its 210 width overhangs the 200-unit line by 5 on each side.
            this.donateField.setPosition(this.donateLine.getX(1), this.donateLine.getY(), 4);
            // Alignment 1 centres the text inside the field.
            this.donateField.setAlignment(1);
            this.donateField.setTextFieldFilter(new LoginIdLengthFilter(this));
            this.passwordField = new TextInputField(Main.getSettings().getDonatePassword(),
                    FontStyle.MENU,
                    Palette.TONE_02,
                    Strings.MASTER_PASSWORD.getText(),
                    true);
            this.passwordField.setSize(210.0F, 45.0F);
            this.passwordField.setPosition(this.passwordLine.getX(1), this.passwordLine.getY(), 4);
            this.passwordField.setAlignment(1);
            this.eyeButton = new IconButton(GameTexture.SIGN_BLUE_EYE.getRegion());
            // Alignment 12 is bottom-left, so the eye sits 10 units right of and 10 above the
            // password underline's right end; setting the size afterwards leaves that corner in
            // place.
            this.eyeButton.setPosition(this.passwordLine.getX(16) + 10.0F,
                    this.passwordLine.getY() + 10.0F,
                    12);
            this.eyeButton.setSize(30.0F, 30.0F);
            this.eyeButton.setPressAction(new PasswordVisibilityToggle(this));
            // Enter button x centres it in the panel using the int-halved region width; y 60 is
            // measured from the panel's bottom.
            this.enterButton = new TextLabel(Strings.ENTER.getText(),
                    FontStyle.MENU,
                    60.0F,
                    Color.WHITE,
                    GameTexture.LIGHT_BLUE_BUTTON.getRegion(),
                    this.panel.getWidth() / 2.0F -
                    GameTexture.LIGHT_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                    60.0F);
            // Sign-up button reuses the enter button's x and sits directly under it with a 10-unit
            // gap.
            this.signUpButton = new TextLabel(Strings.SIGN_UP.getText(),
                    FontStyle.MENU,
                    60.0F,
                    Color.WHITE,
                    GameTexture.RED_BUTTON.getRegion(),
                    this.enterButton.getX(),
                    this.enterButton.getY() -
                    GameTexture.RED_BUTTON.getRegion().getRegionHeight() -
                    10.0F);
            this.panel.addActor(this.donateLabel);
            this.panel.addActor(this.donateLine);
            this.panel.addActor(this.donateField);
            this.panel.addActor(this.passwordLabel);
            this.panel.addActor(this.passwordLine);
            this.panel.addActor(this.passwordField);
            this.panel.addActor(this.eyeButton);
            this.panel.addActor(this.enterButton);
            // Sign-up is added only when no user is logged in, though its press action is still
            // set below.
            if (!Main.getProfile().isLoggedIn()) {
                this.panel.addActor(this.signUpButton);
            }
            // Underline presses run empty actions; the enter button validates and submits, sign-up
            // schedules a hint and the eye toggles masking.
            this.donateLine.setPressAction(new LoginFirstEmptyAction(this));
            this.passwordLine.setPressAction(new LoginSecondEmptyAction(this));
            this.enterButton.setPressAction(new LoginSubmitAction(this));
            this.signUpButton.setPressAction(new SignUpAction(this));
            // Only the backdrop closes the form; the title, panel and frame listeners do nothing
            // on click.
            this.glow.addListener(new LoginCloseListener(this));
            this.title.addListener(new LoginGlowListener(this));
            this.panel.addListener(new LoginPanelListener(this));
            this.frame.addListener(new LoginInnerListener(this));
            // Set last, so menuOpen is true only after a full build.
            Main.getGame().menuOpen = true;
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Null checks cover frames before the main-thread task builds the form; the fields also
        // stay null when menuOpen was already set, so act then only calls super.
        if (this.glow != null) {
            // Reapplied each frame so the backdrop tracks viewport changes and the title follows
            // the camera.
            this.glow.setPosition(-100.0F, -100.0F);
            this.glow.setSize(this.camera.viewportWidth + 200.0F, this.camera.viewportHeight + 200.0F);
        }
        if (this.title != null) {
            this.title.setPosition(this.camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                    this.camera.position.y + 170.0F);
        }
        if (this.panel != null) {
            this.panel.setPosition(0.0F, -340.0F);
        }
        if (this.frame != null) {
            this.frame.setPosition(0.0F, -GameTexture.WINDOW3.getRegion().getRegionHeight());
        }
    }
}
