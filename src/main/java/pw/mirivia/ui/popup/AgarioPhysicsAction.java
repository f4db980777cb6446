/*
 * Press handler for the second physics button: run greens that button, turns the first blue and
 * stores physicsChoice 2 on the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.TextLabel;

final class AgarioPhysicsAction implements Runnable{

	private GameSetupDialog dialog;
	private TextLabel firstButton, secondButton;

	AgarioPhysicsAction(GameSetupDialog dialog, TextLabel firstButton, TextLabel secondButton){		
		this.dialog = dialog;
		this.firstButton =firstButton;
		this.secondButton = secondButton;
	}
	
	@Override
	public void run() {
		
		firstButton.setRegion(GameTexture.BLUE_BUTTON.getRegion());
		secondButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());

		// GameSetupDialog uses this number on its next rebuild to pick which physics button starts
		// green.
		dialog.physicsChoice = 2;
	}

}
