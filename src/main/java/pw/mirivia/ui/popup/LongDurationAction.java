/*
 * Press handler for the third duration button: run greens it, turns the first two blue and stores
 * durationChoice 3 on the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class LongDurationAction implements Runnable{

	private GameSetupDialog dialog;
	private TextLabel firstButton, secondButton, thirdButton;

	LongDurationAction(GameSetupDialog dialog, TextLabel firstButton, TextLabel secondButton, TextLabel thirdButton){		
		this.dialog = dialog;
		this.firstButton =firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
	}
	
	@Override
	public void run() {
		
		firstButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		secondButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		thirdButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
		
		// The value 3 matches the third case of the duration switch that runs on rebuild.
		dialog.durationChoice = 3;
	}

}
