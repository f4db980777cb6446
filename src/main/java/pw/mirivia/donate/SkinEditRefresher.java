/*
 * Catalog-refresh callback for SkinEditPage: it logs the update and recomputes the displayed total
 * from the new catalog prices.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class SkinEditRefresher implements Runnable
{
    private SkinEditPage page;

    SkinEditRefresher(SkinEditPage page)
    {
        this.page = page;
    }

    @Override
    public final void run()
    {
        Gdx.app.log("Prices", "updated!");
        page.refreshPrice();
    }
}
