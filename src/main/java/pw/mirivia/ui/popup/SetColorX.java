/*
 * Color callback that stores the chosen color as the button 8 color, then calls fullscreenOption3
 * on the owner, so that call already sees it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.app.Main;

final class SetColorX implements ColorCallback
{
    private SettingsScreen owner;

    SetColorX(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onColorSelected(int index, Color color)
    {
        Main.getSettings().setButton8Color(color);
        owner.fullscreenOption3();
    }
}
