/*
 * Drag listener that moves the SettingsScreen by the pointer's offset from the point where the
 * drag began.
 */
package pw.mirivia.ui.popup;

final class DragMoveListener2 extends com.badlogic.gdx.scenes.scene2d.utils.DragListener
{
    private float startX;

    private float startY;

    private SettingsScreen owner;

    DragMoveListener2(SettingsScreen owner)
    {
        super();

        this.owner = owner;
    }

    @Override
    public final void dragStart(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer)
    {
        // The grab point is kept so that each later drag event can measure its offset from it.
        this.startX = x;
        this.startY = y;
    }

    @Override
    public final void drag(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer)
    {
        // Start (10,5), pointer now at (14,8): the owner moves by (4,3).
        owner.moveBy(x - this.startX, y - this.startY);
    }
}
