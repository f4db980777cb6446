/*
 * On each completed click, passes the pack it was created with to the profile's startPurchase.
 * DonateBalance attaches one to every card group it builds.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class PurchaseListener extends ClickListener {
    private DonateBalance balance;
    
    PurchaseListener(DonateBalance balance) {
        this.balance = balance;
    }
    
    @Override
    public void clicked(InputEvent event, float x, float y) {
        Main.getProfile().startPurchase(this.balance);
    }
}
