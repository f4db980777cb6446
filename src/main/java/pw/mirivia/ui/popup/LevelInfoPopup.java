/*
 * Modal popup showing the player's level, current experience, experience needed for the next
 * level, a hint and the experience buff status. The constructor stores the three numbers and calls
 * toFront, which rebuilds every child actor from scratch around the camera position. The dimmer,
 * the header and the panel each close the popup on click. Each frame, act rebuilds only the bonus
 * line, so the remaining buff time keeps counting down.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.text.DecimalFormat;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;
import pw.mirivia.network.GameScreen;

public final class LevelInfoPopup extends Group {

	/**
	 * Camera reference taken at construction; toFront reads its position and viewport size at the
	 * moment it runs.
	 */
	private OrthographicCamera camera = Main.getWorld().getCamera();
	
	private TextLabel header;
	private IconButton panel;
	private IconButton footer;
	private IconButton dimmer;
	
	private IconButton expIcon;
	private WrappedLabel levelLabel;
	private WrappedLabel expLabel;
	private WrappedLabel nextLabel;
	private WrappedLabel hintLabel;
	private WrappedLabel bonusLabel;
	
	/**
	 * Values displayed by the popup; they are set once in the constructor and reused on every
	 * rebuild.
	 */
	private int level;
	private long exp;
	private long nextExp;

	/**
	 * Groups digits in threes. For example, an exp of 1234567 renders as 1,234,567 where the
	 * locale uses commas.
	 */
	private DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
	
	public LevelInfoPopup(final int level, final long exp, final long nextExp) {
		
		this.level = level;
		this.exp = exp;
		this.nextExp = nextExp;
		
		// Field initializers for camera and formatter have already run, so the overridden toFront
		// can use them. It also creates bonusLabel, which act needs.
		toFront();
	}
	
	@Override
	public void toFront() {
		
		super.toFront();
		
		// Every call rebuilds all children, so clearing first keeps repeated calls from stacking
		// duplicate actors and listeners.
		clear();
		
		final String headerText = Strings.INFO.getText();
		
		// Centred on the camera horizontally, 60 units above its centre. Region width is an int,
		// so halving truncates: a 501-wide region shifts left by 250.
		header = new TextLabel(headerText, FontStyle.MENU, 40.0f, 
				Color.WHITE, GameTexture.WINDOW1.getRegion(), 
				camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2, 
				camera.position.y + 60.0f);
		
		// The panel starts 120 below the header, and its height is then forced to 120.
		panel = new IconButton(GameTexture.WINDOW2.getRegion(), 
				camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth() / 2, 
				header.getY() - 120.0f);
		
		panel.setHeight(120.0f);
		
		// Placed at minus its own height in the panel's local coordinates, so the footer hangs
		// directly below the panel's bottom edge.
		footer = new IconButton(GameTexture.WINDOW3.getRegion(), 0.0f, - GameTexture.WINDOW3.getRegion().getRegionHeight());
		
		dimmer = new IconButton(GameTexture.GLOW.getRegion(), - 100.0f, - 100.0f);
		// Reaches 100 units past each side of a viewport-sized area at the origin; an 800x480
		// viewport gives a 1000x680 rectangle starting at (-100, -100).
		dimmer.setSize(camera.viewportWidth + 200.0f, camera.viewportHeight + 200.0f);
		dimmer.setColor(Color.BLACK);
		
		// Markup is enabled on the shared MENU font while the labels below are built from
		// colour-tagged text such as [GOLDENROD], and disabled again after the icon.
		FontStyle.MENU.getFont().getData().markupEnabled = true;
		levelLabel = new WrappedLabel(Strings.LVL_POPUP_HINT_1.getText() + "[GOLDENROD]" + level,
				FontStyle.MENU, 30.0f, Color.OLIVE);
		levelLabel.setShadowEnabled(false);
		levelLabel.setPosition(50.0f, 80.0f);
		
		expLabel = new WrappedLabel(Strings.LVL_POPUP_HINT_2.getText() + "[GOLDENROD]" + formatter.format(exp), 
				FontStyle.MENU, 30.0f, Color.OLIVE);
		expLabel.setShadowEnabled(false);
		// Stat lines step down by 30 in panel coordinates: level at y 80, experience at 50, next
		// level at 20.
		expLabel.setPosition(50.0f, levelLabel.getY() - 30.0f);
		
		nextLabel = new WrappedLabel(Strings.LVL_POPUP_HINT_3.getText() + "[GOLDENROD]" + formatter.format(nextExp), 
				FontStyle.MENU, 30.0f, Color.OLIVE);
		nextLabel.setShadowEnabled(false);
		nextLabel.setPosition(50.0f, expLabel.getY() - 30.0f);
		
		hintLabel = new WrappedLabel(Strings.LVL_POPUP_HINT_7.getText() + "[RED]" + Strings.LVL_POPUP_HINT_8.getText(),
				FontStyle.MENU, 25.0f, Color.LIME);
		hintLabel.setShadowEnabled(false);
		// The hint sits 80 below the next-level line, at y -60, which leaves room for the bonus
		// line at y -20.
		hintLabel.setPosition(50.0f, nextLabel.getY() - 80.0f);
		
		final String buffTimeStr = GameScreen.formatTimeLeft(Main.getProfile().getBuffExpireTime());
		String bonusText = Strings.LVL_POPUP_HINT_10.getText() + "[GOLDENROD]+"
				+ Main.getProfile().getBuffPercent() + "% (" + buffTimeStr + ")";
		// With no active buff, the percentage and time text is discarded and the plain HINT_9 text
		// is used instead.
		if (!Main.getProfile().isBuffActive()) {
			bonusText = Strings.LVL_POPUP_HINT_9.getText();
		}
		bonusLabel = new WrappedLabel(bonusText,
				FontStyle.MENU, 30.0f, Color.OLIVE);
		bonusLabel.setShadowEnabled(false);
		// x of 90 clears the 48-wide icon placed at x 40, which ends at 88.
		bonusLabel.setPosition(90.0f, nextLabel.getY() - 40.0f);
		
		expIcon = new IconButton(GameTexture.DONATE_EXP_BUFF.getRegion());
		expIcon.setSize(48.0f, 48.0f);
		// The icon sits 15 below the bonus line, at y -35, so it lines up beside the text.
		expIcon.setPosition(40.0f, bonusLabel.getY() - 15.0f);
		
		FontStyle.MENU.getFont().getData().markupEnabled = false;
		
		// Add order sets draw order: the dimmer is drawn under the header and panel, and the
		// footer is drawn under the panel's labels.
		addActor(dimmer);
		addActor(header);
		addActor(panel);
		panel.addActor(footer);
		panel.addActor(levelLabel);
		panel.addActor(expLabel);
		panel.addActor(nextLabel);
		panel.addActor(hintLabel);
		panel.addActor(expIcon);
		panel.addActor(bonusLabel);
		
		// The dimmer, header and panel each get a closing listener; the footer gets one whose
		// clicked does nothing.
		dimmer.addListener(new CloseHeaderListener(this));
		header.addListener(new CloseBoxListener(this));
		panel.addListener(new ClosePanelListener(this));
		footer.addListener(new NoopFooterListener(this));
	}

	@Override
	public void act(final float delta) {
		// Uses the same text rules as toFront, recomputed every frame so the formatted time left
		// stays current.
		final String buffTimeStr = GameScreen.formatTimeLeft(Main.getProfile().getBuffExpireTime());
		String bonusText = Strings.LVL_POPUP_HINT_10.getText() + "[GOLDENROD]+"
				+ Main.getProfile().getBuffPercent() + "% (" + buffTimeStr + ")";
		if (!Main.getProfile().isBuffActive()) {
			bonusText = Strings.LVL_POPUP_HINT_9.getText();
		}
		bonusLabel.setContent(bonusText);
	}
}
