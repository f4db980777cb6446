/*
 * Sends team command "1" and hides both team buttons on the owner HUD. It then locks the team menu
 * on the HUD held by the screen registry; if that is null, only the lock is skipped.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;
import pw.mirivia.network.PacketHandler;

final class ShowPanelOneTask implements Runnable {

    private GameHud owner;

    ShowPanelOneTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PacketHandler.sendTeamCommand("1");
        this.owner.team1Button.setVisible(false);
        this.owner.team2Button.setVisible(false);
        GameHud hud;
        if ((hud = Main.getScreens().getHud()) != null) {
            hud.setTeamMenuLocked(true);
        }
    }
}
