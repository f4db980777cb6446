/*
 * Reads a cached multi-skin file, decodes it into a Pixmap and passes it, with key and name, to
 * queueMultiUpload. No GL work happens in this task.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

final class NamedPixmapDecodeTask implements Runnable {
    private String key;
    private String name;
    private FileHandle file;
    private TextureCache owner;

    NamedPixmapDecodeTask(final TextureCache owner, final FileHandle file, final String key, final String name) {
        this.owner = (owner);
        this.file = (file);
        this.key = (key);
        this.name = (name);
    }

    @Override
    public final void run() {
        try {
            byte[] bytes = this.file.readBytes();
            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            this.owner.queueMultiUpload(this.key, this.name, pixmap);
        } catch (Exception e) {
            // After a read or decode error, the file is deleted so the broken copy is not read
            // again, and the key is released from loadingMultiSkinNames.
            this.file.delete();
            this.owner.loadingMultiSkinNames.remove(this.key);
        }

    }
}
