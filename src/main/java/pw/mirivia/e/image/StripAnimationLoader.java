/*
 * Cuts a single-row strip into square frames and stores an animation at 0.1 seconds per frame
 * under the key, then disposes the pixmap and clears the key from loadingAnimationNames. The
 * profile's frame count, which is 0 when no profile is found, sets both the tile size and how many
 * frames are kept.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.app.PlatformUtil;

final class StripAnimationLoader implements Runnable {
  private String name;
  private Pixmap pixmap;
  private String key;
  private TextureCache loader;

  StripAnimationLoader(TextureCache loader, String name, Pixmap pixmap, String key) {
    this.loader = loader;
    this.name = name;
    this.pixmap = pixmap;
    this.key = key;
  }

  @Override
  public final void run() {
    int maxframe = 0;
    Skin2 sticker = Main.getMediaStore().getProfile(this.name);
    if(sticker != null) {
      maxframe = sticker.getAnimMaxframe();
    }

    // More than 16 frames marks an HD strip, which gets 256-pixel tiles and, on iOS with mipmaps,
    // plain linear filtering.
    boolean isHdSkin = maxframe > 16;
    Texture texture = new Texture(this.pixmap, Main.getSettings().isMipMapsEnabled());
    if(Main.getSettings().isMipMapsEnabled()) {
      if(!PlatformUtil.isIOS()) {
        texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      } else if(!isHdSkin) {
        texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
      } else {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      }
    } else {
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    // Frames are square, with the strip's height as their side, so a 1024 by 128 strip yields 8
    // tiles.
    int spriteWidth = texture.getHeight();
    if(isHdSkin) {
      spriteWidth = 256;
    }

    TextureRegion[][] multiFrameTexture = TextureRegion.split(texture, spriteWidth, spriteWidth);
    Array animationList = new Array(multiFrameTexture[0]);
    // Shrinking size keeps only the first frames, so with maxframe 5 and 8 tiles, 5 remain. With
    // no profile, the whole row is kept.
    if(maxframe > 0) {
      animationList.size = Math.min(maxframe, multiFrameTexture[0].length);
    }

    Animation animation = new Animation(0.1F, animationList);
    this.loader.animations.put(this.key, animation);
    this.pixmap.dispose();
    this.loader.loadingAnimationNames.remove(this.key);
  }
}
