/*
 * Hides the loading indicator first. It offers the master-name update dialog only when both the
 * donate id and the password are non-empty, and otherwise returns to the menu. Confirming the
 * dialog runs MasterNamePromptTask, which keeps this task as its link back to the flow.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class RegistrationPromptTask implements Runnable {

	final RegistrationFlowTask flow;

	RegistrationPromptTask(final RegistrationFlowTask flow1) {
		this.flow = flow1;
	}

	@Override
	public final void run() {
		Main.getGame().hideLoading();
		if (Main.getSettings().getDonateId().length() > 0 && Main.getSettings().getDonatePassword().length() > 0) {
			Main.getGame().showConfirmDialog(Strings.MASTER_NAME_UPDATE.get(), Strings.MASTER_NAME_DESC.get(),
					Strings.OK.get(), new MasterNamePromptTask(this), null);
		} else {
			Main.getGame().showMenu();
		}
	}
}
