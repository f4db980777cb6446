/*
 * Reads a cached skin file for an int index, decodes the bytes into a Pixmap and passes it to
 * queueUpload.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

final class PixmapDecodeTask implements Runnable {
    private int index;
    private FileHandle file;
    private TextureCache owner;

    PixmapDecodeTask(final TextureCache owner, final FileHandle file, final int index) {
        this.owner = (owner);
        this.file = (file);
        this.index = (index);
    }

    @Override
    public final void run() {
        try {
            byte[] bytes = this.file.readBytes();
            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            this.owner.queueUpload(this.index, pixmap);
        } catch (Exception e) {
            // Any read or decode error deletes the file so it is not read again, and
            // finishSkinLoad still runs for the index.
            this.file.delete();
            this.owner.finishSkinLoad(this.index);
        }

    }
}
