/*
 * Runs when the for-points button is pressed: it shows the stakes hint, restyles that button and
 * adds stake buttons to the dialog's panel. The fixed amounts are enabled only when both players
 * can cover them. When both players have more than 100 points, pot buttons for 100, a midpoint and
 * the smaller balance are added as well.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

final class StakeOptionsBuilder implements Runnable {

	final PvpChallengeDialog dialog;

	private WrappedLabel hintLabel;
	private TextLabel stakeButton;

	StakeOptionsBuilder(PvpChallengeDialog dialog, WrappedLabel hintLabel, TextLabel stakeButton) {
		this.dialog = dialog;
		this.hintLabel = hintLabel;
		this.stakeButton = stakeButton;
	}

	@Override
	public void run() {
		hintLabel.setVisible(true);
		stakeButton.setRegion(GameTexture.AVERAGE_BLUE_BUTTON.getRegion());
		stakeButton.setHeight(60);

		String[] percentBets = { "1", "5", "10", "15", "25", "50", "75" };

		for (int i = 0; i < percentBets.length; ++i) {
			String p = percentBets[i];

			// The buttons step 77 px from x 35, so the seventh one starts at 497.
			IconButton poc = new TextLabel(p, FontStyle.MENU, 24, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 35 + i * 77, 180);
			poc.setSize(60, 60);
			dialog.panel.addActor(poc);

			int _myPoints = Integer.parseInt(String.valueOf(dialog.myPoints));
			int _opponentPoints = Integer.parseInt(String.valueOf(dialog.opponentPoints));

			// For example, with 8 and 30 points, 1 and 5 get a StakeAmountAction, while 10 and
			// above turn gray and get no action.
			if ((Integer.parseInt(p) <= _myPoints)
					&& (Integer.parseInt(p) <= _opponentPoints)) {
				poc.setPressAction(new StakeAmountAction(this, p));
			} else {
				poc.setRegion(GameTexture.BACK_GRAY_BUTTON.getRegion());
			}

			if (_myPoints > 100
					&& _opponentPoints > 100) {
				int maxStake = _myPoints;

				if (_opponentPoints < _myPoints) {
					maxStake = _opponentPoints;
				}

				// For example, with 500 and 300 points the maximum is 300 and the middle is 100 +
				// 200/2 = 200, which gives pots of 100, 200 and 300.
				int middleStake = 100 + ((maxStake - 100) / 2);

				String[] potBets = { "100", String.valueOf(middleStake), String.valueOf(maxStake) };

				for (int j = 0; j < potBets.length; ++j) {
					String pb = potBets[j];

					TextLabel pot = new TextLabel(pb, FontStyle.MENU, 24, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 135 + j * 120, 110);
					pot.setSize(80, 60);
					pot.setShadow(false);
					dialog.panel.addActor(pot);

					pot.setPressAction(new PotStakeAction(this, pb));
				}
			}
		}
	}

}
