/*
 * Describes one player skin, keyed by an id from Identifiable, with its nick, skin id, password,
 * display flags and animation, multiskin and sticker settings. Most boolean flags can only be
 * turned on after construction, through mark methods and setHdSkin, while inFavorites can be set
 * either way. getTexture picks the image source. Animated skins use the first animation frame when
 * the setting allows it. Multiskins use the first multiskin frame, and every other skin uses the
 * cached static region.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

/**
 * Represents a player skin.
 */
public final class Skin2 extends Identifiable {

	/**
	 * Both constants are built with id 0, a null nick and skin id -1, so hasSkinId is false for
	 * them.
	 */
	public static final Skin2 EMPTY = new Skin2(0, null);
	public static final Skin2 PLACEHOLDER = new Skin2(0, null);

	private String nick;
	private int skinId;
	private String password;
	private boolean invisibleNick;
	private boolean rotatingSkin;
	private boolean transparentSkin;
	private boolean squareSkin;
	private boolean hdSkin;
	private boolean inFavorites;
	private boolean multiskin;
	private boolean animatedSkin;
	private String animationFileName;
	private String multiskinFileName;
	private int animationFramespeed;
	private int animMaxframe;
	private int stickerCount;
	private int stickerLimit;
	private int multiskinMaxFrames;
	private boolean hasPassword;
	private boolean hasSkin;
	private int defaultStickerSet;

	private int permissionLevel;

	// region Constructors
	protected Skin2(int id, String nick) {
		super(id);
		this.nick = nick;
		// -1 marks no skin; hasSkinId treats any value of 0 or less as none.
		skinId = -1;
	}

	public Skin2(String nick, int id, int skinId, String password,
			boolean invisibleNick, boolean rotatingSkin, boolean transparentSkin,
			int defaultStickerSet, boolean hdSkin, boolean inFavorites) {
		super(id);
		this.nick = nick;
		this.skinId = skinId;
		this.password = password;
		this.invisibleNick = invisibleNick;
		this.rotatingSkin = rotatingSkin;
		this.transparentSkin = transparentSkin;
		this.defaultStickerSet = defaultStickerSet;
		this.animMaxframe = 0;
		stickerCount = 0;
		// New skins start with no stickers and a limit of 4 until setStickerLimit changes it.
		stickerLimit = 4;
		this.hdSkin = hdSkin;
		this.inFavorites = inFavorites;
		multiskin = false;
		multiskinFileName = null;
		multiskinMaxFrames = 0;
	}
	// endregion

	// region Accessors
	public final String getNick() {
		return nick;
	}

	public final int getSkinId() {
		return skinId;
	}

	@Override
	public final int getId() {
		return id;
	}

	protected final void setSkinId(int skinId) {
		this.skinId = skinId;
	}

	/**
	 * updateSkinId and resetSkinId both store the value unchanged; setSkinId does the same but is
	 * protected.
	 */
	public final void updateSkinId(int skinId) {
		this.skinId = skinId;
	}

	public final void resetSkinId(int skinId) {
		this.skinId = skinId;
	}

	public final boolean isHdSkin() {
		return hdSkin;
	}

	public final void setHdSkin() {
		hdSkin = true;
	}

	public final boolean hasSkinId() {
		return skinId > 0;
	}

	public final String getPassword() {
		return password;
	}

	public final boolean hasPasswordSet() {
		// True if the hasPassword flag was marked or a non-empty password is held; && binds
		// tighter than ||, so a marked flag wins even when the password is null.
		return hasPassword || password != null && password.length() > 0;
	}

	protected final void markHasPassword() {
		hasPassword = true;
	}

	public final boolean isInvisibleNick() {
		return invisibleNick;
	}

	protected final void markInvisibleNick() {
		invisibleNick = true;
	}

	public final boolean isRotatingSkin() {
		return rotatingSkin;
	}

	protected final void markRotatingSkin() {
		rotatingSkin = true;
	}

	public final boolean isInFavoritesFlag() {
		return inFavorites;
	}

	public final boolean isTransparentSkin() {
		return transparentSkin;
	}

	protected final void markTransparentSkin() {
		transparentSkin = true;
	}

	public final boolean isMultiskin() {
		return multiskin;
	}

	public final boolean isSquareSkin() {
		return squareSkin;
	}

	public final void markSquareSkin() {
		squareSkin = true;
	}

	public final boolean isAnimatedSkin() {
		return animatedSkin;
	}

