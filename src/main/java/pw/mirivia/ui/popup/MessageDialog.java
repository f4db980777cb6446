/*
 * Builds a full-screen modal popup with a black glow backdrop and a centered panel holding a
 * header, an optional title, a text button and three social icon buttons. The constructor stores
 * the texts and actions, then calls toFront. toFront clears the group and rebuilds every child
 * from those fields, so a later call produces a fresh layout. Each frame, act re-centers the panel
 * on the camera and re-fits the backdrop to the viewport, so the popup follows camera movement. A
 * click on the backdrop runs closeAction through DismissClickListener, the text button runs the
 * button action, and each social button opens the recovery page.
 */
package pw.mirivia.ui.popup;

import static pw.mirivia.resources.GameTexture.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import pw.mirivia.app.Main;
import pw.mirivia.app.UpdateStateAltTask;
import pw.mirivia.app.UpdateStateTask;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class MessageDialog extends Group {
    /**
     * Left protected so DismissClickListener, in the same package, can read and run it; null means
     * a click on the backdrop does nothing.
     */
    protected UpdateStateAltTask closeAction;

    private CharSequence text;
    private CharSequence title;

    private IconButton glow;
    private IconButton panel;
    private IconButton vkButton;
    private IconButton discordButton;
    private IconButton emailButton;

    private UpdateStateTask buttonAction;
    private OrthographicCamera camera;
    private CharSequence messageText;
    private Actor pendingActor;

    private TextLabel textButton;
    private WrappedLabel header;
    private WrappedLabel titleLabel;

    private ScrollPane scrollPane;

    public MessageDialog(CharSequence title, CharSequence text, UpdateStateTask action, UpdateStateAltTask altAction) {
        // The camera is read once here; toFront and act use its viewport size and position, so it
        // must be set before toFront runs.
        camera = Main.getWorld().getCamera();
        this.title = title;
        messageText = null;
        this.text = text;
        buttonAction = action;
        closeAction = altAction;
        toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Removes all previous children, so calling toFront again replaces the layout instead of
        // stacking a second copy.
        clear();
        setSize(this.camera.viewportWidth, this.camera.viewportHeight);
        // The backdrop starts 100 units left of and below the origin and is 200 larger than the
        // viewport in each direction, leaving a 100-unit margin on every side.
        glow = new IconButton(
                GLOW.getRegion(),
                -100.0f, -100.0f
        );

        glow.setSize(
                this.camera.viewportWidth + 200.0f,
                this.camera.viewportHeight + 200.0f
        );

        glow.setColor(Color.BLACK);

        // Centered on the camera using the PANEL region's size with integer division; for example,
        // a 600-wide region at camera x 640 puts the left edge at 340.
        panel = new IconButton(
                PANEL_RED.getRegion(),
                this.camera.position.x - PANEL.getRegion().getRegionWidth() / 2,
                this.camera.position.y - PANEL.getRegion().getRegionHeight() / 2
        );

        header = new WrappedLabel(
                Strings.WRONG_MP.get(),
                FontStyle.MENU,
                40.0f, Color.WHITE
        );

        header.setPosition(
                10.0f,
                PANEL.getRegion().getRegionHeight() - 52,
                1
        );

        header.setWidth(PANEL.getRegion().getRegionWidth() - 30);
        header.setMaxLines(1);
        header.setShadowEnabled(true);

        // These two calls override the x and width set just above, so the header spans the full
        // panel width.
        header.setX(0.0f);
        header.setWidth(panel.getWidth());

        // Font size shrinks as the text gets longer: under 10 characters uses 60, 10 to 19 uses
        // 40, and 20 or more uses 24, so a 12-character label gets 40. In every case the button is
        // horizontally centered in the panel at y 25.
        if (text.length() < 10) {
            textButton = new TextLabel(
                    text,
                    FontStyle.MENU,
                    60.0f, Color.WHITE,
                    BLUE_BUTTON.getRegion(),
                    PANEL.getRegion().getRegionWidth() / 2
                            - BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                    25.0f
            );
        } else if (text.length() < 20) {
            textButton = new TextLabel(
                    text,
                    FontStyle.MENU,
                    40.0f, Color.WHITE,
                    BLUE_BUTTON.getRegion(),
                    PANEL.getRegion().getRegionWidth() / 2
                            - BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                    25.0f
            );
        } else {
            textButton = new TextLabel(
                    text,
                    FontStyle.MENU,
                    24.0f, Color.WHITE,
                    BLUE_BUTTON.getRegion(),
                    PANEL.getRegion().getRegionWidth() / 2
                            - BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                    25.0f
            );
        }

        if (title != null) {
            titleLabel = new WrappedLabel(
                    title,
                    FontStyle.MENU,
                    34.0f,
                    Palette.TONE_06,
                    0.0f, 0.0f
            );

            titleLabel.setWidth(PANEL.getRegion().getRegionWidth() - 50);
            titleLabel.setMaxLines(1);
            panel.addActor(titleLabel);

            // The title sits 267 above the text button's y, so it moves with the button.
            titleLabel.setPosition(
                    30.0f,
                    textButton.getY() + 267.0f
            );
        }

        vkButton = new IconButton(SOC_VK.getRegion());

        // The three 96 by 96 icons share a row 120 below the title, starting 80, 230 and 380 to
        // the right of its x, which leaves 54 units between neighbors.
        vkButton.setPosition(
                titleLabel.getX() + 80.0f,
                titleLabel.getY() - 120.0f
        );

        vkButton.setSize(96.0f, 96.0f);
        discordButton = new IconButton(SOC_DISCORD.getRegion());

        discordButton.setPosition(
                titleLabel.getX() + 230.0f,
                titleLabel.getY() - 120.0f
        );

        discordButton.setSize(96.0f, 96.0f);
        emailButton = new IconButton(SOC_EMAIL.getRegion());

        emailButton.setPosition(
                titleLabel.getX() + 380.0f,
                titleLabel.getY() - 120.0f
        );

        emailButton.setSize(96.0f, 96.0f);

        panel.addActor(header);
        panel.addActor(vkButton);
        panel.addActor(discordButton);
        panel.addActor(emailButton);
        panel.addActor(textButton);
        
        // Brought to the front so the icons draw above the header and the text button added to the
        // panel.
        vkButton.toFront();
        discordButton.toFront();
        emailButton.toFront();

        Actor pending = pendingActor;
        // The backdrop is added before the panel so the panel draws over it.
        addActor(glow);
        addActor(panel);

        // With a null action the text button gets no press action.
        if (buttonAction != null) {
            textButton.setPressAction(buttonAction);
        }

        Runnable vk = new OpenVkAction(this);
        Runnable discord = new OpenDiscordAction(this);
        Runnable email = new OpenEmailAction(this);

        vkButton.setPressAction(vk);
        discordButton.setPressAction(discord);
        emailButton.setPressAction(email);

        // The panel's listener has an empty clicked body, while the backdrop's listener runs
        // closeAction.
        panel.addListener(new AbsorbClickListener(this));
        glow.addListener(new DismissClickListener(this));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (glow != null) {
            // The backdrop is re-fitted every frame so it still covers the screen after the
            // viewport size changes.
            glow.setPosition(-100.0f, -100.0f);

            glow.setSize(
                    this.camera.viewportWidth + 200.0f,
                    this.camera.viewportHeight + 200.0f
            );
        }

        if (panel != null) {
            // Vertical centering here uses the panel's actual height, while horizontal centering
            // uses the PANEL region width as in toFront. The title and icons are then repositioned
            // with the same offsets toFront uses.
            panel.setPosition(
                    this.camera.position.x - PANEL.getRegion().getRegionWidth() / 2,
                    this.camera.position.y - panel.getHeight() / 2.0f
            );

            titleLabel.setPosition(
                    30.0f,
                    textButton.getY() + 267.0f
            );

            vkButton.setPosition(
                    titleLabel.getX() + 80.0f,
                    titleLabel.getY() - 120.0f
            );

            discordButton.setPosition(
                    titleLabel.getX() + 230.0f,
                    titleLabel.getY() - 120.0f
            );

            emailButton.setPosition(
                    titleLabel.getX() + 380.0f,
                    titleLabel.getY() - 120.0f
            );
        }
    }

    public final ScrollPane getScrollPane() {
        return scrollPane;
    }
}
