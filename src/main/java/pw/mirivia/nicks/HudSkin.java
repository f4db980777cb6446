package pw.mirivia.nicks;

/**
 * A sticker-pack tag or category: id, title in the form "ru / en", and the number of public sets
 * in it. Two instances are equal when their ids are.
 */
public final class HudSkin {

	private final int id;
	private final String title;
	private int count;

	public HudSkin(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof HudSkin && ((HudSkin) o).id == id;
	}

	@Override
	public final int hashCode() {
		return id;
	}

	@Override
	public final String toString() {
		return "HudSkin [id=" + id + ", title=" + title + "]";
	}
}
