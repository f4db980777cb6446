/*
 * Runnable that opens the report page through ExternalLinks when run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class ResetStateTask implements Runnable {
	
	private MainMenu dialog;
	
	ResetStateTask(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		ExternalLinks.openReportPage();
	}
}
