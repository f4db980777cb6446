/*
 * Modal-style prompt that covers the screen with a black backdrop and shows a panel holding a
 * title, an optional one-line message, a caller-supplied text input field and an OK button. Both
 * constructors store their content and then call toFront. toFront clears the group and rebuilds
 * every child from the stored content, so each later call rebuilds the layout. Each frame, act
 * keeps the backdrop over the viewport and re-centres the panel on the camera.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class MessageDialog2 extends Group {

    /**
     * Taken once at construction and used for all sizing and positioning.
     */
    private OrthographicCamera camera = Main.getWorld().getCamera();

    private IconButton backdrop;

    private IconButton panel;

    private WrappedLabel titleLabel;

    private WrappedLabel messageLabel;

    private TextLabel okButton;

    // Content
    private CharSequence title;

    private CharSequence message;

    private Runnable onOk;

    private TextInputField contentLabel;

    public MessageDialog2(CharSequence title, TextInputField contentLabel, Runnable onOk) {
        this.title = title;
        this.contentLabel = contentLabel;
        this.onOk = onOk;
        // An empty message is still non-null, so toFront shifts the input down and adds the
        // message label just as the four-argument form does.
        this.message = "";

        toFront();
    }

    public MessageDialog2(CharSequence title, CharSequence message, TextInputField contentLabel, Runnable onOk) {
        this.title = title;
        this.contentLabel = contentLabel;
        this.onOk = onOk;
        this.message = message;

        toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // clear drops the old children and listeners, so repeated toFront calls do not stack
        // duplicate actors or listeners.
        clear();
        setSize(camera.viewportWidth, camera.viewportHeight);

        backdrop = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        // The backdrop starts 100 px left of and below the origin and is 200 px larger each way,
        // leaving a 100 px margin beyond every viewport edge.
        backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        backdrop.setColor(Color.BLACK);
        // Centres the panel on the camera from the texture's integer size; integer division drops
        // half a pixel when the size is odd.
        panel = new IconButton(GameTexture.PANEL.getRegion(), camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - GameTexture.PANEL.getRegion().getRegionHeight() / 2);
        // The title sits 62 px below the panel top, inset 20 px, and is 40 px narrower than the
        // panel.
        titleLabel = new WrappedLabel(title, FontStyle.MENU, 40, Color.WHITE, 20, GameTexture.PANEL.getRegion().getRegionHeight() - 62);
        titleLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 40);
        titleLabel.setMaxLines(1);
        titleLabel.setShadowEnabled(true);
        // The OK button is centred horizontally, 25 px above the panel's bottom edge.
        okButton = new TextLabel(Strings.OK.getText(), FontStyle.MENU, 60, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(), GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);

        contentLabel.setAlignment(Align.center);
        contentLabel.setSize(440, 50);
        // The input's centre starts 60 px above the panel centre.
        contentLabel.setPosition(panel.getWidth() / 2, (panel.getHeight() / 2) + 60, Align.center);

        messageLabel = new WrappedLabel(message, FontStyle.MENU, 30, Palette.TONE_02);
        messageLabel.setMaxLines(1);
        messageLabel.setShadowEnabled(false);
        messageLabel.setWidth(440);

        if (message != null) {
            // With a message, the input moves 140 px down, ending 80 px below the panel centre,
            // and the message hangs 30 px below the title's bottom.
            contentLabel.setPosition(contentLabel.getX(), contentLabel.getY() - 140);
            messageLabel.setPosition(panel.getWidth() / 2, titleLabel.getY() - 30, Align.top);
        }

        IconButton line = new IconButton(GameTexture.LINE.getRegion());
        line.setWidth(480);
        // Bottom-aligns the 480 px line with the input's bottom centre, so it must run after the
        // input's final position is set.
        line.setPosition(contentLabel.getX(Align.center), contentLabel.getY(Align.bottom), Align.bottom);

        panel.addActor(titleLabel);
        panel.addActor(line);
        panel.addActor(contentLabel);
        panel.addActor(okButton);

        if (message != null) {
            panel.addActor(messageLabel);
        }

        addActor(backdrop);
        addActor(panel);

        // With a null onOk, the OK button gets no press action.
        if (onOk != null) {
            okButton.setPressAction(onOk);
        }

        panel.addListener(new DialogBodyListener(this));
        backdrop.addListener(new DialogDismissListener(this));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (backdrop != null) {
            backdrop.setPosition(-100, -100);
            backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (panel != null) {
            // Keeps the panel centred on the camera as the view moves or resizes.
            panel.setPosition(camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - panel.getHeight() / 2);

            // Portrait viewports pin the panel 100 px below the top instead; a 1280-high viewport
            // and 500-high panel give y = 680.
            if (camera.viewportHeight > camera.viewportWidth) {
                panel.setPosition(camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2, camera.viewportHeight - panel.getHeight() - 100);
            }
        }
    }
    
    /**
     * Returns the input field passed to the constructor, which toFront places inside the panel.
     */
    public final TextInputField getContentLabel() {
        return contentLabel;
    }
}
