/*
 * Handles clicks and hover on the buff area of a DonatePanel, and each handler acts only while the
 * panel's buffGroup is visible. A click opens, through Gdx.net.openURI, a URI built from two
 * string resources around the donate ID from settings. Entering the area shows the glowBuff
 * highlight and leaving hides it; both also set glowBack to its default tint.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class DonateClickListener extends ClickListener {

    private DonatePanel panel;

    DonateClickListener(DonatePanel p) {
        this.panel = p;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (panel.buffGroup.isVisible()) {
            Gdx.net.openURI(Strings.DONATE_BUFF_1.getText() + Main.getSettings().getDonateId() + Strings.DONATE_BUFF_2.getText());
        }
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        if (panel.buffGroup.isVisible()) {
            panel.glowBack.setColor(new Color(0xdddddd55));
            panel.glowBuff.setVisible(true);
        }
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        if (panel.buffGroup.isVisible()) {
            panel.glowBack.setColor(new Color(0xdddddd55));
            panel.glowBuff.setVisible(false);
        }
    }
}
