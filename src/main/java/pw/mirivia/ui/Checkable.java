package pw.mirivia.ui;

/**
 * Reports a yes-or-no state; NameLabel draws its alternative icon while it is true.
 */
public interface Checkable {
    boolean isActive();
}
