/*
 * Works like ExpBar, in goldenrod, and adds a 50x50 buff icon whose visibility follows whether the
 * profile reports an active buff. setLevelText and setProgress only store values. Each act writes
 * them into the labels, sizes the fill to percent / 100 of the bar (capped at 1), and then shows,
 * places or hides the icon.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

/** Experience bar that also shows an icon while an exp buff is active. */
public final class ExpBarWithBuff extends Group {
	private CharSequence levelText;
	private CharSequence expText;

	private byte percent = 0;

	private TextLabel levelLabel;
	private TextLabel expLabel;
	private IconButton expFill;
	private IconButton buffIcon;

	public ExpBarWithBuff() {
		this.levelLabel = new TextLabel("", FontStyle.GAME, 14, Color.WHITE, GameTexture.BLOB.getRegion());
		this.expLabel = new TextLabel("", FontStyle.GAME, 14, Color.WHITE, GameTexture.BAR_GOLDENROD.getRegion());
		this.expFill = new IconButton(GameTexture.BAR.getRegion());
		this.buffIcon = new IconButton(GameTexture.DONATE_EXP_BUFF.getRegion());
		this.buffIcon.setSize(50, 50);

		this.levelText = "0";
		this.expText = "0";

		addActor(expFill);
		addActor(expLabel);
		addActor(levelLabel);
		addActor(buffIcon);
		buffIcon.toFront();
		toFront();
		this.setVisible(false);
		levelLabel.setColor(Color.GOLDENROD);
		levelLabel.setShadow(false);
		levelLabel.setSize(24, 24);
	}

	@Override
	public final void act(float delta) {
		expLabel.setShadow(false);
		expLabel.setSize(this.getWidth() - levelLabel.getX(Align.center), 24);
		expLabel.setPosition(levelLabel.getX(Align.center), 0);

		levelLabel.setText(this.levelText);
		expLabel.setText(this.expText);

		// Percent 25 gives 100/25 = 4 and a scale of 0.25; zero or negative percent leaves the
		// fill empty.
		final float progress = percent <= 0 ? 0f : 100f / percent;
		float scale = progress <= 0 ? 0f : 1.0f / progress;
		if (scale > 1.0f) {
			scale = 1.0f;
		}
		expFill.setSize(expLabel.getWidth() * scale, 24);
		expFill.setPosition(levelLabel.getX(Align.center), 0);

		// The icon is shown once the buff turns active. While visible it is placed each frame 32
		// px below the bar, near its right end, and kept in front. It is hidden on the first act
		// after the buff ends.
		if (!buffIcon.isVisible() && Main.getProfile().isBuffActive()) {
			buffIcon.setVisible(true);
		}

		if (buffIcon.isVisible()) {
			buffIcon.setPosition(levelLabel.getX(Align.center) + getWidth() - buffIcon.getHeight(), -32);
			buffIcon.toFront();

			if (!Main.getProfile().isBuffActive()) {
				buffIcon.setVisible(false);
			}
		}
	}

	public final void setLevelText(final CharSequence levelText) {
		this.levelText = levelText;
	}

	public final void setProgress(final byte percent, final int expDiff) {
		this.percent = percent;

		// A negative difference is written as its absolute value after a minus sign, so -8 gives
		// "(-8)".
		String text = percent + "%";
		if (expDiff > 0) {
			text = text + " (+" + expDiff + ")";
		}
		if (expDiff < 0) {
			text = text + " (-" + Math.abs(expDiff) + ")";
		}
		this.expText = text;
	}
}
