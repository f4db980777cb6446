/*
 * Press handler for the middle cell-size button: run greens it, turns its two neighbours blue and
 * stores cellSizeChoice 2 on the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class StandardSizeAction implements Runnable{

	private GameSetupDialog dialog;
	private TextLabel firstButton, secondButton, thirdButton;

	StandardSizeAction(GameSetupDialog dialog, TextLabel firstButton, TextLabel secondButton, TextLabel thirdButton){		
		this.dialog = dialog;
		this.firstButton =firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
	}
	
	@Override
	public void run() {
		
		firstButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		secondButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
		thirdButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		
		// The value 2 matches the middle case of the cell-size switch that runs on rebuild.
		dialog.cellSizeChoice = 2;
	}

}
