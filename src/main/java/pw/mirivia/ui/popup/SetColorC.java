/*
 * Color callback that stores the chosen color as the gradient center color, then calls
 * fullscreenOption3 on the owner, so that call sees it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.app.Main;

final class SetColorC implements ColorCallback
{
    private SettingsScreen owner;

    SetColorC(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onColorSelected(int index, Color color)
    {
        Main.getSettings().setGradientCenterColor(color);
        owner.fullscreenOption3();
    }
}
