/*
 * Color callback that stores the chosen color as the button 11 color, then calls fullscreenOption3
 * on the owner, so that call already sees it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.app.Main;

final class SetColorCapA implements ColorCallback
{
    private SettingsScreen owner;

    SetColorCapA(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onColorSelected(int index, Color color)
    {
        Main.getSettings().setButton11Color(color);
        owner.fullscreenOption3();
    }
}
