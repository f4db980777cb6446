/*
 * Modal PvP challenge popup for one opponent: a dark backdrop, plus a panel with the opponent's
 * name, a prompt, simple-match, for-points and cancel buttons. toFront clears the group and
 * rebuilds every actor. The simple-match action requests a match at once. The for-points action,
 * StakeOptionsBuilder, adds stake buttons to panel that send stake requests. Those actions read
 * stakeLimit, opponentName, the point strings and challenge from this dialog.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.menu.StakeRequestConfirmAction;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class PvpChallengeDialog extends Group {

	private OrthographicCamera camera = Main.getWorld().getCamera();

	private IconButton backdrop;

	protected IconButton panel;
	private WrappedLabel titleLabel;
	private WrappedLabel descriptionLabel;

	private TextLabel letsFightButton;
	private TextLabel cancelButton;

	/**
	 * Taken from challenge.getDonId() and passed on to every match request.
	 */
	protected int stakeLimit;
	protected CharSequence opponentName;
	private CharSequence message;
	/**
	 * StakeOptionsBuilder parses these with Integer.parseInt, so they must hold plain decimal
	 * integers by the time the for-points button is pressed.
	 */
	protected CharSequence myPoints;
	protected CharSequence opponentPoints;

	private StakeRequestConfirmAction onConfirm;
	protected Runnable onDismiss;

	protected PlayerSummary challenge;

	public PvpChallengeDialog(PlayerSummary challenge, CharSequence myPoints, CharSequence opponentPoints,
							  StakeRequestConfirmAction onConfirm) {
		super();

		this.opponentName = challenge.getDisplayName();
		this.stakeLimit = challenge.getDonId();
		this.message = "";
		this.myPoints = myPoints;
		this.opponentPoints = opponentPoints;
		this.onConfirm = onConfirm;
		this.onDismiss = null;
		this.challenge = challenge;

		toFront();

		setUserObject(Touchable.disabled);
	}

	@Override
	public void toFront() {
		super.toFront();

		// Because it clears first, a rebuild also drops any stake buttons that StakeOptionsBuilder
		// added to the old panel.
		clear();

		// Opponent points of exactly "0" switch the prompt to the free-match question; null or any
		// other value asks for a stake. contentEquals compares characters, so any CharSequence
		// type works.
		if (opponentPoints != null && "0".contentEquals(opponentPoints)) {
			message = Strings.PVP_DO_YOU_WANT_FREE_PVP.get();
		} else {
			message = Strings.PVP_CHOOSE_STAKE.get();
		}

		backdrop = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
		backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		backdrop.setColor(Color.BLACK);

		// The panel is centred horizontally on the camera, with its bottom 270 px below the camera
		// centre.
		panel = new IconButton(GameTexture.PANEL.getRegion(), camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - 270);
		titleLabel = new WrappedLabel(opponentName, FontStyle.MENU, 40, Color.WHITE, GameTexture.PANEL.getRegion().getRegionWidth() / 2, GameTexture.PANEL.getRegion().getRegionHeight() - 63);
		titleLabel.setMaxLines(1);
		titleLabel.setShadowEnabled(true);
		// x is reset to 0 and the width set to the panel's, so the single-line title spans the
		// full panel.
		titleLabel.setX(0);
		titleLabel.setWidth(panel.getWidth());
		descriptionLabel = new WrappedLabel(message, FontStyle.MENU, 32, Palette.TONE_06, 35, GameTexture.PANEL.getRegion().getRegionHeight() - 220);
		descriptionLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
		descriptionLabel.setMaxLines(1);
		// This final position puts the prompt 130 px below the panel top and replaces the y given
		// to the constructor.
		descriptionLabel.setPosition(35, GameTexture.PANEL.getRegion().getRegionHeight() - 130, Align.left);
		panel.addActor(descriptionLabel);

		IconButton simpleMatchButton = new TextLabel(Strings.PVP_SIMPLE_MATCH.get(), FontStyle.MENU, 24, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion(), 35, 310);
		simpleMatchButton.setSize(250, 60);
		panel.addActor(simpleMatchButton);

		TextLabel ptsMatchButton = new TextLabel(Strings.PVP_FOR_PTS.get(), FontStyle.MENU, 24, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion(), 300, 310);
		ptsMatchButton.setSize(250, 60);
		panel.addActor(ptsMatchButton);

		WrappedLabel possibleStakesLabel = new WrappedLabel(Strings.PVP_POSSIBLE_STAKES.get(), FontStyle.MENU, 32,
				Palette.TONE_06, 35, 250);
		possibleStakesLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
		possibleStakesLabel.setMaxLines(1);

		panel.addActor(possibleStakesLabel);
		// Stays hidden until the for-points button is pressed and StakeOptionsBuilder shows it.
		possibleStakesLabel.setVisible(false);

		// callbacks
		simpleMatchButton.setPressAction(new PvpSubmitAction(this));
		ptsMatchButton.setPressAction(new StakeOptionsBuilder(this, possibleStakesLabel, ptsMatchButton));

		letsFightButton = new TextLabel(Strings.PVP_LETS_FIGHT.get(), FontStyle.MENU, 60, Color.WHITE, GameTexture.RED_BUTTON.getRegion(), GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2, 130);

		cancelButton = new TextLabel(Strings.PVP_CANCEL.get(), FontStyle.MENU, 30, Color.WHITE, GameTexture.RED_BUTTON.getRegion(), 150, 25);
		cancelButton.setSize(300, 60);

		panel.addActor(titleLabel);
		panel.addActor(cancelButton);

		addActor(backdrop);
		addActor(panel);

		letsFightButton.setPressAction(new PvpFightAction(this));
		// Cancel runs the StakeRequestConfirmAction that was passed to the constructor.
		cancelButton.setPressAction(onConfirm);
		panel.addListener(new PanelClickBlocker(this));
		backdrop.addListener(new BackdropClickListener(this));
	}

}
