/*
 * Holds the outcome of a background operation, either a value or an error message, plus an
 * optional callback. Each setter stores its part first and then runs the callback on the calling
 * thread.
 */
package pw.mirivia.app;

public final class AsyncResult {

    private Object value;
    private volatile String errorMessage;
    private volatile boolean ready;
    private Runnable callback;

    public final Object getValue() {
        return value;
    }

    public final boolean hasValue() {
        if (value != null) {
            return true;
        }
        return false;
    }

    public final boolean isDone() {
        return ready;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final void setValue(Object value) {
        this.value = value;
        if (callback != null) {
            callback.run();
        }
    }

    public final void setError(String errorMessage) {
        this.errorMessage = errorMessage;
        this.ready        = true;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Only a callback stored before a setter runs is invoked. Setting a callback afterwards does
     * not replay an earlier result.
     */
    public final void setCallback(Runnable callback) {
        this.callback = callback;
    }
}
