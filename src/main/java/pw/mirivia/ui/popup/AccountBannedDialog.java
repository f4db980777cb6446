/*
 * Shows a full-screen modal: a black glow backdrop and a camera-centred panel holding a title, a
 * body label, three contact icons and an OK button, all sized from the world camera and the PANEL
 * texture. The constructor stores its arguments and calls toFront, which clears the group and
 * rebuilds every child and listener. act then keeps the backdrop fitted and the panel centred each
 * frame. The OK button runs the confirm task, each icon runs a contact action, and a click outside
 * the panel runs the cancel task.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.ReloadGameTask;
import pw.mirivia.app.ReloadScreenTask;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class AccountBannedDialog extends Group {
    
    private OrthographicCamera camera = Main.getWorld().getCamera();
    private IconButton glow;
    private IconButton panel;
    private IconButton vkButton;
    private IconButton discordButton;
    private IconButton emailButton;
    private WrappedLabel titleLabel;
    private WrappedLabel messageLabel;
    private TextLabel okButton;
    private ScrollPane scrollPane;
    private CharSequence title;
    private CharSequence message;
    private CharSequence buttonText;
    private ReloadGameTask confirmAction;
    /**
     * Protected rather than private so BannedCancelClickListener in this package can read and run
     * it.
     */
    protected ReloadScreenTask cancelAction;
    private Actor extraActor;
    
    public AccountBannedDialog(CharSequence title, CharSequence buttonText,
                        ReloadGameTask confirmAction, ReloadScreenTask cancelAction) {
        this.title = title;
        this.message = null;
        this.buttonText = buttonText;
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
        
        toFront();
    }
    
    @Override
    public void toFront() {
        super.toFront();
        
        // clear drops old children and listeners, so a later toFront call rebuilds the dialog
        // instead of stacking a second backdrop and panel.
        clear();
        
        setSize(camera.viewportWidth, camera.viewportHeight);
        
        // The offset and growth overhang every viewport edge by 100 pixels; a 1280x720 viewport
        // gives a glow from (-100,-100) to (1380,820).
        glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        
        // Centred on the camera with the PANEL region's integer-halved size: region width 600 and
        // camera x 640 give x = 640 - 300 = 340.
        panel = new IconButton(GameTexture.PANEL_RED.getRegion(),
                camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - GameTexture.PANEL.getRegion().getRegionHeight() / 2);
        
        titleLabel = new WrappedLabel(Strings.ACCOUNT_IS_BANNED.getText(), FontStyle.MENU, 40, Color.WHITE);
        titleLabel.setPosition(10, GameTexture.PANEL.getRegion().getRegionHeight() - 52, Align.center);
        titleLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 30);
        titleLabel.setCentered(true);
        titleLabel.setWrap(true);
        // These two calls override the x and width set just above, so the title finally starts at
        // 0 and spans the whole panel.
        titleLabel.setX(0);
        titleLabel.setWidth(panel.getWidth());
        
        // Font size falls with text length: under 10 characters gets 60, 10 to 19 gets 40, 20 or
        // more gets 24, so a 15-character label uses 40; buttonText must be non-null. The button
        // is centred horizontally at y 25.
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
        
        // The title argument fills this body label; with the button at y 25 it sits at y 292
        // inside the panel.
        if (title != null) {
            messageLabel = new WrappedLabel(title, FontStyle.MENU, 34, Palette.TONE_06, 0, 0);
            messageLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
            messageLabel.setCentered(true);
            panel.addActor(messageLabel);
            messageLabel.setPosition(30, okButton.getY() + 267);
        }
        
        // Icons sit 120 below the body label at x offsets 80, 230 and 380, landing at x 110, 260
        // and 410, y 172.
        vkButton = new IconButton(GameTexture.SOC_VK.getRegion());
        vkButton.setPosition(messageLabel.getX() + 80, messageLabel.getY() - 120);
        vkButton.setSize(96, 96);
        
        discordButton = new IconButton(GameTexture.SOC_DISCORD.getRegion());
        discordButton.setPosition(messageLabel.getX() + 230, messageLabel.getY() - 120);
        discordButton.setSize(96, 96);

        emailButton = new IconButton(GameTexture.SOC_EMAIL.getRegion());
        emailButton.setPosition(messageLabel.getX() + 380, messageLabel.getY() - 120);
        emailButton.setSize(96, 96);
        
        panel.addActor(titleLabel);
        
        panel.addActor(vkButton);
        panel.addActor(discordButton);
        panel.addActor(emailButton);

        // okButton is added last, so the three toFront calls lift the icons back above it in the
        // panel's draw and hit order.
        panel.addActor(okButton);
        vkButton.toFront();
        discordButton.toFront();
        emailButton.toFront();

        Actor extra = extraActor;
        
        addActor(glow);
        addActor(panel);
        
        if (confirmAction != null) {
            okButton.setPressAction(confirmAction);
        }

        Runnable vkRunnable = new BannedVkContactAction(this);
        Runnable discordRunnable = new BannedDiscordContactAction(this);
        Runnable emailRunnable = new BannedEmailContactAction(this);

        vkButton.setPressAction(vkRunnable);
        discordButton.setPressAction(discordRunnable);
        emailButton.setPressAction(emailRunnable);

        // The panel is added after the glow and so lies above it; only clicks outside the panel
        // reach the glow's cancel listener.
        panel.addListener(new BannedBlockClickListener(this));
        glow.addListener(new BannedCancelClickListener(this));
    }
    
    /**
     * Repeats every frame so the dialog follows camera moves and viewport resizes; the panel's y
     * uses its own height while x uses the PANEL region width.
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
            messageLabel.setPosition(30, okButton.getY() + 267);
            vkButton.setPosition(messageLabel.getX() + 80, messageLabel.getY() - 120);
            discordButton.setPosition(messageLabel.getX() + 230, messageLabel.getY() - 120);
            emailButton.setPosition(messageLabel.getX() + 380, messageLabel.getY() - 120);
        }
    }
    
    public ScrollPane getScrollPane() {
        return scrollPane;
    }
}
