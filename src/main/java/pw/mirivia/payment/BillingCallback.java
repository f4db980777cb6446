/*
 * Keeps the BalanceService that refresh passes when it creates this.
 */
package pw.mirivia.payment;

final class BillingCallback {
    @SuppressWarnings("unused")
    private BalanceService owner;

    BillingCallback(final BalanceService balanceService) {
        owner = balanceService;
    }
}
