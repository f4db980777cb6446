/*
 * Receiver for the cropped preview region; ConfirmPreviewTask calls it when OK is pressed.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface TextureRegionConsumer {
	void onRegion(TextureRegion region);
}
