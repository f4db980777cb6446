/*
 * Popup showing a sticker set as a grid of 150 px buttons on a panel centred on the camera. With
 * no set given, it shows the set found for the selected skin id, and each button gets a
 * RemoveSlotRunnable with its 1-based position. Every toFront rebuilds all children and listeners,
 * and act repositions the panel each frame with the same height rule. An optional extra actor
 * enlarges the panel and sits in the frame beneath it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.nicks.Sticker;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

public final class StickerMenu extends Group {
	private OrthographicCamera camera = Main.getWorld().getCamera();
    
	private TextLabel titleButton;
	private IconButton windowBackground;
    private IconButton frame;
    private IconButton glow;
    protected StickerSet sticker;
    private IconButton extraActor;

	public StickerMenu(StickerSet sticker, IconButton extraActor) {
        this.sticker = sticker;
        this.extraActor = extraActor;
		toFront();
	}
	
	@Override
	public final void toFront() {
		super.toFront();
		// Group.clear removes children, actions and listeners, so a rebuild never stacks
		// duplicates.
		clear();
		
		String title;
		if (sticker == null) {
            title = Strings.STICKERS.getText();
        } else {
            title = sticker.getTitle();
            // A title of the form "first / second" shows the second part, or the first when the
            // language is RU; any later parts are ignored.
            if (title.contains(" / ")) {
				String[] pair = title.split(" / ");
				title = pair[1];
				if (Main.getSettings().getLanguage() == Language.RU) {
					title = pair[0];
				}
			}
		}

        int panelHeight = 410;
        if (extraActor != null) {
            // Example: an 80 px extra actor makes the panel 410 + 80 + 20 = 510 px high.
            panelHeight += (int) extraActor.getHeight() + 20;
        }
		// The title sits panelHeight/2 above the camera centre and the panel's top meets it, so
		// the panel spans the camera centre ± panelHeight/2.
		titleButton = new TextLabel(title, 
                                    FontStyle.MENU, 40, 
								    Color.WHITE, GameTexture.WINDOW1.getRegion(),
                                    camera.position.x-GameTexture.WINDOW1.getRegion().getRegionWidth()/2, 
                                    camera.position.y+panelHeight/2);
                                
                                
		windowBackground = new IconButton(GameTexture.WINDOW2.getRegion(), 
									camera.position.x-GameTexture.WINDOW2.getRegion().getRegionWidth()/2,
									titleButton.getY()-panelHeight);
        windowBackground.setHeight(panelHeight);
        
		// Hangs the frame just below the panel's bottom edge, in the panel's coordinates.
		frame = new IconButton(GameTexture.WINDOW3.getRegion(), 0,
                -GameTexture.WINDOW3.getRegion().getRegionHeight());

		glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth+200, camera.viewportHeight+200);
        glow.setColor(Color.BLACK);
		            
        addActor(glow);
		addActor(titleButton);
		addActor(windowBackground);
        windowBackground.addActor(frame);
        if (extraActor != null) {
            // Placed inside the frame, centred on the panel's width, with its bottom edge 30 px
            // up.
            extraActor.setPosition(windowBackground.getWidth()/2, 30, Align.bottom);
            frame.addActor(extraActor);
        }
		          
        // Same condition StickerRemoveListener checks before acting on a title click.
        if (sticker == null && Main.getProfile().isAdmin()) {
            TextLabel download = new TextLabel("...", FontStyle.MENU, 40, Color.WHITE, null,
                    titleButton.getWidth()-40, 33);
            titleButton.addActor(download);
        }

        glow.addListener(new StickerMenuCloseListener(this));
		titleButton.addListener(new StickerRemoveListener(this));
		windowBackground.addListener(new PanelClickListener2(this));
		frame.addListener(new PanelTouchListener(this));
	
        // When no set is found, the panel keeps the first title and shows no sticker buttons.
        StickerSet stickerSet = Main.getMediaStore().getItem(sticker != null ? sticker.getId() : Config.getSelectedSkinId());
        if (stickerSet != null) {
            title = stickerSet.getTitle();
            if (title.contains(" / ")) {
				String[] pair = title.split(" / ");
				title = pair[1];
				if (Main.getSettings().getLanguage() == Language.RU) {
					title = pair[0];
				}
			}
            titleButton.setText(title);
            
            Sticker[] stickers = stickerSet.getStickers();
            if (stickers != null) {
                for (int index = 0; index < stickers.length; index++) {
                    Sticker st = stickers[index];          
                    // Three columns 170 px apart from x 55, and rows 160 px apart from the top; in
                    // a 410 px panel, index 4 is column 1, row 1, at x 225, y 85.
                    IconButton button = new IconButton(st.getTexture(), 
                        45 + 10 + (index % 3) * (150 + 20), 
                        panelHeight - 15 - index / 3 * (150 + 10) - 150);
                    button.setSize(150, 150);
                    button.setUnavailableAction(new ApplyStickerRunnable(this, button, st));
                    windowBackground.addActor(button);
                    if (sticker == null) {
                        // Slot numbers are 1-based, so the first sticker passes 1.
                        button.setPressAction(new RemoveSlotRunnable(this, index + 1));
                    } else {
                        button.addListener(new PanelHitListener(this));
                    }
                }
            }
        }
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
        // Recomputed every frame with the toFront rule, so the title and panel follow the camera
        // and the extra actor's height.
        int panelHeight = 410;
        if (extraActor != null) {
            panelHeight += (int) extraActor.getHeight() + 20;
        }
		if (glow != null) {
			glow.setPosition(-100, -100);
			glow.setSize(camera.viewportWidth+200, camera.viewportHeight+200);
		}
		if (titleButton != null) {
			titleButton.setPosition(camera.position.x-GameTexture.WINDOW1.getRegion().getRegionWidth()/2, 
									camera.position.y+panelHeight/2);
		}
		if (windowBackground != null) {
			windowBackground.setPosition(camera.position.x-GameTexture.WINDOW2.getRegion().getRegionWidth()/2, 
								titleButton.getY()-panelHeight);
		}
		if (frame != null) {
			frame.setPosition(0, -GameTexture.WINDOW3.getRegion().getRegionHeight());
		}
	}
}