	public final void markAnimatedSkin() {
		animatedSkin = true;
	}

	/**
	 * Unlike the mark methods, this can turn the flag off again.
	 */
	public final void setInFavorites(boolean inFavorites) {
		this.inFavorites = inFavorites;
	}

	public final String getAnimationFileName() {
		return animationFileName;
	}

	public final void setAnimationFileName(String animationFileName) {
		this.animationFileName = animationFileName;
	}

	public final String getMultiskinFileName() {
		return multiskinFileName;
	}

	/**
	 * Turns multiskin on together with its file name and frame count; nothing in this class turns
	 * it off again.
	 */
	public final void setMultiskin(String filename, int maxFrames) {
		this.multiskin = true;
		this.multiskinMaxFrames = maxFrames;
		this.multiskinFileName = filename;
	}

	public final int getAnimationFramespeed() {
		return animationFramespeed;
	}

	public final void setAnimationFramespeed(int animationFramespeed) {
		this.animationFramespeed = animationFramespeed;
	}

	public final int getStickerLimit() {
		return stickerLimit;
	}

	public final void setStickerLimit(int stickerLimit) {
		this.stickerLimit = stickerLimit;
	}

	public final boolean hasStickers() {
		return stickerCount > 0;
	}

	public final int getStickerCount() {
		return stickerCount;
	}

	public final void setStickerCount(int stickerCount) {
		this.stickerCount = stickerCount;
	}

	public final void setAnimMaxframe(int animMaxframe) {
		this.animMaxframe = animMaxframe;
	}

	public final int getAnimMaxframe() {
		// Never below 1: a stored 0 or negative count reads as 1 frame.
		return animMaxframe > 0 ? animMaxframe : 1;
	}

	public final int getMultiskinMaxFrames() {
		// Negative counts read as 0; positive ones are returned as stored.
		return multiskinMaxFrames > 0 ? multiskinMaxFrames : 0;
	}

	public final int getDefaultStickerSet() {
		return defaultStickerSet;
	}

	protected final void setDefaultStickerSet(int defaultStickerSet) {
		this.defaultStickerSet = defaultStickerSet;
	}

	public final boolean isPermissionOne() {
		// The permission level defaults to 0, which neither check matches.
		return permissionLevel == 1;
	}

	public final boolean isPermissionTwo() {
		return permissionLevel == 2;
	}

	protected final void setPermissionLevel(int permissionLevel) {
		this.permissionLevel = permissionLevel;
	}

	public final TextureRegion getTexture() {
		// With the animated-skins setting off, an animated skin falls through to the multiskin or
		// static branch, so a skin that is both animated and a multiskin then shows its multiskin
		// frame.
		if (animatedSkin && Main.getSettings().isShowAnimatedSkins()) {
			Animation an = Main.getCache().getAnimation(animationFileName, nick);
			if (an != null) {
				// Key frame at time 0 with looping, the animation's first frame; null is returned
				// while the cache has no animation for this file and nick.
				return (TextureRegion) an.getKeyFrame(0, true);
			} else {
				return null;
			}
		} else if (multiskin) {
			Animation an = Main.getCache().getMultiskinAnimation(multiskinFileName, nick);
			if (an != null) {
				return (TextureRegion) an.getKeyFrame(0, true);
			} else {
				return null;
			}
		} else {
			// The skin itself is passed to the cache, which resolves its region.
			return Main.getCache().getSkinRegion(this, true);
		}
	}
	// endregion

	// region Overrides
	@Override
	public final String toString() {
		return "Skin [id=" + id + ", nick=" + nick + ", skinId=" + skinId + ", password="
				+ password + ", invisibleNick=" + invisibleNick + ", rotatingSkin="
				+ rotatingSkin + ", transparentSkin=" + transparentSkin
				+ ", animatedSkin=" + animatedSkin + ", animationFileName="
				+ animationFileName + ", animationFramespeed=" + animationFramespeed
				+ ", animMaxframe=" + animMaxframe + ", hasPassword="
				+ hasPassword + ", hasSkin=" + hasSkin
				+ ", defaultStickerSet=" + defaultStickerSet
				+ ", permissionLevel=" + permissionLevel + ", squareSkin="
				+ squareSkin + ", HDskin = " + hdSkin
				+ ", inFavorites=" + inFavorites + ", multisklin=" + multiskin
				+ ", multiskinMaxFrames=" + multiskinMaxFrames
				+ ", multiSkinFileName=" + multiskinFileName + "]";
	}
	// endregion

}
