/*
 * Press handler for the second virus button: run greens it, turns the first blue and stores
 * virusChoice 2 on the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class PushModeAction implements Runnable{

	private GameSetupDialog dialog;
	private TextLabel firstButton, secondButton;

	PushModeAction(GameSetupDialog dialog, TextLabel firstButton, TextLabel secondButton){		
		this.dialog = dialog;
		this.firstButton =firstButton;
		this.secondButton = secondButton;
	}
	
	@Override
	public void run() {
		
		firstButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		secondButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
		
		// The dialog's rebuild reads this field to decide which virus button starts green.
		dialog.virusChoice = 2;
	}

}
