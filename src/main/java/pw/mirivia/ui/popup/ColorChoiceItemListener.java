/*
 * Handles a click on one colour entry. It stores that ColorChoice as the team colour in the shared
 * settings, then calls remove() on the dialog it was built for.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.ColorChoice;
import pw.mirivia.app.Main;

final class ColorChoiceItemListener extends ClickListener {

    private ColorChoiceDialog screen;
    private ColorChoice color;

    ColorChoiceItemListener(ColorChoiceDialog screen, ColorChoice color) {
        this.screen = screen;
        this.color = color;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Main.getSettings().setTeamColor(color);
        screen.remove();
    }

}
