/*
 * Rebuilds the mode screen's button table from owner.modes, one row per mode: an optional
 * description icon, the mode button, and a star for the quest-mode server's mode. It then posts a
 * ScrollListTask that reads reset.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameMode2;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

import java.util.Objects;

final class RefreshListTask implements Runnable {
	
	final boolean reset;
	final GameModeScreen owner;

	RefreshListTask(GameModeScreen parent, boolean reset){
		this.owner = parent;
		this.reset = reset;
	}
	
	@Override
	public final void run(){
		owner.table.clear();
		GameMode2 current = null;
		GameServer server;
		// current stays null when no server matches the quest-mode key, so no row gets the star.
		if((server = Main.getDataStore().findServer(Main.getDataStore().getQuestModeKey())) != null) {
			current = server.getMode();
		}
		TextureRegion favouriteIcon = GameTexture.DQ_FRONT_STAR64.getRegion();
		
		// A new mark is made on each rebuild; current == item compares references, so only the
		// same GameMode2 instance gets it.
		owner.favouriteMark = new IconButton(favouriteIcon);
		
		for (int i = 0; i < owner.modes.size; i++) {
			GameMode2 item = (GameMode2) owner.modes.get(i);
			
			TextureRegion region = GameTexture.BLUE_BUTTON.getRegion();
			TextureRegion allow = GameTexture.BLUE_BUTTON_OFFLINE.getRegion();
			
			// ZOMBIE rows use the offline texture when offline servers are shown, and are skipped
			// with no press action otherwise.
			if(Objects.equals(item.getName(), "ZOMBIE")){
				if(Main.getSettings().isViewOfflineServers()){
					region = allow;
				} else {
					continue;
				}
			}
			
			// The y position counts from i, so skipped items still take a slot: i = 2 on a 1280 px
			// viewport gives 1280 - 100 - 300 = 880.
			TextLabel button = new TextLabel(item.getName(),
					FontStyle.MENU, 48f, Color.WHITE, region,
					owner.camera.position.x - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
					owner.camera.viewportHeight - 100 - (i + 1) * 100);
			
			if(item.getName().equalsIgnoreCase("Team Base Defend"))
				button.setFontSize(42f);
			
			if(item.getName().equalsIgnoreCase("WeekEnd Special"))
				button.setFontSize(40f);

			if(item.getName().equalsIgnoreCase("Gigantic Special"))
				button.setFontSize(40f);

			TextureRegion img;
			if((img = item.getIcon()) != null){

				IconButton icon = new IconButton(img, button.getX(), button.getY());
				icon.addActor(new IconButton(GameTexture.SIGN_RED.getRegion(), icon.getWidth() - 32, 0));
				
				// The icon's red sign child sits 32 px inside the icon's right edge, and
				// padLeft(-32) pulls the icon 32 px left in the table.
				owner.table.add(icon).padLeft(-32);
				
				icon.setPressAction(new ShowDescriptionTask(this, item));
				
			}


				if (Main.getWorld().isLandscape()) {
						if (current == item) {
							owner.table.add(button);
							owner.favouriteMark.setPosition(button.getRight(),button.getY());
							owner.table.add(owner.favouriteMark);
						} else {
							owner.table.add(button);

						}
					}
				else if (current == item) {
					owner.table.add(button);
					owner.favouriteMark.setPosition(button.getRight(),button.getY());
					owner.table.add(owner.favouriteMark);

			} else {
				// In portrait a non-starred button spans two columns in place of button plus star;
				// landscape sets no colspan.
				owner.table.add(button).colspan(2);
			}
			owner.table.row();
			button.addPressAction(new SelectItemTask(this, item), Main.getDataStore().isLoading());
		}
		ThreadUtil.runOnMainThread(new ScrollListTask(this));
	}
}
