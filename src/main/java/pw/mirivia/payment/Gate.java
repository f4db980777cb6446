package pw.mirivia.payment;

/**
 * Billing availability of a platform.
 */
public interface Gate {
    /**
     * Is billing interface available?
     */
    boolean isAvailable();
}
