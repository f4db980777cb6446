/*
 * Reads a previously downloaded file, decodes it and passes the pixmap to
 * TextureCache.onAvatarLoaded under its key. If reading or decoding throws, the file is deleted
 * and the key is removed from owner.loadingAvatarNames, with no other failure callback.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;

final class KeyDecodeTask implements Runnable {
    private final TextureCache owner;
    private final com.badlogic.gdx.files.FileHandle download;
    private final String key;

    KeyDecodeTask(final TextureCache owner, final com.badlogic.gdx.files.FileHandle download, final String key) {
        this.owner = owner;
        this.download = download;
        this.key = key;
    }

    @Override public void run() {
        try {
            final byte[] bytes = download.readBytes();
            final Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            TextureCache.onAvatarLoaded(owner, key, pixmap);
        } catch (Exception e) {
            download.delete();
            owner.loadingAvatarNames.remove(key);
        }
    }
}
