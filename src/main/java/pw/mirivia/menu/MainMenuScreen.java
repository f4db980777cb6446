/*
 * Builds and runs the game's main menu. show() creates the logo, buttons, badges, labels and info
 * panel, and places them against the camera viewport. It swaps textures, fonts and positions
 * according to the seasonal, pixel and layout flags read from Main.getSettings(), adds the actors
 * to the stage and gives each press action a runnable built with this screen. render(float) then
 * re-reads settings, profile, catalog and data store on every call to toggle visibility, re-place
 * the logo, pulse the daily reward badge and animate the auto-login dots, and calls the base
 * render last. refreshLogo() is used by both methods and stores its pick in logoRegion.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;
import pw.mirivia.ui.popup.DonatePanel;

/**
 * show() must run before render(), because render() uses these actor fields without null checks.
 */
public final class MainMenuScreen extends BaseScreen {


	/**
	 * Holds the region most recently chosen by refreshLogo(); show() passes it to the logoImage
	 * constructor.
	 */
	private TextureRegion logoRegion;
	private IconButton logoImage;
	private IconButton enterBonusButton;
	private IconButton vkButton;
	private IconButton twitterButton;
	private IconButton facebookButton;
	private IconButton discordButton;
	private IconButton settingsButton;
	/**
	 * Package-private, unlike most fields, so other classes in this package can reach it directly.
	 */
	IconButton keyOffButton;
	private TextLabel playButton;
	private TextLabel ratingsButton;
	private TextLabel shopButton;
	TextLabel checkLabelRight;
	TextLabel checkBoxLeft;
	TextLabel checkBoxRight;
	private TextLabel autoLoginLabel;
	private TextLabel testButton;
	WrappedLabel updateLabel;
	private WrappedLabel privacyPolicyLink;
	private IconButton halloweenWebImage;
	private IconButton halloweenJackImage;
	private IconButton martaLogoRight;
	private IconButton martaLogoLeft;
	
	private IconButton yearCornerTopRight;
	private IconButton yearCornerTopLeft;
	private IconButton yearCornerBottomRight;
	private IconButton yearCornerBottomLeft;


	private IconButton starImage;
	private IconButton newModeBadge;
	private IconButton saleBadge;
	IconButton dailyRewardBadge;
	
	private DonatePanel infoPanel;

	private float baseOffset;

	/**
	 * Alpha for the daily reward pulse. It moves by 0.004 per frame and reverses after leaving the
	 * 0.70 to 1.0 band: from 0.70 it takes 76 steps to reach 1.004, then it heads back down.
	 */
	private float pulseAlpha = 0.70f;

	/**
	 * Counts render calls between dot steps and is reset to 0 each time dotIndex advances.
	 */
	private int dotFrameCounter;
	/**
	 * Cycles 0, 1, 2, 3 and picks how many dots follow the auto-login text.
	 */
	private int dotIndex;
	/**
	 * Rebuilt on every render call from dotIndex and appended to "Auto-login".
	 */
	private String dotsSuffix;

	/**
	 * Direction of the pulse: true adds 0.004 per frame, false subtracts it.
	 */
	private boolean pulseRising = true;

