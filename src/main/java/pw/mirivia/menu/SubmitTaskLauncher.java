package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameServer;

/**
 * Carries a text, a short code and a game server from the game screen. When run, it queues a
 * SubmitTask through ThreadUtil.runOnMainThread, so the dialog is built there.
 */
final class SubmitTaskLauncher implements Runnable {

  final CharSequence text;
  final short code;
  final GameServer listener;

  @Override
  public final void run() {
    ThreadUtil.runOnMainThread(new SubmitTask(this));
  }

  private GameScreen owner;

  SubmitTaskLauncher(GameScreen owner, CharSequence text, short code,
      GameServer listener) {
    this.owner = owner;
    this.text = text;
    this.code = code;
    this.listener = listener;
  }
}
