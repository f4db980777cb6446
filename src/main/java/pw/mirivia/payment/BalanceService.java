package pw.mirivia.payment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.utils.Disposable;

import pw.mirivia.app.PlatformUtil;
import pw.mirivia.nicks.DonateBalance;

/**
 * Wraps the platform billing gate and keeps at most one open purchase session in pending.
 */
public final class BalanceService implements Disposable {
    private final Gate gate;
    private PurchaseSession pending;

    public BalanceService(final Gate gate) {
        this.gate = gate;
    }

    /**
     * Builds the consumable offers for the current platform.
     */
    public final void refresh() {
        // Offers are added only on Android and iOS; on any other platform the config gets no
        // offers. Both lists hold the same six balance tiers in the same order.
        final PurchaseManagerConfig config = new PurchaseManagerConfig();
        if (PlatformUtil.isAndroid()) {
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_50_GOOGLE.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_160_GOOGLE.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_500_GOOGLE.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_1150_GOOGLE.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_1800_GOOGLE.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_3750_GOOGLE.getKey()));
        } else if (PlatformUtil.isIOS()) {
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_50_IOS.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_160_IOS.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_500_IOS.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_1150_IOS.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_1800_IOS.getKey()));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(DonateBalance.BALANCE_3750_IOS.getKey()));
        }
        new BillingCallback(this);
    }

    /**
     * Starts a new purchase session, closing the previous one if any.
     *
     * @param donateBalance a product to buy
     */
    public final PurchaseSession buy(final DonateBalance donateBalance) {
        Gdx.app.log("Payment", "buying an item " + donateBalance);

        // Without billing on this platform no purchase starts.
        if (!isAvailable()) {
            return null;
        }

        // The old session is marked done before it is replaced, so a caller still holding it sees
        // isDone as true.
        if (pending != null) {
            // Close the previous session before starting a new one
            pending.markDone();
        }

        // The returned session is the same object kept in pending, so the next buy call marks it
        // done.
        pending = new PurchaseSession();

        donateBalance.getKey();

        return pending;
    }

    /**
     * Closes the pending session once the server has validated its purchase.
     */
    public final void finishPurchase() {
        if (pending != null) {
            pending.markDone();
        }
    }

    /**
     * Returns if platform supports this
     */
    public final boolean isAvailable () {
        // DesktopGate.isAvailable always returns false; a null gate throws NullPointerException
        // here.
        return gate.isAvailable();
    }

    @Override
    public final void dispose() {
        if (gate != null) {

        }
    }
}
