package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

/**
 * Saves challenge result
 */
final class SaveResultListener implements Runnable {

    /**
     * Owner screen instance
     */
    private ChallengeScreen screen;

    /**
     * Creates listener instance
     *
     * @param _screen parent screen
     */
    SaveResultListener(ChallengeScreen _screen) {
        screen = _screen;
    }

    @Override
    public final void run() {
        // The numeric challenge id is boxed and turned into a decimal string before being sent
        // with the token.
        Main.getProfile().requestNextLevel(((Integer)Main.getSettings().getChallengeId()).toString(), Main.getSettings().getChallengeToken());
        // Queues the empty callback onto the main thread once the submit call returns.
        ThreadUtil.runOnMainThread(new ResultCallback (this));
    }

}
