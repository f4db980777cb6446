/*
 * Turns one sprite sheet into a looping animation sized by the profile found by name, and stores
 * it in the cache's animation map. Tiles are 512 pixels and are read column by column. Afterwards
 * the pixmap is disposed and the key is cleared from loadingAnimationNames.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.app.PlatformUtil;

final class SingleAnimationLoader implements Runnable {
  private String name;
  private Pixmap pixmap;
  private String key;
  private TextureCache loader;

  SingleAnimationLoader(TextureCache loader, String name, Pixmap pixmap, String key) {
    this.loader = loader;
    this.name = name;
    this.pixmap = pixmap;
    this.key = key;
  }

  @Override
  public final void run() {
    Skin2 sticker = Main.getMediaStore().getProfile(this.name);
    Texture texture = new Texture(this.pixmap, Main.getSettings().isMipMapsEnabled());
    if(Main.getSettings().isMipMapsEnabled()) {
      if(!PlatformUtil.isIOS()) {
        texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      } else {
        texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      }
    } else {
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    TextureRegion[][] region = TextureRegion.split(texture, 512, 512);
    // The profile must exist. Without assertions enabled, a missing profile fails at
    // getStickerCount.
    assert sticker != null;

    int maxframe = sticker.getStickerCount();
    int frametime = sticker.getStickerLimit();
    // The grid starts square, with a side equal to the floor of the square root, and gains rows
    // until it holds every frame. For example, 10 frames give 3 by 3 at first, then 4 rows by 3
    // columns.
    int rows = (int)Math.sqrt((double)maxframe);
    if(maxframe > 56) {
      rows = 8;
    }

    int columns = rows;

    // grow the grid until it can hold every frame
    for(; rows * columns < maxframe; ++rows) {
      ;
    }

    Array array = new Array();
    int frame = 0;

    int column;
    int row;
    for(column = 0; column < columns; ++column) {
      for(row = 0; row < rows; ++row) {
        // Each column is read top to bottom. In the example, columns 0 and 1 give 4 frames each
        // and column 2 gives 2.
        if(frame < maxframe) {
          ++frame;
          if(row < region.length && column < region[row].length) {
            array.add(region[row][column]);
          }
        }
      }
    }

    Gdx.app.log("Animation", this.name + ": texture created, frames: " + frame);
    // The limit is in hundredths of a second, so 5 becomes 0.05 seconds per frame.
    float delay = (float)frametime / 100.0F;
    Animation animation = new Animation(delay, array, Animation.PlayMode.LOOP);
     Gdx.app.log("Animation", this.name + ": single animation done!");
    this.loader.animations.put(this.key, animation);
    this.pixmap.dispose();
    this.loader.loadingAnimationNames.remove(this.key);
  }
}
