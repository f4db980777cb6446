/*
 * Passes the decoded pixmap for its slot to TextureCache.onTestSkinLoaded. When reading or
 * decoding throws, it deletes the file and also removes the slot from owner.loadingTestSkinIds. No
 * failure callback is made in that case.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;

/** Decodes a stored test skin file into a pixmap; deletes the file if that fails. */
final class SlotDecodeTask implements Runnable {
    private final TextureCache owner;
    private final com.badlogic.gdx.files.FileHandle download;
    private final int slot;

    SlotDecodeTask(final TextureCache owner, final com.badlogic.gdx.files.FileHandle download, final int slot) {
        this.owner = owner;
        this.download = download;
        this.slot = slot;
    }

    @Override public void run() {
        try {
            final byte[] bytes = download.readBytes();
            final Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            TextureCache.onTestSkinLoaded(owner, slot, pixmap);
        } catch (Exception e) {
            download.delete();
            owner.loadingTestSkinIds.remove(slot);
        }
    }
}
