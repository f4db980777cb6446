/*
 * Reads a previously downloaded file, decodes it and passes the pixmap to
 * TextureCache.onStickerLoaded under its index. If reading or decoding throws, the file is deleted
 * and the index is removed from owner.loadingStickerIds, with no other failure callback.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;

final class IndexDecodeTask implements Runnable {
    private final TextureCache owner;
    private final com.badlogic.gdx.files.FileHandle download;
    private final int index;

    IndexDecodeTask(final TextureCache owner, final com.badlogic.gdx.files.FileHandle download, final int index) {
        this.owner = owner;
        this.download = download;
        this.index = index;
    }

    @Override public void run() {
        try {
            final byte[] bytes = download.readBytes();
            final Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            TextureCache.onStickerLoaded(owner, index, pixmap);
        } catch (Exception e) {
            download.delete();
            owner.loadingStickerIds.remove(index);
        }
    }
}
