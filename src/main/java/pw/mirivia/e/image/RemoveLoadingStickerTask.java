/*
 * Runnable that removes one integer id from the cache's loadingStickerIds set, which clears that
 * sticker's in-progress mark.
 */
package pw.mirivia.e.image;

final class RemoveLoadingStickerTask implements Runnable {
  private int key;
  private TextureCache loader;

  RemoveLoadingStickerTask(TextureCache loader, int key) {
    this.loader = loader;
    this.key = key;
  }

  @Override
  public final void run() {
    this.loader.loadingStickerIds.remove(this.key);
  }
}
