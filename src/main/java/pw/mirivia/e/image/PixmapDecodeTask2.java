/*
 * Reads an image file, decodes it into a pixmap and passes the pixmap with its index to
 * TextureCache.onLogoLoaded.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;

final class PixmapDecodeTask2 implements Runnable {
  private int index;
  private TextureCache loader;
  private com.badlogic.gdx.files.FileHandle file;

  PixmapDecodeTask2(TextureCache loader, com.badlogic.gdx.files.FileHandle file, int index) {
    this.loader = loader;
    this.file = file;
    this.index = index;
  }

  @Override
  public final void run() {
    try {
      byte[] bytes = this.file.readBytes();
      Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
      TextureCache.onLogoLoaded(this.loader, this.index, pixmap);
    } catch (Exception e) {
      // On any read or decode failure, the file is deleted and the index's loading mark is
      // cleared.
      this.file.delete();
      this.loader.loadingLogoIds.remove(this.index);
    }
  }
}
