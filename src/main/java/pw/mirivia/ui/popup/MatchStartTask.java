package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Chooses which screen to open when a match starts, in priority order: offline, PVP, saved match,
 * plain match.
 */
final class MatchStartTask implements Runnable {
	
	private final pw.mirivia.menu.GameScreen match;
	
	private MainMenu dialog;
	
	MatchStartTask(final MainMenu dialog, final pw.mirivia.menu.GameScreen match) {
		this.dialog = dialog;
		this.match = match;
	}

	@Override
	public void run() {
		// Overlays are cleared first so none stays on top of the screen shown next.
		Main.getGame().clearAll();
		// Offline mode shows the lobby and then drops the game, ignoring mode and any saved
		// match.
		if (Main.getSettings().isOfflineMode()) {
			Main.getScreens().showLobby();
			Main.getScreens().exitMatch();
			return;
		}
		// The mode "PVP" goes to the PVP screen and skips the saved-match handling.
		if (match.getMatch().getMode().getId().equals("PVP")) {
			Main.getScreens().showCredits();
			return;
		}
		// With a saved match, a requested resume shows the restart screen; otherwise the match
		// opens directly.
		if (Main.getSettings().hasSavedMatch()) {
			if (Main.getSettings().isResumeRequested()) {
				Main.getScreens().restart();
			}
			if (!Main.getSettings().isResumeRequested()) {
				Main.getScreens().showDetails(match.getMatch());
			}
		}
		// Without a saved match the match always opens directly.
		if (!Main.getSettings().hasSavedMatch()) {
			Main.getScreens().showDetails(match.getMatch());
		}
	}
}
