package pw.mirivia.e.image;

import com.badlogic.gdx.d.a_2;
import com.badlogic.gdx.graphics.Pixmap;

final class NamedPixmapDecodeTask implements Runnable {
    private String key;
    private String name;
    private a_2 file;
    private TextureCache owner;

    NamedPixmapDecodeTask(final TextureCache owner, final a_2 file, final String key, final String name) {
        this.owner = (owner);
        this.file = (file);
        this.key = (key);
        this.name = (name);
    }

    @Override
    public final void run() {
        try {
            // Reads the whole file into memory, then decodes it; a missing file or bad image data
            // both go to the catch.
            byte[] bytes = this.file.j();
            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            this.owner.queueMultiUpload(this.key, this.name, pixmap);
        } catch (Exception e) {
            // On failure the key is removed from loadingMultiSkinNames, so a later request can try
            // loading it again.
            this.file.m();
            this.owner.loadingMultiSkinNames.remove(this.key);
        }

    }
}
