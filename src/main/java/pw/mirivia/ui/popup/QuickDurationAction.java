/*
 * Press handler for the first duration button: run greens it, turns the other two blue and stores
 * durationChoice 1 on the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class QuickDurationAction implements Runnable{

	private GameSetupDialog dialog;
	private TextLabel firstButton, secondButton, thirdButton;

	QuickDurationAction(GameSetupDialog dialog, TextLabel firstButton, TextLabel secondButton, TextLabel thirdButton){		
		this.dialog = dialog;
		this.firstButton =firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
	}
	
	@Override
	public void run() {
		
		firstButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
		secondButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		thirdButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		
		// The value 1 matches the first case of the duration switch that runs on rebuild.
		dialog.durationChoice = 1;
	}

}
