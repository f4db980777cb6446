/*
 * Keeps a byte array and a loaded flag. Every accessor is synchronized on the instance, so threads
 * see consistent values.
 */
package pw.mirivia.app;

public final class DataHolder {

    private byte[] data;
    private boolean loaded;

    public final synchronized boolean isLoaded() {
        return loaded;
    }

    public final synchronized void setLoaded(boolean loaded) {
        this.loaded = loaded;

        // Marking the holder unloaded also drops the array, so getData then returns null.
        if (!this.loaded) {
            this.data = null;
        }
    }

    public final synchronized byte[] getData() {
        return data;
    }

    public final synchronized void setData(byte[] data) {
        this.data = data;
    }
}
