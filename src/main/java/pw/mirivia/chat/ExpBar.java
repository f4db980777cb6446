/*
 * Shows a level label and a horizontal experience bar whose fill width tracks a percentage, with
 * the percent and any signed experience change written on the bar. setLevelText and setProgress
 * only store values. act copies them into the labels and resizes the fill each frame, so changes
 * show on the next act.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

/** Experience bar with a level label. */
public final class ExpBar extends Group {
	private TextLabel levelLabel;
	private TextLabel expLabel;
	private IconButton expFill;

	private CharSequence levelText;
	private CharSequence expText;

	private byte percent;

	public ExpBar() {
		this.levelLabel = new TextLabel("", FontStyle.GAME, 14, Color.WHITE, GameTexture.BLOB.getRegion());
		this.expLabel = new TextLabel("", FontStyle.GAME, 14, Color.WHITE, GameTexture.BAR_DARKGREEN.getRegion());
		this.expFill = new IconButton(GameTexture.BAR.getRegion());

		this.levelText = "0";
		this.expText = "0";

		this.percent = 0;

		addActor(expFill);
		addActor(expLabel);
		addActor(levelLabel);
		toFront();
		this.setVisible(false);
		Color levelColor = new Color(0x008800ff);
		levelLabel.setColor(levelColor);
		levelLabel.setShadow(false);
		levelLabel.setSize(24, 24);
	}

	@Override
	public final void act(float delta) {
		expLabel.setShadow(false);
		// The bar starts at the level label's horizontal centre and runs to the group's right
		// edge.
		expLabel.setSize(this.getWidth() - levelLabel.getX(Align.center), 24);
		expLabel.setPosition(levelLabel.getX(Align.center), 0);

		levelLabel.setText(this.levelText);
		expLabel.setText(this.expText);

		// The fill fraction is percent / 100, reached through two reciprocals: 50 gives 100/50 =
		// 2, then 1/2 = 0.5. Zero or negative gives 0, and anything above 100 is capped at 1.
		final float percentValue = percent <= 0 ? 0f : 100f / percent;
		float progress = percentValue <= 0 ? 0f : 1.0f / percentValue;
		if (progress > 1.0f) {
			progress = 1.0f;
		}
		expFill.setSize(expLabel.getWidth() * progress, 24);
		expFill.setPosition(levelLabel.getX(Align.center), 0);
	}

	public final void setLevelText(CharSequence levelText) {
		this.levelText = levelText;
	}

	public final void setProgress(byte progress, int expDiff) {
		this.percent = progress;

		// With progress 40 and a difference of 15 the text reads "40% (+15)"; a difference of zero
		// adds nothing.
		String exp = progress + "%";
		if (expDiff > 0) {
			exp = exp + " (+" + expDiff + ")";
		}
		if (expDiff < 0) {
			exp = exp + " (-" + Math.abs(expDiff) + ")";
		}
		this.expText = exp;
	}
}
