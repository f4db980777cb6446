/*
 * Color callback that stores the chosen color as the W color, then calls fullscreenOption3 on the
 * owner, so that call already sees it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.app.Main;

final class SetColorE implements ColorCallback
{
    private SettingsScreen owner;

    SetColorE(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onColorSelected(int index, Color color)
    {
        Main.getSettings().setWColor(color);
        owner.fullscreenOption3();
    }
}
