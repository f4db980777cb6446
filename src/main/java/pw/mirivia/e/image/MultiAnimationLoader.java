/*
 * Builds a looping animation from one to four sprite-sheet pixmaps and stores it in the shared
 * cache. The frame count and delay come from the profile looked up by name. Each full sheet is cut
 * into 512-pixel tiles and adds up to 64 frames, and the last pixmap supplies only the frames
 * still owed. After storing the animation, run disposes the pixmaps and then removes the key from
 * the cache's loading set. Because it creates GL textures, run needs a current GL context.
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

final class MultiAnimationLoader implements Runnable {
  private TextureCache loader;
  private String name;
  private Pixmap[] pixmaps;
  private String key;

  MultiAnimationLoader(TextureCache loader, String name, Pixmap[] pixmaps, String key) {
    this.loader = loader;
    this.name = name;
    this.pixmaps = pixmaps;
    this.key = key;
  }

  @Override
  public final void run() {
    // Without a profile, maxframe stays 0 and each frame lasts 4 hundredths of a second.
    int maxframe = 0;
      int frametime = 4;
    Skin2 sticker = Main.getMediaStore().getProfile(this.name);
    if(sticker != null) {
      maxframe = sticker.getStickerCount();
      frametime = sticker.getStickerLimit();
    }

    Texture texture1 = new Texture(this.pixmaps[0], Main.getSettings().isMipMapsEnabled());
    if(Main.getSettings().isMipMapsEnabled()) {
      if(!PlatformUtil.isIOS()) {
        texture1.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      } else {
        texture1.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      }
    } else {
      texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    // split returns tiles as [row][column], and a sheet smaller than 4096 pixels yields fewer than
    // eight of either, which the bounds check below skips.
    TextureRegion[][] array = TextureRegion.split(texture1, 512, 512);
    Array frames = new Array();
    int frame = 0;

    int column;
    int row;
    // Column-major order: each column is read top to bottom before moving right. frame counts grid
    // slots, including ones with no tile, so it reaches 64 after this sheet whatever its size.
    for(column = 0; column < 8; ++column) {
      for(row = 0; row < 8; ++row) {
        if(frame < 64) {
          ++frame;
          if(row < array.length && column < array[row].length) {
            frames.add(array[row][column]);
          }
        }
      }
    }

    Gdx.app.log("Animation", this.name + ": texture1 created, frames: " + frame);

    int textureCount;
    // textureCount keeps the pixmap count for the third-sheet check below, and this sheet carries
    // the count on from 64 toward 128.
    if((textureCount = this.pixmaps.length) > 2) {
      Texture texture2 = new Texture(this.pixmaps[1], Main.getSettings().isMipMapsEnabled());
      if(Main.getSettings().isMipMapsEnabled()) {
        if(!PlatformUtil.isIOS()) {
          texture2.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        } else {
          texture2.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        }
      } else {
        texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      }

      array = TextureRegion.split(texture2, 512, 512);

      for(column = 0; column < 8; ++column) {
        for(row = 0; row < 8; ++row) {
          if(frame < 128) {
            ++frame;
            if(row < array.length && column < array[row].length) {
              frames.add(array[row][column]);
            }
          }
        }
      }

      Gdx.app.log("Animation", this.name + ": texture2 created, frames: " + frame);
    }

    if(textureCount > 3) {
      Texture texture3 = new Texture(this.pixmaps[2], Main.getSettings().isMipMapsEnabled());
      if(Main.getSettings().isMipMapsEnabled()) {
        if(!PlatformUtil.isIOS()) {
          texture3.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        } else {
          texture3.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        }
      } else {
        texture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      }

      array = TextureRegion.split(texture3, 512, 512);

      for(column = 0; column < 8; ++column) {
        for(row = 0; row < 8; ++row) {
          if(frame < 192) {
            ++frame;
            if(row < array.length && column < array[row].length) {
              frames.add(array[row][column]);
            }
          }
        }
      }

      Gdx.app.log("Animation", this.name + ": texture3 created, frames: " + frame);
    }

    int lastIndex = this.pixmaps.length - 1;
    Texture texture4 = new Texture(this.pixmaps[lastIndex], Main.getSettings().isMipMapsEnabled());

    // Frames owed to the last pixmap. With maxframe 150 and three pixmaps, lastIndex is 2 and
    // remaining is 22, and sqrt gives 4, so the grid starts at 4 by 4 and then grows to 6 rows by
    // 4 columns. A negative remaining makes sqrt NaN, which casts to 0, so the grid is empty.
    int remaining = maxframe - 64 * lastIndex;
    int rows = (int)Math.sqrt((double)remaining);
    // More than 56 frames takes the whole 8 by 8 sheet.
    if(remaining > 56) {
      rows = 8;
    }

    int columns = rows;

    // grow the grid until it can hold every remaining frame
    for(; rows * columns < remaining; ++rows) {
      ;
    }

    if(Main.getSettings().isMipMapsEnabled()) {
      if(!PlatformUtil.isIOS()) {
        texture4.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      } else {
        texture4.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      }
    } else {
      texture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    array = TextureRegion.split(texture4, 512, 512);

    for(column = 0; column < columns; ++column) {
      for(row = 0; row < rows; ++row) {
        // Stops once frame reaches maxframe. In the example, 128 frames come from the first two
        // sheets and 22 from this one.
        if(frame < maxframe) {
          ++frame;
          if(row < array.length && column < array[row].length) {
            frames.add(array[row][column]);
          }
        }
      }
    }

    Gdx.app.log("Animation", this.name + ": last texture created, frames: " + frame);
    // The profile's limit is in hundredths of a second, so the default 4 becomes 0.04 seconds per
    // frame.
    Animation animation = new Animation((float)frametime / 100.0F, frames, Animation.PlayMode.LOOP);
    this.loader.animations.put(this.key, animation);
    Gdx.app.log("Animation", this.name + ": multi animation done!");
    // Frees each of up to four source pixmaps, but only those the array holds.
    this.pixmaps[0].dispose();
    if(this.pixmaps.length > 1) {
      this.pixmaps[1].dispose();
    }

    if(this.pixmaps.length > 2) {
      this.pixmaps[2].dispose();
    }

    if(this.pixmaps.length > 3) {
      this.pixmaps[3].dispose();
    }

    // Cleared last, so the key leaves the loading set only after its animation is stored and the
    // pixmaps are freed.
    this.loader.loadingAnimationNames.remove(this.key);
  }
}
