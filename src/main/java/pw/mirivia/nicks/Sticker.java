package pw.mirivia.nicks;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

/**
 * Sticker identified only by its id; the texture comes from the shared cache.
 */
public final class Sticker extends Identifiable {

	/**
	 * Constructs a new {@link Sticker} instance.
	 * 
	 * @param id
	 *            sticker ID.
	 */
	public Sticker(int id) {
		super(id);
	}

	/**
	 * Gets this {@link Sticker} texture.
	 */
	public final TextureRegion getTexture() {
		// Looked up on every call; nothing is stored in the sticker.
		return Main.getCache().getIcon(id, true);
	}

	@Override
	public final String toString() {
		return "Sticker [id=" + id + "]";
	}

}
