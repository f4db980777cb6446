/*
 * Handles clicks and hover on the main area of a DonatePanel through its glowBack highlight. A
 * click switches to the game with Main.getGame().showGame(). Entering raises the alpha byte of
 * glowBack's tint from 0x55 to 0x99, and leaving sets it back to 0x55.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class DonateHoverListener extends ClickListener {

    private DonatePanel panel;

    DonateHoverListener(DonatePanel p) {
        this.panel = p;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Main.getGame().showGame();
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        panel.glowBack.setColor(new Color(0xdddddd99));
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        panel.glowBack.setColor(new Color(0xdddddd55));
    }
}
