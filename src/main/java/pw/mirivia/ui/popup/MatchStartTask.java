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
		// Offline mode shows the lobby and then drops the game, ignoring mode and quick play.
		if (Main.getSettings().isOfflineMode()) {
			Main.getScreens().showLobby();
			Main.getScreens().exitMatch();
			return;
		}
		// The mode "PVP" goes to the PVP screen and skips the quick-play handling.
		if (match.getMatch().getMode().getId().equals("PVP")) {
			Main.getScreens().showPvpLobby();
			return;
		}
		// With quick play on, it restarts when ready and opens the match otherwise.
		if (Main.getSettings().isQuickPlay()) {
			if (Main.getSettings().isQuickPlayReady()) {
				Main.getScreens().restart();
			}
			if (!Main.getSettings().isQuickPlayReady()) {
				Main.getScreens().showDetails(match.getMatch());
			}
		}
		// With quick play off the match always opens directly.
		if (!Main.getSettings().isQuickPlay()) {
			Main.getScreens().showDetails(match.getMatch());
		}
	}
}
