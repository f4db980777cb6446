/*
 * Shows a modal cashback summary: a dark backdrop, a title bar, a panel below it and a frame below
 * that, with three lines for the global, user and summed cashback percentages from the profile.
 * The constructor only captures the world camera and posts CashbackOpenTask to the main thread.
 * That task calls toFront, which clears the group and builds every child, so the fields stay null
 * until it runs. act then repositions the backdrop and title against the camera each frame, while
 * panel, frame and labels follow as descendants of the title. A click on the backdrop removes the
 * dialog; clicks on the other three parts do nothing.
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
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class CashbackDialog extends Group {
    private OrthographicCamera camera;
    private TextLabel title;
    private IconButton panel;
    private IconButton glow;
    private IconButton frame;
    private WrappedLabel stickersTotalLabel;
    private WrappedLabel stickersUserLabel;
    private WrappedLabel stickersGlobalLabel;

    public CashbackDialog() {
        this.camera = Main.getWorld().getCamera();
        ThreadUtil.runOnMainThread(new CashbackOpenTask(this));
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Each call clears and rebuilds the content, so calling toFront again re-reads the
        // cashback values rather than only reordering the group.
        this.clear();
        // Title x subtracts half the region width using int division, centring it on the camera; a
        // 501-pixel region gives camera x minus 250.
        this.title = new TextLabel(Strings.CASHBACK_TITLE.getText(),
                FontStyle.MENU,
                40.0F,
                Color.WHITE,
                GameTexture.WINDOW1.getRegion(),
                this.camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                this.camera.position.y + 70.0F);
        // Panel hangs directly below the title: y -140 with height 140 puts its top edge at the
        // title's origin.
        this.panel = new IconButton(GameTexture.WINDOW2.getRegion(), 0.0F, -140.0F);
        panel.setHeight(140.0F);
        // Frame sits below the panel, its top edge meeting the panel's bottom edge at y 0.
        this.frame = new IconButton(GameTexture.WINDOW3.getRegion(),
                0.0F,
                -GameTexture.WINDOW3.getRegion().getRegionHeight());
        // Backdrop overshoots the viewport by 100 units on every side and is added first so it
        // draws behind the title tree.
        this.glow = new IconButton(GameTexture.GLOW.getRegion(), -100.0F, -100.0F);
        this.glow.setSize(this.camera.viewportWidth + 200.0F, this.camera.viewportHeight + 200.0F);
        this.glow.setColor(Color.BLACK);
        this.addActor(this.glow);
        this.addActor(this.title);
        this.title.addActor(this.panel);
        this.panel.addActor(this.frame);

        String globalCashback = Strings.CASHBACK_STICKERS_GLOBAL.getText() + ": " +
                                Main.getProfile().getGlobalCashback() +
                                "%";
        // Label y values count down from the panel top: with height 140 the three labels sit at
        // 80, 20 and -40.
        stickersGlobalLabel = new WrappedLabel(globalCashback,
                FontStyle.MENU,
                25.0F,
                Palette.TONE_06,
                -35.0F,
                panel.getHeight() - 60.0F);
        stickersGlobalLabel.setMaxLines(20);

        String userCashback = Strings.CASHBACK_STICKERS_USER.getText() + ": " +
                              Main.getProfile().getUserCashback() +
                              "%";
        stickersUserLabel = new WrappedLabel(userCashback,
                FontStyle.MENU,
                25.0F,
                Palette.TONE_06,
                -35.0F,
                panel.getHeight() - 120.0F);
        stickersUserLabel.setMaxLines(20);

        // Both profile values are parsed as integers, so "3" and "5" give 8; non-integer text
        // throws NumberFormatException here, before the total label and the listeners are created.
        int totalPercent = Integer.parseInt(Main.getProfile().getUserCashback())
                           + Integer.parseInt(Main.getProfile().getGlobalCashback());
        String totalCashback = Strings.CASHBACK_STICKERS_TOTAL.getText() + ": " +
                               totalPercent +
                               "%";
        stickersTotalLabel = new WrappedLabel(totalCashback,
                FontStyle.MENU,
                25.0F,
                Palette.TONE_08,
                -35.0F,
                panel.getHeight() - 180.0F);
        stickersTotalLabel.setMaxLines(20);

        // Widths are set after construction so each label wraps at the panel texture's width.
        stickersGlobalLabel.setWidth(GameTexture.WINDOW2.getRegion().getRegionWidth());
        stickersUserLabel.setWidth(GameTexture.WINDOW2.getRegion().getRegionWidth());
        stickersTotalLabel.setWidth(GameTexture.WINDOW2.getRegion().getRegionWidth());

        panel.addActor(stickersGlobalLabel);
        panel.addActor(stickersUserLabel);
        panel.addActor(stickersTotalLabel);

        // Only the backdrop closes the dialog; the title, panel and frame get listeners whose
        // click handlers do nothing.
        this.glow.addListener(new CashbackCloseListener(this));
        this.title.addListener(new CashbackFrameListener(this));
        this.panel.addListener(new CashbackPanelListener(this));
        this.frame.addListener(new CashbackInnerListener(this));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Null checks cover frames drawn before the main-thread task has built the children.
        if (this.glow != null) {
            // Reapplied every frame so the backdrop tracks viewport resizes and the title follows
            // camera movement.
            this.glow.setPosition(-100.0F, -100.0F);
            this.glow.setSize(this.camera.viewportWidth + 200.0F, this.camera.viewportHeight + 200.0F);
        }
        if (this.title != null) {
            this.title.setPosition(this.camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                    this.camera.position.y + 70.0F);
        }
        if (this.panel != null) {
            this.panel.setPosition(0.0F, -140.0F);
        }
        if (this.frame != null) {
            this.frame.setPosition(0.0F, -GameTexture.WINDOW3.getRegion().getRegionHeight());
        }
    }
}