	@Override
	public void show() {
		// The base setup runs before any actor is built, because camera, stage and versionLabel
		// are inherited rather than declared here.
		super.show();

		baseOffset = 30;

		// Initialize all buttons
		TextureRegion logoImageRU = GameTexture.LOGO.getRegion();
		
		if (Main.getSettings().isNewYearSeason()) {
			logoImageRU = GameTexture.LOGO_NY.getRegion();
		}

		// The four corners are built at the origin and only placed once the logo has been chosen.
		yearCornerTopRight = new IconButton(
				GameTexture.YEAR6_TR.getRegion(), 0, 0);
		yearCornerTopLeft = new IconButton(
				GameTexture.YEAR6_TL.getRegion(), 0, 0);
		yearCornerBottomLeft = new IconButton(
				GameTexture.YEAR6_BL.getRegion(), 0, 0);
		yearCornerBottomRight = new IconButton(
				GameTexture.YEAR6_BR.getRegion(), 0, 0);


		// This replaces whatever the isNewYearSeason() check above chose. Only the isShowPixelBattle() check below can change
		// it again.
		logoImageRU = GameTexture.YEAR6_LOGO_RU.getRegion();
		
	
		if (Main.getSettings().isShowPixelBattle()) {
			logoImageRU = GameTexture.LOGO_PIXEL.getRegion();
		}
		
		// refreshLogo() overwrites logoRegion right away with its own pick. logoImage therefore
		// gets refreshLogo()'s region, while the centring math in show() uses the size of
		// logoImageRU.
		logoRegion = logoImageRU;
		refreshLogo();

		// Each offset pushes a corner partly outside the viewport. The top right one sits 140 past
		// the right edge and 60 past the top, and the bottom left one sits 30 left of and 100
		// below the origin.
		yearCornerTopRight.setPosition(this.camera.viewportWidth - yearCornerTopRight.getWidth() + 140, this.camera.viewportHeight - yearCornerTopRight.getHeight() + 60);

		yearCornerTopLeft.setPosition(-40, this.camera.viewportHeight - yearCornerTopLeft.getHeight() + 60);

		yearCornerBottomLeft.setPosition(-30, -100);

		yearCornerBottomRight.setPosition(this.camera.viewportWidth - yearCornerBottomRight.getWidth() + 40, -70);

		

		// -----------------------------------------------



		logoImage = new IconButton(logoRegion, (this.camera.position.x - logoImageRU.getRegionWidth() / 2.0f),
				(this.camera.viewportHeight - logoImageRU.getRegionHeight() - 35));
		

		// -----------------------------------------------
		
		
		halloweenWebImage = new IconButton(GameTexture.HALLOWEEN_WEB.getRegion(),
				this.camera.viewportWidth - GameTexture.HALLOWEEN_WEB.getRegion().getRegionWidth(),
				this.camera.viewportHeight - GameTexture.HALLOWEEN_WEB.getRegion().getRegionHeight());
		

		halloweenWebImage.setPosition(this.camera.viewportWidth - GameTexture.HALLOWEEN_WEB.getRegion().getRegionWidth(),
				this.camera.viewportHeight - GameTexture.HALLOWEEN_WEB.getRegion().getRegionHeight());

		// Both start at fixed spots and are hidden later in show(). render() moves them to the
		// bottom corners whenever it shows them.
		martaLogoRight = new IconButton(
				GameTexture.V_MARTA_LOGO_BR.getRegion(), 300, 300);
		
		martaLogoLeft = new IconButton(
				GameTexture.V_MARTA_LOGO_BL.getRegion(), 600, 300);

		
		halloweenJackImage = new IconButton(GameTexture.HALLOWEEN_JACK.getRegion(),
				300,
				300);
		
		
		// ----------------

		playButton = new TextLabel(Strings.PLAY.a(), FontStyle.MENU,
				60.0f, Color.WHITE, GameTexture.RED_BUTTON.getRegion(),
				(this.camera.position.x - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2.0f),
				(this.camera.position.y + 100));

		// Starts at 1x1. It gets its real 128x128 size after layout, once playButton's final
		// position is known.
		starImage = new IconButton(GameTexture.DQ_FRONT_STAR.getRegion());
		starImage.setOrigin(Align.center);
		starImage.setSize(1, 1);

		newModeBadge = new IconButton(GameTexture.MODE_NEW.getRegion());
		newModeBadge.setSize(64, 64);

		dailyRewardBadge = new IconButton(GameTexture.DAILY_REWARD.getRegion());
		dailyRewardBadge.setSize(64, 64);

		saleBadge = new IconButton(GameTexture.SALE.getRegion());
		saleBadge.setSize(64, 64);

		// The menu buttons stack 120 apart below playButton. Play sits at camera y + 100, so
		// ratings lands at y - 20, shop at y - 140 and test at y - 260.
		ratingsButton = new TextLabel(Strings.RATINGS.a(),
				FontStyle.MENU, 60.0f, Color.WHITE,
				GameTexture.LIGHT_BLUE_BUTTON.getRegion(),
				(this.camera.position.x - GameTexture.LIGHT_BLUE_BUTTON
						.getRegion().getRegionWidth() / 2.0f),
				(playButton.getY() - 120.0f));

		shopButton = new TextLabel(Strings.SHOP_AND_ACCOUNT.a(),
				FontStyle.MENU, 32.0f, Color.WHITE,
				GameTexture.GREEN_BUTTON.getRegion(),
				(this.camera.position.x - GameTexture.GREEN_BUTTON.getRegion()
						.getRegionWidth() / 2.0f),
				(ratingsButton.getY() - 120.0f));

		testButton = new TextLabel(Strings.TEST_SKIN.a(),
				FontStyle.MENU, 35.0f, Color.WHITE,
				GameTexture.ORANGE_BUTTON.getRegion(),
				(this.camera.position.x - GameTexture.ORANGE_BUTTON.getRegion()
						.getRegionWidth() / 2.0f),
				(shopButton.getY() - 120.0f));

		// The social icons share one row at y = 100, with their centres offset by -190, -60, +60
		// and +190 from the camera's x.
		vkButton = new IconButton(GameTexture.VK.getRegion(),
				(this.camera.position.x
						- GameTexture.VK.getRegion().getRegionWidth() / 2.0f)
						- 190, 100.0f);

		twitterButton = new IconButton(GameTexture.X_TWITTER.getRegion(),
				(this.camera.position.x
						- GameTexture.X_TWITTER.getRegion().getRegionWidth() / 2.0f)
						- 60, 100.0f);

		facebookButton = new IconButton(GameTexture.FACEBOOK.getRegion(),
				(this.camera.position.x
						- GameTexture.FACEBOOK.getRegion().getRegionWidth() / 2.0f)
						+ 60, 100.0f);
		
		discordButton = new IconButton(GameTexture.DISCORD_MAIN.getRegion(),
				(this.camera.position.x
						- GameTexture.FACEBOOK.getRegion().getRegionWidth() / 2.0f)
						+ 190, 100.0f);

		
		// Pixel mode - special
		if (Main.getSettings().isShowPixelBattle()) {
			// In pixel mode each menu button is raised, then gets a pixel texture and font. Only
			// play and shop also swap their text; ratings and test keep theirs.
			playButton.raise();
			playButton.setRegion(GameTexture.RED_BUTTON_PIXEL.getRegion());
			playButton.setFont(FontStyle.MENU_PIXEL);
			playButton.setText(Strings.PLAY_PIXEL.a());

			ratingsButton.raise();
			ratingsButton.setRegion(GameTexture.LIGHT_BLUE_BUTTON_PIXEL.getRegion());
			ratingsButton.setFont(FontStyle.MENU_PIXEL);

			shopButton.raise();
			shopButton
					.setRegion(GameTexture.GREEN_BUTTON_PIXEL.getRegion());
			shopButton.setFont(FontStyle.MENU_PIXEL);
			shopButton.setText(Strings.SHOP_AND_ACCOUNT_PIXEL.a());

			testButton.raise();
			testButton.setRegion(GameTexture.ORANGE_BUTTON_PIXEL.getRegion());
			testButton.setFont(FontStyle.MENU_PIXEL);

			vkButton.setRegion(GameTexture.VK_PIXEL.getRegion());
			facebookButton.setRegion(GameTexture.FACEBOOK_PIXEL.getRegion());
			twitterButton.setRegion(GameTexture.X_TWITTER_PIXEL.getRegion());
			discordButton.setRegion(GameTexture.DISCORD_MAIN_PIXEL.getRegion());

		}

		logoImage.setPressAction(new ToggleOptionRunnable (this));

		// With isSummerEvent() and isPortrait() both on, the social icons are moved into one row 100 below
		// testButton and enlarged to 96x96. The x nudges of 30, 20, 10 and 0 offset the growth, since setSize
		// grows from the bottom-left corner.
		if (Main.getSettings().isSummerEvent() && Main.getWorld().isPortrait()) {
			facebookButton.setY(testButton.getY() - 100);
			twitterButton.setY(testButton.getY() - 100);
			vkButton.setY(testButton.getY() - 100);
			discordButton.setY(testButton.getY() - 100);

			facebookButton.setSize(96, 96);
			twitterButton.setSize(96, 96);
			vkButton.setSize(96, 96);
			discordButton.setSize(96, 96);

			vkButton.setX(vkButton.getX() + 30);
			twitterButton.setX(twitterButton.getX() + 20);
			facebookButton.setX(facebookButton.getX() + 10);
			discordButton.setX(discordButton.getX() + 0);

		}
		// The button is pinned 10 from the right edge and 20 from the top, after its size is set
		// to 65x65, so the offsets use the final size.
		settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
		settingsButton.setSize(65, 65);
		settingsButton.setPosition(this.camera.viewportWidth - settingsButton.getWidth() - 10,
				this.camera.viewportHeight - settingsButton.getHeight() - 20);
		settingsButton.setPressAction(new ShowDialogRunnable(this));
		
		// -----------------------------------------------
		enterBonusButton = new IconButton(GameTexture.ENTERBONUS_LOGO1.getRegion());
		// This button sits 80 left of the settings button and starts hidden. render() shows it
		// only while isConnected() is true.
		enterBonusButton.setSize(65, 65);
		enterBonusButton.setPosition(settingsButton.getX() - 80, settingsButton.getY());
		enterBonusButton.setVisible(false);
		enterBonusButton.setPressAction(new ContinueGameRunnable(this));

		// -----------------------------------------------

		keyOffButton = new IconButton(
				GameTexture.KEY_OFF.getRegion(),
				30,
				this.camera.viewportHeight
						- GameTexture.KEY_OFF.getRegion().getRegionHeight()
						- 33);

		keyOffButton.setSize(74, 57);
		// Pixel mode swaps the key and settings textures but keeps their sizes and positions.
		if (Main.getSettings().isShowPixelBattle()) {
			keyOffButton.setRegion(GameTexture.KEY_OFF_PIXEL.getRegion());

			settingsButton
					.setRegion(GameTexture.SETTINGS_PIXEL.getRegion());
		}
		keyOffButton.setVisible(false);

		// ------------ Checkbox ------------

		checkBoxLeft = new TextLabel("", FontStyle.MENU, 14, Color.WHITE,
				GameTexture.CIRCLED_BLOB.getRegion());
		checkBoxLeft.setSize(24, 24);
		// With Align.right, the given x is the box's right edge. The left box spans keyOff x - 4
		// to x + 20, and the right box spans x + 20 to x + 44, so the two 24 wide boxes touch.
		// Both sit 44 below keyOffButton's vertical centre.
		checkBoxLeft.setPosition(keyOffButton.getX() + 20,
				keyOffButton.getY(Align.center) - 44, Align.right);
		checkBoxLeft.setColor(Color.YELLOW);
		checkBoxLeft.setShadow(false);
		checkBoxLeft.setVisible(false);

		// -----------------------------------------------

		checkBoxRight = new TextLabel("", FontStyle.MENU, 14, Color.WHITE,
				GameTexture.CIRCLED_BLOB.getRegion());

		checkBoxRight.setSize(24, 24);
		checkBoxRight.setPosition(keyOffButton.getX() + 44,
				keyOffButton.getY(Align.center) - 44, Align.right);
		checkBoxRight.setColor(Color.YELLOW);
		checkBoxRight.setShadow(false);
		checkBoxRight.setVisible(false);

		// -----------------------------------------------

		checkLabelRight = new TextLabel("", FontStyle.MENU, 20, Palette.TONE_06,
				null);
		// The label starts 5 right of the right checkbox and 9 below keyOffButton's bottom edge.
		checkLabelRight.setPosition(checkBoxRight.getX()
				+ checkBoxRight.getWidth() + 5, keyOffButton.getY() - 9);
		checkLabelRight.setVisible(false);
		checkLabelRight.setShadow(false);
		checkLabelRight.setAlign(Align.left);

		if (Main.getSettings().isNightMode()) {
			checkLabelRight.setTextColor(Color.WHITE);
		}

		// -----------------------------------------------

		autoLoginLabel = new TextLabel("Auto-login", FontStyle.MENU, 20,
				Palette.TONE_06, null);
		// This label is placed 35 left of the right box's right edge, so it overlaps the box area
		// rather than following it.
		autoLoginLabel.setPosition(checkBoxRight.getX()
				+ checkBoxRight.getWidth() - 35, keyOffButton.getY() - 9);
		autoLoginLabel.setVisible(false);
		autoLoginLabel.setShadow(false);
		autoLoginLabel.setAlign(Align.left);

		// -----------------------------------------------

		updateLabel = new WrappedLabel("", FontStyle.MENU, 12,
				Palette.TONE_06);
		// The label is centred 36 below keyOffButton, capped to one line within a width of 130.
		// Night mode turns its text white.
		updateLabel.setPosition(keyOffButton.getX(Align.center),
				keyOffButton.getY() - 36, Align.center);
		updateLabel.setVisible(false);
		updateLabel.setShadowEnabled(false);
		updateLabel.setWidth(130);
		updateLabel.setCentered(true);
		updateLabel.setMaxLines(1);

		if (Main.getSettings().isNightMode()) {
			updateLabel.setTextColor(Color.WHITE);
		}

		// -----------------------------------------------

		float privacyPolicyX = 0;
		// The link sits 4 from the left edge on desktop, and 34 from it on other platforms.
		if (!PlatformUtil.isDesktop()) {
			privacyPolicyX = 30;
		}

		privacyPolicyLink = new WrappedLabel(Strings.PRIVACY_POLICY.a(),
				FontStyle.MENU, 19, Palette.TONE_04);
		
		// The width is set to the measured text width, so the actor's bounds, and the area the
		// click listener receives, match the text.
		privacyPolicyLink.setWidth(privacyPolicyLink.measureWidth());
		privacyPolicyLink.setPosition(privacyPolicyX + 4, 2, Align.left);
		privacyPolicyLink
				.addListener(new PrivacyPolicyClickListener (this));
	
		
		// --

		Main.getDesktopHandler().getSkinType();
		
		if (!Main.getDesktopHandler().getSkinType()
				.equals("")) {
			Main.getDesktopHandler();
		}
		
		// --

		infoPanel = new DonatePanel();
		// The panel is placed in the top-left corner, 5 below the top. It stays hidden until the
		// login state is checked at the end of show().
		infoPanel.setPosition(20,
				this.camera.viewportHeight - infoPanel.getHeight() - 5);
		infoPanel.setWidth(300);
		infoPanel.setVisible(false);
		infoPanel.toFront();

		// This reflects the catalog's state when show() runs; render() re-reads it on every call.
		saleBadge.setVisible(Main.getCatalog().hasChanges());

		// -----------------------------------------------

		// Link all actors to stage
		stage.addActor(infoPanel);
		// Stage draws its actors in the order they were added, later ones over earlier ones. The
		// toFront() and toBack() calls further down change that order for selected actors.
		stage.addActor(logoImage);
		stage.addActor(playButton);
		stage.addActor(testButton);
		stage.addActor(starImage);
		stage.addActor(newModeBadge);
		stage.addActor(dailyRewardBadge);
		stage.addActor(saleBadge);
		stage.addActor(ratingsButton);
		stage.addActor(shopButton);

		stage.addActor(discordButton);
		stage.addActor(facebookButton);
		stage.addActor(twitterButton);
		stage.addActor(vkButton);

		stage.addActor(privacyPolicyLink);

		stage.addActor(keyOffButton);
		stage.addActor(checkLabelRight);
		stage.addActor(autoLoginLabel);
		stage.addActor(updateLabel);
		stage.addActor(checkBoxLeft);
		stage.addActor(checkBoxRight);

		stage.addActor(settingsButton);
		stage.addActor(enterBonusButton);

		// Only the bottom corners are added, and only when isSummerEvent() is on.
		if (Main.getSettings().isSummerEvent()) {
			stage.addActor(yearCornerBottomLeft);
			stage.addActor(yearCornerBottomRight);
		}
		

		// These two move to the front of everything added so far, but actors added later still
		// draw over them.
		privacyPolicyLink.toFront();
		versionLabel.toFront();
		

		// Halloween Mode
		stage.addActor(halloweenWebImage);
		// The web goes behind every other actor, while the jack image, added after it, draws on
		// top.
		halloweenWebImage.toBack();
		stage.addActor(halloweenJackImage);
		halloweenWebImage.setVisible(false);
		halloweenJackImage.setVisible(false);
		
		stage.addActor(martaLogoRight);
		stage.addActor(martaLogoLeft);
		
		martaLogoRight.setVisible(false);
		martaLogoLeft.setVisible(false);

		if (Main.getSettings().isMarchEvent() && Main.getSettings().getLanguage() == Language.RU) {
			martaLogoRight.setVisible(true);
			martaLogoLeft.setVisible(true);
		}

		// For Halloween, the key, checkbox and label actors are raised above the jack image, which
		// was added after them.
		if (Main.getSettings().isHalloween()) {
			halloweenJackImage.setVisible(true);
			halloweenWebImage.setVisible(true);
			keyOffButton.toFront();
			checkLabelRight.toFront();
			keyOffButton.toFront();
			checkBoxLeft.toFront();
			checkBoxRight.toFront();
			autoLoginLabel.toFront();
			updateLabel.toFront();
		}

		// The logo sits 100 below the top in narrow layouts and 25 below it in wide ones, centred
		// with the size of logoImageRU.
		if (!Main.getWorld().isWideLayout()) {
			logoImage.setPosition(
					(this.camera.position.x - logoImageRU.getRegionWidth() / 2.0f),
					(this.camera.viewportHeight
							- logoImageRU.getRegionHeight() - 100));
		}

		if (Main.getWorld().isWideLayout()) {
			logoImage.setPosition(
					(this.camera.position.x - logoImageRU.getRegionWidth() / 2.0f),
					(this.camera.viewportHeight
							- logoImageRU.getRegionHeight() - 25));

			// When isSmallInterface() is on, the play button sits 10 below centre; otherwise it sits 30 above
			// centre here, and the block below then moves it again.
			playButton.setPosition((this.camera.position.x - GameTexture.RED_BUTTON
					.getRegion().getRegionWidth() / 2.0f),
					Main.getSettings().isSmallInterface() ? camera.position.y - 10 : camera.position.y
							+ 30);
			// In the wide layout, all four buttons use the red button's width for their x,
			// whatever texture each one has.
			ratingsButton.setPosition( 
					(this.camera.position.x - GameTexture.RED_BUTTON
							.getRegion().getRegionWidth() / 2.0f),
					(playButton.getY() - 120.0f));

			shopButton
					.setPosition(
							(this.camera.position.x - GameTexture.RED_BUTTON
									.getRegion().getRegionWidth() / 2.0f),
							(ratingsButton.getY() - 120.0f));

			testButton
					.setPosition(
							(this.camera.position.x - GameTexture.RED_BUTTON
									.getRegion().getRegionWidth() / 2.0f),
							(shopButton.getY() - 120.0f));

			// The social icons become a left-aligned column at camera x - 500. Each one lines up
			// with the vertical centre of one menu button, plus 5, 10, 15 and 20.
			vkButton.setPosition(this.camera.position.x - 500,
					playButton.getY(Align.center) + 5, Align.left);
			twitterButton.setPosition(this.camera.position.x - 500,
					ratingsButton.getY(Align.center) + 10, Align.left);
			facebookButton.setPosition(this.camera.position.x - 500,
					shopButton.getY(Align.center) + 15, Align.left);
			
			discordButton.setPosition(this.camera.position.x - 500,
					testButton.getY(Align.center) + 20, Align.left);

			// Without isSmallInterface(), the buttons are 100 high and stacked exactly 100 apart, so they touch
			// with no gap, instead of 120 apart.
			if (!Main.getSettings().isSmallInterface()) {
				float xCenterPoint = this.camera.position.x
						- GameTexture.RED_BUTTON.getRegion().getRegionWidth()
						/ 2;

				// With play at camera y - 30, the 100 high buttons land at y - 130, y - 230 and y
				// - 330.
				playButton.setPosition(xCenterPoint, this.camera.position.y - 30);
				playButton.setHeight(100);
				ratingsButton.setHeight(100);
				shopButton.setHeight(100);
				testButton.setHeight(100);

				ratingsButton.setPosition(xCenterPoint, playButton.getY()
						- 100);
				shopButton.setPosition(xCenterPoint, ratingsButton.getY()
						- 100);
				testButton.setPosition(xCenterPoint, shopButton.getY()
						- 100);
			}
		}

		// The star's centre sits on playButton's right edge, 10 above its bottom, so half of the
		// star overhangs the button.
		starImage.setSize(128, 128);
		starImage.setPosition(
				playButton.getRight() - starImage.getWidth() / 2,
				playButton.getY() + 10);
		starImage.setPressAction(new ShowRunnable(this));

		// This badge and dailyRewardBadge share the same spot, 30 inside shop's right edge and 68
		// above its bottom. Both start hidden.
		newModeBadge.setPosition(
				shopButton.getX() + shopButton.getWidth() - 30,
				shopButton.getY() + 68);
		newModeBadge.toFront();
		newModeBadge.setVisible(false);

		dailyRewardBadge.setPosition(
				shopButton.getX() + shopButton.getWidth() - 30,
				shopButton.getY() + 68);
		dailyRewardBadge.toFront();
		dailyRewardBadge.setVisible(false);

		// The sale badge overlaps shop's left edge by 6 and keeps the visibility set from the
		// catalog earlier.
		saleBadge.setPosition(shopButton.getX() - 6, shopButton.getY() + 58);
		saleBadge.toFront();

		// The update prompt appears only when isInitialized() is false and the version is above 49000.
		// If isReady() is true it shows right away with a store action; otherwise it is delayed by
		// 1000 ms.
		if (!Main.getInstance().isInitialized()  && Main.getDataStore().getVersion() > 49000) {
			if (Main.getDataStore().isReady()) {
				Main.getGame().showConfirmDialog(Strings.UPDATE_IS_REQUIRED.a(),
						Strings.NEW_VERSION_DESCRIPTION_ANDROID.a(), Strings.DOWNLOAD.a(),

						new OpenStoreRunnable(this), null);
			} else {
				// When the data store is not ready yet, the launcher runs after 1000 ms.
				ThreadUtil.runOnMainThreadDelayed(1000L, new UpdateDialogLauncher(this));
			}
		}

		// -----------------------------------------------
		// Button actions region
		// -----------------------------------------------

		playButton.setPressAction(new EulaDialogLauncher(this));
		
		ratingsButton.setPressAction(new ScreenDismissRunnable(this));

		vkButton.setPressAction(new OpenVkLinkRunnable(this));
		twitterButton.setPressAction(new OpenTwitterLinkRunnable(this));
		facebookButton.setPressAction(new OpenFacebookLinkRunnable(this));
		discordButton.setPressAction(new ResetGameRunnable(this));
		
		shopButton.setPressAction(new PauseGameRunnable(this));
		testButton.setPressAction(new ResumeGameRunnable(this));
		
		// The second argument is read once, when show() runs; it is not refreshed later.
		keyOffButton.addPressAction(new LogoutLauncher(this), Main.getProfile().isRequestPending());

		// When isPrivacyPolicyOffered() is false, the privacy policy dialog opens 400 ms after the screen is shown. An
		// Android user with isPrivacyPolicyOffered() true but isConsentSetYes() false gets setConsentYes() called once instead, which is
		// logged as setting consent.
		if (!Main.getSettings().isPrivacyPolicyOffered()) {
			Gdx.app.log("OneSignal", "This is new user");
			ThreadUtil.runOnMainThreadDelayed(400L, new PrivacyPolicyDialogLauncher(this));
		} else {
			if (!Main.getSettings().isConsentSetYes() && PlatformUtil.isAndroid()) {
				Gdx.app.log("OneSignal", "This is old android user, first time run after update");
				Gdx.app.log("OneSignal", "Consent set to yes");
				Main.getDesktopHandler();
				Main.getSettings().setConsentYes();
			}
		}

		// When consent is on for Android, the only effect here is a log line.
		if (Main.getSettings().isConsentSetYes() && PlatformUtil.isAndroid()) {
			Gdx.app.log("OneSignal", "Consent status is Enabled");
		}

		// Runs after every earlier z-order change, so the logo and the auto-login label end up on
		// top.
		logoImage.toFront();
		autoLoginLabel.toFront();

		// With isSummerEvent() on, this replaces the logo press action set earlier with ToggleOptionRunnable,
		// and adds actions to the two lower year corners. The two upper corners are never added to
		// the stage.
		if (Main.getSettings().isSummerEvent()) {
			logoImage
					.setPressAction(new YearBoxLauncherA(this));
			yearCornerBottomRight.setPressAction(
					new YearBoxLauncherB(this));
			yearCornerBottomLeft
					.setPressAction(new YearBoxLauncherC(this));
		}

		// This sets the starting state; render() then corrects it each frame when isLoggedIn()
		// changes.
		if (Main.getProfile().isLoggedIn()) {
			infoPanel.setVisible(true);
			infoPanel.toFront();
			keyOffButton.setVisible(false);
		} else {
			infoPanel.setVisible(false);
			keyOffButton.setVisible(true);
			keyOffButton.toFront();
		}

	}

	
	
