/*
 * Runnable that removes one key from the cache's loadingAnimationNames set, which clears that
 * animation's in-progress mark.
 */
package pw.mirivia.e.image;

final class RemoveLoadingAnimationTask implements Runnable {
  private String key;
  private TextureCache loader;

  RemoveLoadingAnimationTask(TextureCache loader, String key) {
    this.loader = loader;
    this.key = key;
  }

  @Override
  public final void run() {
    this.loader.loadingAnimationNames.remove(this.key);
  }
}
