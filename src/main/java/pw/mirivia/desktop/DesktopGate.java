package pw.mirivia.desktop;

import pw.mirivia.payment.Gate;

/**
 * Desktop has no billing.
 */
public final class DesktopGate implements Gate {
    /**
     * Is billing interface available?
     */
    @Override
    public final boolean isAvailable() {
        // Always false, so BalanceService.isAvailable reports no billing on desktop.
        return false;
    }
}
