/*
 * Modal group that shows the level, gold and high score passed in, plus the profile's current buff
 * state, over a darkened full-screen glow. toFront rebuilds every child and listener from scratch
 * around the camera's position, so calling it again recreates the layout rather than stacking
 * copies. act then rewrites only the bonus line each frame, so its time-left text stays current.
 * Clicking the glow, the title panel or the frame closes the popup through the game's
 * hideInfoPanel.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.text.DecimalFormat;

import pw.mirivia.app.Main;
import pw.mirivia.network.GameScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class ResultPopup extends Group {
    private TextLabel panel;
    private IconButton frame;
    private IconButton window;
    private IconButton glow;
    private OrthographicCamera camera;
    private WrappedLabel levelHint, goldHint, highScoreHint, bonusLabel;
    private IconButton donateButton;
    private int level;
    private long gold, highScore;
    /**
     * Groups digits by thousands with the default locale's separator, so 1234567 prints as
     * 1,234,567 in an English locale.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###,###,###,###");

    public ResultPopup(int level, long gold, long highScore) {
        this.camera = Main.getWorld().getCamera();
        this.level = level;
        this.gold = gold;
        this.highScore = highScore;
        // Builds all children during construction; the camera and values must be assigned above
        // before this call.
        toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Group.clear removes the previous children, actions and listeners, so each call starts
        // from an empty group.
        clear();
        String bannerText = Strings.INFO.a();
        // The title panel is centred on the camera's x, with its bottom 35 px above the camera's
        // centre.
        panel = new TextLabel(
            bannerText, FontStyle.MENU, 40, Color.WHITE,
                GameTexture.WINDOW1.getRegion(),
                camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.position.y + 35
        );
        // The frame sits 70 px below the panel and is cut to 70 px tall, whatever its texture
        // height.
        frame = new IconButton(
                GameTexture.WINDOW2.getRegion(),
                camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth() / 2,
                panel.getY() - 70
         );
        frame.setHeight(70);
        // The window hangs beneath the frame: its y is minus its own height, in the frame's local
        // coordinates.
        window = new IconButton(GameTexture.WINDOW3.getRegion(), 0, -GameTexture.WINDOW3.getRegion().getRegionHeight());
        glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        // The glow reaches 100 px past every edge of the viewport and is tinted black, covering
        // the whole screen behind the popup.
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        // The MENU font is shared, so markup is switched on only while these labels are created
        // and switched off again below; the [GOLDENROD] colour tags rely on it.
        FontStyle.MENU.getFont().getData().markupEnabled = true;
        levelHint = new WrappedLabel(Strings.LVL_POPUP_HINT_4.a() + "[GOLDENROD]" + level, FontStyle.MENU, 30, Color.OLIVE);
        levelHint.setShadowEnabled(false);
        // The hints step down from y 40 in 30 px steps, giving 40, 10 and -20; the bonus line is
        // 40 px lower still, at -60.
        levelHint.setPosition(50, 40);
        goldHint = new WrappedLabel(Strings.LVL_POPUP_HINT_5.a() + "[GOLDENROD]" + numberFormat.format(gold), FontStyle.MENU, 30, Color.OLIVE);
        goldHint.setShadowEnabled(false);
        goldHint.setPosition(50, levelHint.getY() - 30);
        highScoreHint = new WrappedLabel(Strings.LVL_POPUP_HINT_6.a() + "[GOLDENROD]" + numberFormat.format(highScore), FontStyle.MENU, 30, Color.OLIVE);
        highScoreHint.setShadowEnabled(false);
        highScoreHint.setPosition(50, goldHint.getY() - 30);
        // The buff line combines the profile's percent with the formatted time left; when no buff
        // is active the inactive hint replaces it.
        String readyMessage = GameScreen.formatTimeLeft(Main.getProfile().getBuffExpireTime());
        String bonus = Strings.LVL_POPUP_HINT_10.a() + "[GOLDENROD]+" + Main.getProfile().getBuffPercent() + "% (" + readyMessage + ")";
        if (!Main.getProfile().isBuffActive()) {
            bonus = Strings.LVL_POPUP_HINT_9.a();
        }
        bonusLabel = new WrappedLabel(bonus, FontStyle.MENU, 30, Color.OLIVE);
        bonusLabel.setShadowEnabled(false);
        bonusLabel.setPosition(90, highScoreHint.getY() - 40);
        // A 48 px icon at x 40, which ends just left of the bonus line at x 90, and 15 px below
        // that line's y.
        donateButton = new IconButton(GameTexture.DONATE_EXP_BUFF.getRegion());
        donateButton.setSize(48, 48);
        donateButton.setPosition(40, bonusLabel.getY() - 15);
        FontStyle.MENU.getFont().getData().markupEnabled = false;
        // Added first, the glow draws beneath the panel and frame, and only clicks outside them
        // reach it.
        addActor(glow);
        addActor(panel);
        addActor(frame);
        // The window, hints and button are children of the frame, so their positions are relative
        // to the frame's corner.
        frame.addActor(window);
        frame.addActor(levelHint);
        frame.addActor(goldHint);
        frame.addActor(highScoreHint);
        frame.addActor(donateButton);
        frame.addActor(bonusLabel);
        glow.addListener(new ResumeGameListener(this));
        panel.addListener(new ResumeOnTitleListener(this));
        frame.addListener(new ResumeOnFrameListener(this));
        window.addListener(new NoOpBackgroundListener(this));
    }

    @Override
    public final void act(float delta) {
        // Refresh the bonus label
        String readyMessage = GameScreen.formatTimeLeft(Main.getProfile().getBuffExpireTime());
        String bonus = Strings.LVL_POPUP_HINT_10.a() + "[GOLDENROD]+" + Main.getProfile().getBuffPercent() + "% (" + readyMessage + ")";
        if (!Main.getProfile().isBuffActive()) {
            bonus = Strings.LVL_POPUP_HINT_9.a();
        }
        // Runs every frame with the same text rules as toFront, so the time left keeps counting
        // down while the popup is open.
        bonusLabel.setContent(bonus);
    }
}
