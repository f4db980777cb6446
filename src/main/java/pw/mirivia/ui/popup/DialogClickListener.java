/*
 * Click listener placed on the dialog's full-screen backdrop; it holds the dialog, and its clicked
 * handler takes no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogClickListener extends ClickListener{

	private GameSetupDialog dialog;

	DialogClickListener(GameSetupDialog dialog){

		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y){		
	}

}
