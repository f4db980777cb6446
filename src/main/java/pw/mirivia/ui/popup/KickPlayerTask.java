package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.network.PacketHandler;

final class KickPlayerTask implements Runnable
{
    private KillConfirmAction target;

    KickPlayerTask(KillConfirmAction target)
    {
        this.target = target;
    }

    /**
     * The whisper goes out before leaving for the menu; in the other order the send would happen
     * after the game has already been left.
     */
    @Override
    public final void run()
    {
        // Produces "/kill <name> :<reason>", with the reason forced to lower case, for example
        // "/kill Bob :spam".
        PacketHandler.sendWhisper("/kill " + target.playerName + " :" + Main.getSettings().getKillReason().toString().toLowerCase());

        Main.getGame().exitToMenu();
    }
}
