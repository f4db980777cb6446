/*
 * Catalog-refresh callback for PricesPage: it logs the update and rebuilds the page by calling
 * show() again.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PricesRefresher implements Runnable
{
    private PricesPage page;

    PricesRefresher(PricesPage page)
    {
        this.page = page;
    }

    @Override
    public final void run()
    {
        Gdx.app.log("Prices", "updated!");
        page.show();
    }
}