	@Override
	public void render(float delta) {
		
		// Runs every frame, so a change in language or event flags changes logoRegion on the next
		// frame.
		refreshLogo();

		// This overrides the vertical offset used in show() (100 below the top when isWideLayout() is
		// false). From the first frame on, the logo sits 110 below the top, based on logoImage's own
		// size.
		if (!Main.getWorld().isWideLayout()) {
			// Unlike show(), the centring here uses logoImage's own size instead of the size of
			// logoImageRU.
			logoImage.setPosition(
					camera.position.x - logoImage.getWidth() / 2,
					this.camera.viewportHeight - logoImage.getHeight() - 110);
		}

		if (Main.getWorld().isWideLayout()) {
			logoImage.setPosition(camera.position.x - logoImage.getWidth() / 2,
					this.camera.viewportHeight - logoImage.getHeight() - 25);
		}

		// Both images are hidden every frame and shown again below only while isMarchEvent() is on and the
		// language is Russian. Turning the setting off therefore hides them on the next frame.
		martaLogoLeft.setVisible(false);
		martaLogoRight.setVisible(false);

		// The badge follows the catalog each frame, so it appears or disappears as soon as
		// hasChanges() flips.
		saleBadge.setVisible(Main.getCatalog().hasChanges());

		// The badge is only ever switched on here. Nothing in render() hides it again once isAdminkaPanelVisible() has
		// been true.
		if (Main.getSettings().isAdminkaPanelVisible()) {
			dailyRewardBadge.setVisible(true);
		}

		// The pulse only moves while the badge is visible. A hidden badge keeps its last alpha and
		// direction.
		if (dailyRewardBadge.isVisible()) {
			if (pulseRising) {
				pulseAlpha += 0.004f;
			} else {
				pulseAlpha -= 0.004f;
			}

			if (pulseAlpha > 1.0f) {
				pulseRising = !pulseRising;
			}

			if (pulseAlpha < 0.70f)
				pulseRising = !pulseRising;

			dailyRewardBadge.setColor(1, 1, 1, pulseAlpha);
		}
		
		dailyRewardBadge.setPressAction(new DailyRewardDialogLauncher(this));

		// Advance the auto-login dots every 20 frames
		dotFrameCounter++;
		// The check is > 20, so the index moves on the 21st call, and then the counter restarts at
		// 0.
		if (dotFrameCounter > 20) {
			dotIndex++;
			dotFrameCounter = 0;
		}

		if (dotIndex > 3) {
			dotIndex = 0;
		}

		// For example, dotIndex 2 gives "..", which renders as "Auto-login..".
		switch (dotIndex) {

		case 0: {
			dotsSuffix = "";
			break;
		}

		case 1: {
			dotsSuffix = ".";
			break;
		}
		case 2: {
			dotsSuffix = "..";
			break;

		}
		case 3: {
			dotsSuffix = "...";
			break;
		}

		default: {
			dotsSuffix = "";
		}
		}

		if (Main.getSettings().isMarchEvent() && Main.getSettings().getLanguage() == Language.RU) {
			martaLogoLeft.setVisible(true);
			martaLogoRight.setVisible(true);
			
			// The left image is pinned to the origin, and the right one sits flush with the right
			// edge using its region width.
			martaLogoLeft.setPosition(0, 0);
			
			martaLogoRight.setPosition(camera.viewportWidth - GameTexture.V_MARTA_LOGO_BR.getRegion().getRegionWidth(), 0);
		}

		if (Main.getSettings().isHalloween()) {
			halloweenJackImage.setVisible(true);
			// The jack image is resized to 110x110 every frame and placed relative to the logo's
			// current position, with different offsets for the Russian logo.
			halloweenJackImage.setSize(110, 110);

			if (Main.getSettings().getLanguage() == Language.RU) {
				halloweenJackImage.setPosition(logoImage.getX() - 15, logoImage.getY() + 78);
			} else {
				halloweenJackImage.setPosition(logoImage.getX() + 0, logoImage.getY() + 64);
			}
		} else {
			// The web image is only ever shown in show(); here it can only be hidden.
			halloweenJackImage.setVisible(false);
			halloweenWebImage.setVisible(false);
		}

		starImage.setVisible(false);

		// The star shows only while getQuestModeKey() returns a non-empty string. It is hidden first
		// on every frame, so an empty string hides it on the next frame.
		if (Main.getDataStore().getQuestModeKey().length() > 0) {
			starImage.setVisible(true);
			starImage.toFront();
			starImage.setSize(128, 128);
		}

		// The label shows only while isDonateRequested() is true, with the dot suffix computed
		// above.
		if (Main.getProfile().isDonateRequested()) {
			autoLoginLabel.setVisible(true);
			autoLoginLabel.setText("Auto-login" + dotsSuffix);
		} else {
			autoLoginLabel.setVisible(false);
		}

		// These two checks keep the info panel and keyOffButton mutually exclusive, following
		// isLoggedIn(). Each branch only fires on a mismatch, so the z-order is not touched on frames
		// where nothing has changed.
		if (!infoPanel.isVisible() && Main.getProfile().isLoggedIn()) {
			infoPanel.setVisible(true);
			infoPanel.toFront();
			keyOffButton.setVisible(false);
		}

		if (infoPanel.isVisible() && !Main.getProfile().isLoggedIn()) {
			infoPanel.setVisible(false);
			keyOffButton.setVisible(true);
			keyOffButton.toFront();
		}

		// Keeps the bonus button's visibility equal to isConnected(), changing it only when the two differ.
		if (enterBonusButton.isVisible()) {

			// Only a mismatch triggers setVisible(), so a steady connection state leaves the
			// button alone.
			if (!Main.getSettings().isConnected()) {
				enterBonusButton.setVisible(false);
			}

		} else {

			if (Main.getSettings().isConnected()) {
				enterBonusButton.setVisible(true);
			}
		}

		// Called after every state change for this frame, so the base render sees the updated
		// actors.
		super.render(delta);
	}

