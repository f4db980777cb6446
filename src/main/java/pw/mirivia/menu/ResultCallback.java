package pw.mirivia.menu;

/**
 * Callback run after the result is submitted; does nothing
 */
final class ResultCallback implements Runnable {

    /**
     * Parent call owner
     */
    private SaveResultListener parent;

    /**
     * Creates instance
     *
     * @param _parent parent call owner
     */
    ResultCallback(SaveResultListener _parent) {

        // save parent link
        parent = _parent;
    }

    @Override
    public final void run() {
    }
}
