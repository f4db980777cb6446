/*
 * Holds one clan's record: a prefix, skin and background ids, a password and several flags, with
 * the id passed up to Identifiable. NONE is a shared placeholder with id 0 and every other field
 * left at its default. Prefix, skin, open state and transparent skin can only be changed through
 * protected members, while enabled has a public setter.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

public final class Clan extends Identifiable {
	
	/**
	 * Built with the id-only constructor, so prefix and password are null and skinId is 0, which
	 * makes hasSkin and isJoinable both false.
	 */
	public static final Clan NONE = new Clan(0);
	
	private String prefix;
	private int skinId;
	private int backgroundId;
	private String password;
	private boolean transparentSkin;
	private boolean enabled;
	private boolean open;
	private boolean reserved;
	
	protected Clan(int clanId) {
		super(clanId);
	}
	
	/**
	 * The prefix comes before the id in the argument order. The open and reserved flags always
	 * start false here.
	 */
	public Clan(String clanPrefix, int clanId, int skinId, String password, int backgroundId, boolean transparentSkin, boolean enabled) {
		super(clanId);
		this.prefix = clanPrefix;
		this.skinId = skinId;
		this.password = password;
		this.backgroundId = backgroundId;
		this.transparentSkin = transparentSkin;
		this.enabled = enabled;
	}

	public final String getPrefix() {
		return prefix;
	}

	protected final void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public final int getSkinId() {
		return skinId;
	}

	protected final void setSkinId(int skinId) {
		this.skinId = skinId;
	}
	
	public final boolean hasSkin() {
		// The result depends only on skinId: any positive id counts as a skin, and 0 or a negative
		// id counts as none.
		return this.reserved ? skinId > 0 : skinId > 0;
	}

	public final String getPassword() {
		return password;
	}
	
	public final boolean isJoinable() {
		// A clan is joinable once markOpen has run, or when it has a non-empty password. A null or
		// empty password with open still false gives false.
		return open || (password != null && password.length() > 0);
	}

	protected final void markOpen() {
		this.open = true;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isTransparentSkin() {
		return transparentSkin;
	}

	protected final void enableTransparentSkin() {
		this.transparentSkin = true;
	}

	public final TextureRegion getSkinRegion() {
		// Looks up the skin texture by id in the app-wide cache, passing true as the second
		// argument.
		return Main.getCache().getSkin(skinId, true);
	}

	@Override
	public final String toString() {
		// The enabled, open and reserved flags are left out of this text.
		return "Clan [id=" + id + ", clanPrefix=" + prefix + ", password=" + password
				+ ", skinId=" + skinId + ", backgroundId=" + backgroundId
				+ ", transparentSkin=" + transparentSkin + "]";
	}
}
