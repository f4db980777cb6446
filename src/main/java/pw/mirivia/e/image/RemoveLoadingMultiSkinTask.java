/*
 * Runnable that removes one key from the cache's loadingMultiSkinNames set, which clears that
 * multiskin's in-progress mark.
 */
package pw.mirivia.e.image;

final class RemoveLoadingMultiSkinTask implements Runnable {
  private String key;
  private TextureCache loader;

  RemoveLoadingMultiSkinTask(TextureCache loader, String key) {
    this.loader = loader;
    this.key = key;
  }

  @Override
  public final void run() {
    this.loader.loadingMultiSkinNames.remove(this.key);
  }
}
