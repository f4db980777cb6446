/*
 * A label that shows itself only while the proxy mode setting is anything other than "auto", and
 * rechecks that setting on every frame update.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.ui.NameLabel;

final class AutoModeVisibilityButton extends NameLabel {
	private SettingsScreen owner;

	AutoModeVisibilityButton(SettingsScreen owner,
							 String text,
							 FontStyle style, Color color,
							 TextureRegion renderBar, TextureRegion buttonBar) {
		super(
			text, style, 35.0f,
			color, renderBar, buttonBar,
			0.0f, 0.0f
		);
		this.owner = owner;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		boolean isAuto = "auto".equals(Main.getSettings().getProxyMode());
		// Visibility changes only when it disagrees with the wanted state. For example, a visible
		// label while the mode is "auto" becomes hidden.
		if (isVisible() == isAuto) {
			setVisible(!isAuto);
		}
	}
}
