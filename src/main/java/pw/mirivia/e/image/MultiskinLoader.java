/*
 * Cuts one multiskin sheet into square frames and stores a looping animation, one second per
 * frame, in the cache's multiskin map. The frame count and tile size come from the profile found
 * by name, and frames are read row by row. After storing the animation, run disposes the pixmap
 * and clears the key from loadingMultiSkinNames.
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

final class MultiskinLoader implements Runnable {
  private String name;
  private Pixmap pixmap;
  private String key;
  private TextureCache loader;

  MultiskinLoader(TextureCache loader, String name, Pixmap pixmap, String key) {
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

    int spriteWidth = 512;
    // The profile must exist: the assert runs only with assertions enabled, and isHdSkin is called
    // on the profile either way.
    assert sticker != null;
    if(sticker.isHdSkin()) {
      spriteWidth = 1024;
    }

    int maxCount = sticker.getMultiskinMaxFrames();
    // Standard sheets have 8 columns and one row for each started group of 8 frames, up to 8 rows.
    // For example, 20 frames give 3 rows.
    int columnCount = 8;
    int rowCount = 1;

    if(maxCount > 8) {
      rowCount = 2;
    }

    if(maxCount > 16) {
      rowCount = 3;
    }

    if(maxCount > 24) {
      rowCount = 4;
    }

    if(maxCount > 32) {
      rowCount = 5;
    }

    if(maxCount > 40) {
      rowCount = 6;
    }

    if(maxCount > 48) {
      rowCount = 7;
    }

    if(maxCount > 56) {
      rowCount = 8;
    }

    // HD sheets use 1024-pixel tiles in 4 columns, with one row for each started group of 4
    // frames, up to 4 rows.
    if(sticker.isHdSkin()) {
      columnCount = 4;
      rowCount = 1;
      if(maxCount > 4) {
        rowCount = 2;
      }

      if(maxCount > 8) {
        rowCount = 3;
      }

      if(maxCount > 12) {
        rowCount = 4;
      }
    }

    TextureRegion[][] regions = TextureRegion.split(texture, spriteWidth, spriteWidth);
    Array frames = new Array();
    int frameCount = 0;

    int row;
    int column;
    // Row-major order. frameCount counts slots even where the sheet has no tile, so at most
    // maxCount frames are added.
    for(row = 0; row < rowCount; ++row) {
      for(column = 0; column < columnCount; ++column) {
        if(frameCount < maxCount) {
          ++frameCount;
          if(row < regions.length && column < regions[row].length) {
            frames.add(regions[row][column]);
          }
        }
      }
    }

    Gdx.app.log("Multiskin", this.name + ": texture created, frames: " + frameCount);
    Animation animation = new Animation(1.0F, frames, Animation.PlayMode.LOOP);
    this.loader.multiSkinAnimations.put(this.key, animation);
    this.pixmap.dispose();
    this.loader.loadingMultiSkinNames.remove(this.key);
  }
}
