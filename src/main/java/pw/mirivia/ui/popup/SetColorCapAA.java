/*
 * Color callback that stores the chosen color as the button 13 color, then calls fullscreenOption3
 * on the owner, so that call already sees it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.app.Main;

final class SetColorCapAA implements ColorCallback
{
    private SettingsScreen owner;

    SetColorCapAA(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onColorSelected(int index, Color color)
    {
        Main.getSettings().setButton13Color(color);
        owner.fullscreenOption3();
    }
}
