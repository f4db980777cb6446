package pw.mirivia.nicks;

/**
 * Base of the items known by a numeric id: skins, clans, sticker sets and stickers.
 */
public abstract class Identifiable {

	protected int id;

	protected Identifiable(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}
}
