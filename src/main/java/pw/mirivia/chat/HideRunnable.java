/*
 * Hides the owning tooltip when run; CoordinateTooltip installs it as its button's press action.
 */
package pw.mirivia.chat;

final class HideRunnable implements Runnable {
    private CoordinateTooltip owner;

    HideRunnable(CoordinateTooltip owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setVisible(false);
    }
}
