/*
 * Reads a cached animation image, decodes it into a Pixmap and hands it, with key and name, to
 * queueAnimationUpload. No texture is created here.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

final class NamedPixmapDecodeTaskAlt implements Runnable {
    private String key;
    private String name;
    private FileHandle file;
    private TextureCache owner;

    NamedPixmapDecodeTaskAlt(final TextureCache owner, final FileHandle file, final String key, final String name) {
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
            this.owner.queueAnimationUpload(this.key, this.name, pixmap);
        } catch (Exception e) {
            // When reading or decoding throws, the file is deleted so the same broken copy is not
            // reused, and the key leaves loadingAnimationNames.
            this.file.delete();
            this.owner.loadingAnimationNames.remove(this.key);
        }

    }
}