	/**
	 * Builds nothing; it only calls Main.getScreens().quit().
	 */
	@Override
	protected void buildContent() {
		Main.getScreens().quit();
	}

	/**
	 * Picks the logo region from the settings. Later checks override earlier ones, so the order
	 * sets priority: plain, then isNewYearSeason(), then isSummerEvent(), then isMarchEvent() with Russian, then pixel. Each step
	 * except the isMarchEvent() one has an English and a Russian variant chosen by getLanguage().
	 */
	private void refreshLogo() {
		// Refresh dynamic logo states
		TextureRegion updatedLogo = GameTexture.LOGO_EN.getRegion();

		if (Main.getSettings().getLanguage() == Language.RU) {
			updatedLogo = GameTexture.LOGO_RU.getRegion();
		}

		if (Main.getSettings().isNewYearSeason()) {
			updatedLogo = GameTexture.LOGO_NY_EN.getRegion();

			if (Main.getSettings().getLanguage() == Language.RU) {
				updatedLogo = GameTexture.LOGO_NY_RU.getRegion();
			}
		}

		if (Main.getSettings().isSummerEvent()) {
			updatedLogo = GameTexture.YEAR10_LOGO_EN.getRegion();

			if (Main.getSettings().getLanguage() == Language.RU) {
				updatedLogo = GameTexture.YEAR10_LOGO_RU.getRegion();
			}
		}
	
		if (Main.getSettings().isMarchEvent() && Main.getSettings().getLanguage() == Language.RU) {
			updatedLogo = GameTexture.V_MARTA_LOGO_MAIN.getRegion();
		}
	
		
		// Pixel logos apply only when isSummerEvent() is off, so the isSummerEvent() logo wins over pixel mode even
		// though pixel is checked last.
		if (Main.getSettings().isShowPixelBattle() && !Main.getSettings().isSummerEvent()) {
			updatedLogo = GameTexture.LOGO_PIXEL_EN.getRegion();

			if (Main.getSettings().getLanguage() == Language.RU) {
				updatedLogo = GameTexture.LOGO_PIXEL_RU.getRegion();
			}
		}

		if (this.logoRegion != updatedLogo) {
			this.logoRegion = updatedLogo;
		}	
	}

