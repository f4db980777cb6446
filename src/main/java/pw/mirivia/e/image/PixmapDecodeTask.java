package pw.mirivia.e.image;

import com.badlogic.gdx.d.a_2;
import com.badlogic.gdx.graphics.Pixmap;

final class PixmapDecodeTask implements Runnable {
    private int index;
    private a_2 file;
    private TextureCache owner;

    /**
     * The index is the key under which the decoded pixmap is queued for upload, or under which
     * loading is finished on failure.
     */
    PixmapDecodeTask(final TextureCache owner, final a_2 file, final int index) {
        this.owner = (owner);
        this.file = (file);
        this.index = (index);
    }

    @Override
    public final void run() {
        try {
            byte[] bytes = this.file.j();
            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            this.owner.queueUpload(this.index, pixmap);
        } catch (Exception e) {
            // On any decode failure the file is handed to m() and the skin load is finished, so
            // the index is not left marked as loading.
            this.file.m();
            this.owner.finishSkinLoad(this.index);
        }

    }
}
