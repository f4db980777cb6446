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
     * The whisper goes out before the confirm popup closes.
     */
    @Override
    public final void run()
    {
        // Produces "/kill <name> :<language>", with the language tag in lower case, for example
        // "/kill Bob :en".
        PacketHandler.sendWhisper("/kill " + target.playerName + " :" + Main.getSettings().getLanguage().toString().toLowerCase());

        Main.getGame().hideOption();
    }
}