	/**
	 * Asks the platform for leave to show notifications. Only Android reaches it, after the
	 * privacy policy is accepted; the desktop build has nothing to ask.
	 */
	final void requestNotificationsPermission() {
	}

	/**
	 * Static, so callers pass in the screen. Every runnable is built with that screen and passed
	 * in the order SignOutRunnable, EulaDeclineRunnable, NoOpRunnableA, after the Accept and
	 * Decline labels. The title is a fixed English string, while the other texts come from
	 * Strings.
	 */
	static void showEulaDialog(MainMenuScreen screen) {
		Main.getGame().showDialog("End User License Agreement", Strings.EULA.a(), Strings.ACCEPT.a(),
				Strings.DECLINE.a(), new SignOutRunnable(screen), new EulaDeclineRunnable(screen),
				new NoOpRunnableA(screen));
	}

	/**
	 * Follows the same pattern as showEulaDialog: the Go back and Quit labels come first, then
	 * WarningGoBackRunnable, ExitAppRunnable and NoOpRunnableB, each built with the given screen.
	 */
	static void showMustAcceptDialog(MainMenuScreen screen) {
		Main.getGame().showDialog(Strings.WARNING_TITLE.a(), Strings.MUST_ACCEPT.a(), Strings.GO_BACK.a(),
				Strings.QUIT_THE_GAME.a(), new WarningGoBackRunnable(screen), new ExitAppRunnable(screen),
				new NoOpRunnableB(screen));
	}

}
