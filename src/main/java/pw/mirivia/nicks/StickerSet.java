package pw.mirivia.nicks;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectSet;

import java.util.Arrays;

import pw.mirivia.app.Main;

/**
 * A sticker set with title, icon, price, privacy, tags and category; stickers are set later.
 */
public final class StickerSet extends Identifiable {

	private String title;
	private int iconId;
	private Sticker[] stickers;
	private int price;
	private boolean privateSet;
	private ObjectSet tags;
	private ObjectSet categories;
	private int category;

	/**
	 * Constructs a new empty {@link StickerSet} for further initialization.
	 * 
	 * @param id
	 *            Set unique identifier.
	 */
	protected StickerSet(int id) {
		super(id);
	}

	/**
	 * Constructs a new {@link StickerSet} instance.
	 * 
	 * @param setId
	 *            Sticker set ID.
	 * @param setTitle
	 *            Sticker set title.
	 * @param iconId
	 *            Sticker set icon ID.
	 */
	public StickerSet(String setTitle, int setId, int iconId) {
		super(setId);
		this.title = setTitle;
		this.iconId = iconId;
		this.category = 0;
	}

	/**
	 * Constructs a new {@link StickerSet} instance.
	 * 
	 * @param setId
	 *            Sticker set ID.
	 * @param setTitle
	 *            Sticker set title.
	 * @param price
	 *            Sticker set price.
	 * @param privateSet
	 *            Whether sticker set is private or not.
	 * @param tags
	 *            Sticker set tags.
	 * @param categories
	 *            Sticker set categories.
	 */
	public StickerSet(int setId, String setTitle, int price, boolean privateSet, ObjectSet tags, ObjectSet categories) {
		// This form leaves iconId zero, so setStickers will take the first sticker's id as the
		// icon.
		super(setId);
		this.title = setTitle;
		this.price = price;
		this.privateSet = privateSet;
		this.tags = tags;
		this.categories = categories;
		this.category = 0;
	}

	/**
	 * Gets an icon ID of this set.
	 */
	public final int getIconId() {
		return iconId;
	}

	/**
	 * Gets a title of this set.
	 */
	public final String getTitle() {
		// A null title is shown as a fixed placeholder; an empty title is returned as is.
		String title = this.title;
		if (this.title == null) {
			title = "No name found";
		}
		return title;
	}

	protected final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets an icon texture of this set.
	 */
	public final TextureRegion getIconTexture() {
		return Main.getCache().getIcon(iconId, true);
	}

	/**
	 * Gets all {@link Sticker}s belongs to this set.
	 */
	public final Sticker[] getStickers() {
		// Null until setStickers is called; the array is returned, not a copy.
		return stickers;
	}

	/**
	 * The array is stored, not copied.
	 */
	public final void setStickers(Sticker[] stickers) {
		this.stickers = stickers;
		// When no icon is set, the first sticker becomes the icon; an empty array then throws.
		if (iconId == 0)
			iconId = this.stickers[0].getId();
	}

	/**
	 * Gets price of this set.
	 */
	public final int getPrice() {
		return price;
	}

	protected final void setPrice(int price) {
		this.price = price;
	}

	/**
	 * Gets a set privacy.
	 * 
	 * @return True if set is private, false otherwise.
	 */
	public final boolean isPrivateSet() {
		return privateSet;
	}

	protected final void setPrivateSet(boolean privateSet) {
		this.privateSet = privateSet;
	}

	public final ObjectSet getTags() {
		return tags;
	}

	protected final void setTags(ObjectSet tags) {
		this.tags = tags;
	}

	public final ObjectSet getCategories() {
		return categories;
	}

	protected final void setCategories(ObjectSet categories) {
		this.categories = categories;
	}

	public final void setCategory(int category) {
		this.category = category;
	}

	public final int getCategory() {
		return category;
	}

	@Override
	public final String toString() {

		return "StickerSet [title=" + title + ", iconId=" + iconId + ", stickers=" + Arrays.toString(stickers)
				+ ", price=" + price + ", privateSet=" + privateSet + ", tags=" + tags + ", categories=" + categories
				+ ", category = " + category + "]";
	}

}
