package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import java.util.Iterator;
import java.util.Map;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;
import pw.mirivia.ui.popup.DonatePanel;

/**
 * Test skins: a button that loads a picture from the device as a new test skin, then one row per
 * saved test skin, newest first, each opening the test skin dialog. The key icon logs out.
 */
public final class ShopScreen extends DonateScreen2 {

	IconButton keyIcon;
	Actor loginPanel;
	Actor keyPanel;
	Actor logOutPanel;
	Actor infoPanel;
	Texture skinTexture;

	@Override
	public final void show() {
		super.show();
		boolean loggedIn = Main.getProfile().isLoggedIn();
		keyIcon = new IconButton((loggedIn ? GameTexture.KEY_ON : GameTexture.KEY_OFF).getRegion(),
				backButton.getX(Align.right) + 25, camera.viewportHeight - GameTexture.KEY_OFF.getRegion().getRegionHeight() - 33);
		keyIcon.setSize(74, 57);
		keyIcon.setPressAction(new LogOutTask(this));
		keyPanel = new IconButton(GameTexture.CIRCLED_BLOB.getRegion(), keyIcon.getX() + 20, keyIcon.getY() - 30);
		keyPanel.setSize(24, 24);
		keyPanel.setColor(Color.YELLOW);
		loginPanel = new WrappedLabel(Main.getSettings().getDonateId(), FontStyle.MENU, 20, Palette.TONE_06, keyIcon.getX() + 50, keyIcon.getY() - 9);
		logOutPanel = new WrappedLabel(Strings.LOG_OUT.get(), FontStyle.MENU, 12, Palette.TONE_06, keyIcon.getX(Align.center), keyIcon.getY() - 36);
		infoPanel = new DonatePanel();
		infoPanel.setPosition(keyIcon.getX(Align.right) + 150, camera.viewportHeight - infoPanel.getHeight() - 5);
		infoPanel.setWidth(300);
		for (Actor panel : new Actor[] { keyIcon, keyPanel, loginPanel, logOutPanel, infoPanel }) {
			panel.setVisible(loggedIn || panel == keyIcon);
			stage.addActor(panel);
		}
		IconButton uploadButton = createItemButton(GameTexture.DONATE_SKIN_ICON.getRegion(), Strings.TEST_SKIN.get(), null, LIGHT_TEXT);
		uploadButton.setPressAction(new ShopSkinAction(this));
		contentTable.row().padTop(40);
		contentTable.add(uploadButton);
		for (Iterator it = Main.getSettings().getSettingsMapDescending().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = entry.getValue().toString().length() > 0 ? entry.getValue().toString() : Strings.SKIN_TEST_NAME_DUMMY.get();
			IconButton row = createItemButton(GameTexture.DONATE_SKIN_ICON.getRegion(), name, null, LIGHT_TEXT);
			row.setPressAction(new SkinValueSaver(this, entry.getKey().toString(), entry.getValue().toString()));
			// The row's icon is the blob group's second actor; while it has no region it asks for
			// the test skin on every draw, until the skin is loaded.
			IconButton icon = (IconButton) ((Group) row.getChildren().get(0)).getChildren().get(1);
			icon.clearRegion();
			icon.setUnavailableAction(new StickerSetLoader(this, entry.getKey().toString(), icon));
			contentTable.row().padTop(20);
			contentTable.add(row);
		}
	}

	final void rebuild() {
		show();
	}

	final void refresh() {
		rebuild();
	}

	/**
	 * Back leaves for the main menu, where the test skin button is.
	 */
	@Override
	protected final void buildContent() {
		Main.getScreens().restart();
	}
}
