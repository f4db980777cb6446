package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import pw.mirivia.app.Main;

/**
 * Refreshes the screen, then calls toFront on every stage actor; for CoinShopDialog that rebuilds
 * its whole content.
 */
final class RegistrationOpenTask implements Runnable
{
    private RegistrationDialog owner;

    RegistrationOpenTask(final RegistrationDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getGame().bringAllToFront();
        // Bring every actor to front again so each one rebuilds its layout
        Object[] actors = Main.getGame().getStage().getActors().toArray();
        for (int i = 0; i < actors.length; i++) { ((Actor) actors[i]).toFront(); }
    }
}
