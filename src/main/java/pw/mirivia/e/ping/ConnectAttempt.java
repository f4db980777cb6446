package pw.mirivia.e.ping;

import pw.mirivia.domains.GameServer;
import pw.mirivia.network.ConnectionManager;
import pw.mirivia.network.FailureCallback;
import pw.mirivia.network.PostLoginTask;
import pw.mirivia.network.WebSocketClient;

/**
 * Mutable state shared across one chain's success/failure/timeout callbacks.
 * Created per start() call.
 */
final class ConnectAttempt
{
    /**
     * Only touched by this chain's callbacks, which may run on socket, watchdog or caller threads
     * without locking.
     */
    ConnectionManager owner;
    GameServer gameId;
    String pathSuffix;
    PostLoginTask callback;
    FailureCallback failureCallback;
    int attemptsLeft;
    /**
     * The socket of the latest attempt, compared against the manager's active socket when an
     * attempt fails.
     */
    WebSocketClient socket;
    boolean holdingRewarmup;
}
