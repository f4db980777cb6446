/*
 * Builds the donate menu on top of DonateScreen2 and keeps it in step with the profile. show
 * creates the logout key, badges, labels and info panel on the stage and fills contentTable with
 * item buttons, each wired to a press action that opens another screen, some after a login check.
 * render, each frame, shows the sale icon on catalog changes, swaps the logout key for the info
 * panel when the profile logs in and back when it logs out, and tints visible badges from the
 * stored donate id.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.popup.DonatePanel;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class DonateScreen extends DonateScreen2 {

	/**
	 * Package-private so LogoutConfirmAction can reset its region to KEY_OFF after a confirmed
	 * logout.
	 */
	IconButton logoutButton;
	/**
	 * Holds the stored donate id as text; created hidden, and LogoutConfirmAction hides it again
	 * on logout.
	 */
	TextLabel leftBadgeLabel;
	TextLabel leftBadge;
	TextLabel rightBadge;
	WrappedLabel statusLabel;

	private IconButton accountButton;
	private IconButton achievementsButton;
	private IconButton balanceLogButton;
	private IconButton pricesButton;
	private IconButton additionLabel;
	private IconButton stickersButton;
	private IconButton skinButton;
	private IconButton skinHdButton;
	private IconButton clanButton;
	private IconButton transferPetricksButton;
	private IconButton transferSkinButton;
	/**
	 * render shows it while the profile is logged in and hides it otherwise, swapping it with the
	 * logout button.
	 */
	private DonatePanel infoPanel;

	private IconButton newModeIcon;
	/**
	 * Overlaid on the prices button through negative cell padding; render shows it only while the
	 * catalog has changes.
	 */
	private IconButton saleIcon;

	@Override
	public final void show() {
		// Runs first because backButton, camera, stage, contentTable and versionLabel, read below,
		// are not set in this class.
		super.show();

		// logout button
		this.logoutButton = new IconButton(GameTexture.KEY_OFF.getRegion(), this.backButton.getX(Align.right) + 25, this.camera.viewportHeight - GameTexture.KEY_OFF.getRegion().getRegionHeight() - 33);
		// Fixed at 74 by 57 whatever the region's size; the y above still uses the region height
		// and a 33 margin from the top.
		this.logoutButton.setSize(74, 57);
		// left badge
		this.leftBadge = new TextLabel("", FontStyle.MENU, 14, Color.WHITE, GameTexture.CIRCLED_BLOB.getRegion());
		this.leftBadge.setSize(24, 24);
		// Align.right makes x the right edge: with the key at x 100 this badge ends at 120 and the
		// right one at 144, so the 24-wide badges touch.
		this.leftBadge.setPosition(this.logoutButton.getX() + 20, this.logoutButton.getY(Align.center) - 44, Align.right);
		this.leftBadge.setColor(Color.YELLOW);
		this.leftBadge.setShadow(false);
		this.leftBadge.setVisible(false);
		// right badge
		this.rightBadge = new TextLabel("", FontStyle.MENU, 14, Color.WHITE, GameTexture.CIRCLED_BLOB.getRegion());
		this.rightBadge.setSize(24, 24);
		this.rightBadge.setPosition(this.logoutButton.getX() + 44, this.logoutButton.getY(Align.center) - 44, Align.right);
		this.rightBadge.setColor(Color.YELLOW);
		this.rightBadge.setShadow(false);
		this.rightBadge.setVisible(false);
		// sale icon
		this.saleIcon = new IconButton(GameTexture.SALE.getRegion());
		this.saleIcon.setSize(64, 64);
		// new mode icon
		this.newModeIcon = new IconButton(GameTexture.MODE_NEW.getRegion());
		this.newModeIcon.setSize(64, 64);
		// leftBadge label
		this.leftBadgeLabel = new TextLabel("", FontStyle.MENU, 20, Palette.TONE_06, null, this.logoutButton.getX() + 45, this.logoutButton.getY() - 14);
		// Overrides the constructor's coordinates: with the key at x 100 the right badge spans 120
		// to 144, so the label starts 5 past it at 149.
		this.leftBadgeLabel.setPosition(this.rightBadge.getX() + this.rightBadge.getWidth() + 5, logoutButton.getY() - 9);
		this.leftBadgeLabel.setVisible(false);
		this.leftBadgeLabel.setShadow(false);
		this.leftBadgeLabel.setAlign(Align.left);
		if (Main.getSettings().isNightMode()) {
			this.leftBadgeLabel.setTextColor(Color.WHITE);
		}
		this.leftBadgeLabel.setText(Main.getSettings().getDonateId());
		// status label
		this.statusLabel = new WrappedLabel("", FontStyle.MENU, 12, Palette.TONE_06);
		this.statusLabel.setPosition(this.logoutButton.getX(Align.center), this.logoutButton.getY() - 36, Align.center);
		this.statusLabel.setVisible(false);
		this.statusLabel.setShadowEnabled(false);
		this.statusLabel.setWidth(130);
		this.statusLabel.setCentered(true);
		this.statusLabel.setMaxLines(1);
		if (Main.getSettings().isNightMode()) {
			this.statusLabel.setTextColor(Color.WHITE);
		}
		// account button
		accountButton = createItemButton(GameTexture.DONATE_USER_ICON.getRegion(), Strings.USER_ACCOUNT_TITLE.get(),
				Strings.USRE_ACCOUNT_DESCRIPTION.get(), LIGHT_TEXT);

		((IconButton) accountButton).addPressAction(new DonateAccountOpener(this), Main.getProfile().isRequestPending());

		// achievements button
		achievementsButton = createItemButton(
				GameTexture.DONATE_ACHIEVMENTS_ICON.getRegion(),
				Strings.YOUR_ACHIEVEMENTS.get(),
				Strings.YOUR_ACHIEVEMENTS_DESC.get(),
				LIGHT_TEXT);

		((IconButton) achievementsButton).setPressAction(new AchievementsAction(this));

		// balance button
		balanceLogButton = createItemButton(
				GameTexture.DONATE_BALANCE_LOG_ICON.getRegion(),
				Strings.BALANCE_LOG_TITLE.get(),
				Strings.BALANCE_LOG_DESC.get(),
				LIGHT_TEXT);

		((IconButton) balanceLogButton).setPressAction(new BalanceLogAction(this));

		// prices button
		pricesButton = createItemButton(
				GameTexture.DONATE_TRANSFER_PETRICKS_ICON.getRegion(),
				Strings.PRICES_TITLE.get(),
				Strings.PRICES_DESC.get(),
				LIGHT_TEXT);

		((IconButton) pricesButton).setPressAction(new PricesAction(this));

		// skin button
		skinButton = createItemButton(GameTexture.DONATE_SKIN_ICON.getRegion(), Strings.SKIN_TITLE.get(),
				Strings.SKIN_DESCRIPTION.get(),
				LIGHT_TEXT);

		((IconButton) skinButton).addPressAction(new SkinAction(this), Main.getProfile().isRequestPending());

		// skin hd button
		skinHdButton = createItemButton(
				GameTexture.DONATE_SKIN_HD_ICON.getRegion(),
				Strings.SKIN_HD_TITLE.get(),
				Strings.SKIN_HD_DESCRIPTION.get(),
				LIGHT_TEXT);

		((IconButton) skinHdButton).addPressAction(new SkinHdAction(this), Main.getProfile().isRequestPending());

		// addition label
		additionLabel = createLabeledButton(Strings.ADDITION.get());

		// clan button
		clanButton = createItemButton(GameTexture.DONATE_CLAN_ICON.getRegion(), Strings.CLAN_TITLE.get(),
				Strings.CLAN_DESCRIPTION.get(),
				LIGHT_TEXT);

		((IconButton) clanButton).addPressAction(new ClanAction(this), Main.getProfile().isRequestPending());

		// sticker button
		stickersButton = createItemButton(
				GameTexture.DONATE_STICKER_SHOP_ICON.getRegion(),
				Strings.STICKERS_SHOP.get(),
				Strings.STICKERS_SHOP_DESCRIPTION.get(),
				LIGHT_TEXT);

		((IconButton) stickersButton).addPressAction(new StickersAction(this), Main.getProfile().isRequestPending());

		// transfer petricks button
		transferPetricksButton = createItemButton(GameTexture.DONATE_TRANSFER_PETRICKS_ICON.getRegion(),
				Strings.TRANSFER_PETRICKS_TITLE.get(),
				Strings.TRANSFER_PETRICKS_DESCRIPTION.get(),
				LIGHT_TEXT);

		((IconButton) transferPetricksButton).setPressAction(new TransferPetricksAction(this));

		// transfer skin button
		transferSkinButton = createItemButton(GameTexture.DONATE_TRANSFER_SKIN_ICON.getRegion(),
				Strings.TRANSFER_SKIN_TITLE.get(),
				Strings.TRANSFER_SKIN_DESCRIPTION.get(),
				LIGHT_TEXT);

		((IconButton) transferSkinButton).setPressAction(new DonateTransferSkinAction(this));

		// logout button action
		((IconButton) this.logoutButton).setPressAction(new DonateLogoutAction(this));

		// info panel
		this.infoPanel = new DonatePanel();
		// Top edge ends 5 below the viewport top, using the panel's height before the width is
		// set.
		this.infoPanel.setPosition(90, this.camera.viewportHeight - this.infoPanel.getHeight() - 5);
		this.infoPanel.setWidth(300);
		this.infoPanel.setVisible(false);
		this.infoPanel.toFront();
		// adding to stage
		this.stage.addActor(this.logoutButton);
		this.stage.addActor(this.leftBadgeLabel);
		this.stage.addActor(this.statusLabel);
		this.stage.addActor(this.newModeIcon);
		this.stage.addActor(this.leftBadge);
		this.stage.addActor(this.rightBadge);
		this.stage.addActor(this.infoPanel);

		// filling the content table
		contentTable.clear();
		contentTable.row().padTop(40);
		contentTable.add(accountButton);
		contentTable.row().padTop(40);
		contentTable.add(pricesButton);
		// The -1048 left pad pulls the sale icon back over the prices button and -40 lifts it, so
		// it overlays the button rather than adding a column.
		contentTable.add(saleIcon).padLeft(-1048).padTop(-40);
		contentTable.row().padTop(40);
		contentTable.add(balanceLogButton);
		contentTable.row().padTop(40);
		contentTable.add(achievementsButton);
		// Same overlay approach for the new mode icon at the achievements button's right end.
		contentTable.add(newModeIcon).padLeft(-45).padTop(-40);
		contentTable.row().padTop(40);
		contentTable.add(additionLabel).spaceTop(25);
		contentTable.row().padTop(15);
		contentTable.add(skinButton);
		contentTable.row().padTop(20);
		contentTable.add(skinHdButton);
		contentTable.row().padTop(20);
		contentTable.add(clanButton);
		contentTable.row().padTop(20);
		contentTable.add(stickersButton);
		contentTable.row().padTop(20);
		contentTable.add(transferPetricksButton);
		contentTable.row().padTop(20);
		contentTable.add(transferSkinButton);
		contentTable.row().padTop(20);

		versionLabel.toFront();
		// Placed 30 in from the achievements button's right edge and 68 above its bottom; render
		// uses 48, so from the first frame it sits 20 lower.
		newModeIcon.setPosition(achievementsButton.getX() + achievementsButton.getWidth() - 30, achievementsButton.getY() + 68);
		newModeIcon.toFront();
		newModeIcon.setVisible(true);
	}

	@Override
	public final void render(float delta) {
		// Checked every frame, so the sale icon follows catalog changes without reopening the
		// screen.
		if (Main.getCatalog().hasChanges())
			saleIcon.setVisible(true);
		else
			saleIcon.setVisible(false);

		// Fires once per login: while logged in the panel stays visible, so the balance is
		// refreshed on the transition rather than every frame.
		if (this.infoPanel.isVisible() == false && Main.getProfile().isLoggedIn()) {
			this.infoPanel.setVisible(true);
			this.infoPanel.toFront();
			this.logoutButton.setVisible(false);
			this.refreshBalance();
		}

		if (this.infoPanel.isVisible() && !Main.getProfile().isLoggedIn()) {
			this.infoPanel.setVisible(false);
			this.logoutButton.setVisible(true);
			this.logoutButton.toFront();
		}

		// Repositioned every frame to track the achievements button wherever the table has placed
		// it.
		newModeIcon.setPosition(achievementsButton.getX() + achievementsButton.getWidth() - 30, achievementsButton.getY() + 48);

		// Skipped when no donate id is stored, since Integer.parseInt throws on an empty string.
		if (Main.getSettings().getDonateId().length() != 0) {
			if (this.leftBadge.isVisible()) {
				// Only tiers 0, 1, 2 and -1 map to a color; any other value leaves the badge's
				// previous color.
				int leftTier = Main.getSettings().indexOfSplitColor(Integer.parseInt(Main.getSettings()
						.getDonateId()));

				if (leftTier == 0)
					this.leftBadge.setColor(Palette.TONE_11);
				if (leftTier == 1)
					this.leftBadge.setColor(Palette.TONE_12);
				if (leftTier == 2)
					this.leftBadge.setColor(Palette.TONE_13);
				if (leftTier == -1)
					this.leftBadge.setColor(Color.GOLDENROD);
			}
			if (this.rightBadge.isVisible()) {
				int rightTier = Main.getSettings().indexOfFeedColor(Integer.parseInt(Main.getSettings()
						.getDonateId()));

				if (rightTier == 0)
					this.rightBadge.setColor(Palette.TONE_14);
				if (rightTier == 1)
					this.rightBadge.setColor(Palette.TONE_15);
				if (rightTier == 2)
					this.rightBadge.setColor(Palette.TONE_16);
				if (rightTier == -1) {
					Color customColor = new Color(8913151);
					this.rightBadge.setColor(customColor);
				}
			}
		}

		super.render(delta);
	}

	@Override
	protected final void buildContent() {
		// Content is built in show; this override only calls restart on the screens manager.
		Main.getScreens().restart();
	}
}
