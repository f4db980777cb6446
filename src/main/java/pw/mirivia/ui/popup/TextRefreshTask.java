/*
 * Runs on the main thread and replaces the dialog's nickname field text with the value from
 * Config.getName2.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.cell.Config;

final class TextRefreshTask implements Runnable {
	
	private TextRefreshListener listener;
	
	TextRefreshTask(final TextRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.dialog.nickField.setText(Config.getName2());
	}
}
