/*
 * Runnable that removes one key from the cache's loadingAvatarNames set, which clears that
 * avatar's in-progress mark.
 */
package pw.mirivia.e.image;

final class RemoveLoadingAvatarTask implements Runnable {
  private String key;
  private TextureCache loader;

  RemoveLoadingAvatarTask(TextureCache loader, String key) {
    this.loader = loader;
    this.key = key;
  }

  @Override
  public final void run() {
    this.loader.loadingAvatarNames.remove(this.key);
  }
}
