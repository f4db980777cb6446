/*
 * Fills a BaseWindow with one label per ColorChoice value, in enum order. Each label sits on its
 * own table row and has a listener that saves that choice.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.app.ColorChoice;
import pw.mirivia.ui.TextLabel;

/**
 * This window lists all color choices.
 * Clicking one stores it in the settings
 * and closes the window.
 */
public final class ColorChoiceDialog extends BaseWindow {

    public ColorChoiceDialog() {
        super(Strings.CHOOSE_COLOR, false);
    }

    @Override
    protected void populateContent() {
        for (ColorChoice color : ColorChoice.values()) {
            // Each label shows the enum's toString text. Its x is the inherited camera's x minus
            // half the SPINNER1 region width.
            TextLabel item = new TextLabel(
                color.toString(), FontStyle.MENU, 40f, Palette.TONE_06,
                GameTexture.SPINNER2.getRegion(),
                camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
                0);
            item.setShadow(false);
            contentTable.add(item);
            contentTable.row();

            item.addListener(new ColorChoiceItemListener(this, color));
        }
    }
}
