/*
 * Press handler for the first virus button: run greens it, turns the second blue and stores
 * virusChoice 1 on the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class ExplodeModeAction implements Runnable{

	private GameSetupDialog dialog;
	private TextLabel firstButton, secondButton;

	ExplodeModeAction(GameSetupDialog dialog, TextLabel firstButton, TextLabel secondButton){		
		this.dialog = dialog;
		this.firstButton =firstButton;
		this.secondButton = secondButton;
	}
	
	@Override
	public void run() {
		
		firstButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
		secondButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		
		// The field is protected, so this class in the same package can write it directly.
		dialog.virusChoice = 1;
	}

}
