/*
 * Purchase action for the upgrade screen's buy button. It validates the HD texture, the skin and
 * the balance against the displayed price. It either shows one error or builds an HD Skin2 record
 * and hands it, together with the HD texture, to the profile's upgradeSkin.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.Strings;

final class PurchaseTask implements Runnable {

    private SkinUpgradeScreen screen;

    PurchaseTask(SkinUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        String error = null;
        // The checks overwrite a single error in turn, so the last failing check wins; for
        // example, a missing texture plus a low balance shows only the money error.
        if (screen.hdTexture == null)
            error = Strings.YOU_FORGOT_THE_HDSKIN_FILE.get();
        if (screen.skinData == null && screen.hdTexture == null)
            error = Strings.NICK_OR_SKIN_MISSED.get();
        String globalMoneyStr = Main.getProfile().getBalance();
        // A missing balance counts as zero, so any positive price then fails the money check.
        if (globalMoneyStr == null)
            globalMoneyStr = "0";
        // Both sides are parsed as integers, and the price is whatever the label currently shows.
        // With a balance of "5" and a price of "10", the purchase is refused.
        if (Integer.valueOf(globalMoneyStr) < Integer.valueOf(screen.priceLabel.getContent().toString()))
            error = Strings.NOT_ENOUGH_MONEY.get();
        // show error if anything
        if (error != null) {
            Main.getGame().showError(error);
            return;
        }
        // save item
        Skin2 hdItem = new Skin2(
                screen.skinData != null ? screen.skinData.getNick() : screen.nick,
                screen.skinData.getId(),
                screen.skinData.getSkinId(),
                null,
                true,
                true,
                false,
                -1,
                false,
                false
                );
        // The nick comes from the existing skin when there is one; otherwise the screen's typed
        // nick is used.
        Main.getProfile().upgradeSkin(hdItem, screen.hdTexture);
    }

}
