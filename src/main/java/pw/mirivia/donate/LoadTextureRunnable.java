/*
 * Callback for the image load. If a texture came back, it is shown for picking a region, and
 * TextureCallback receives the chosen region. The loading indicator is hidden in both cases.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;

final class LoadTextureRunnable implements Runnable {

    final LoadSkinRunnable skinLoader;

    private AsyncResult result;

    LoadTextureRunnable(final LoadSkinRunnable skinLoader, final AsyncResult result) {
        this.skinLoader = skinLoader;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.getValue() != null) {
            Main.getGame().showTexture((Texture) result.getValue(), new TextureCallback(this));
        }
        // Outside the null check, so an empty result still clears the indicator that StoreRunnable
        // showed.
        Main.getGame().hideLoading();
    }

}
