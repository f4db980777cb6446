package pw.mirivia.ui.popup;

/**
 * Moves the owner by how far the pointer has travelled since the press that started the drag.
 */
final class DragMoveListener2 extends com.badlogic.gdx.scenes.scene2d.b.j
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
    public final void a(float x, float y)
    {
        // The press point is stored so each later move is measured from the same origin.
        this.startX = x;
        this.startY = y;
    }

    @Override
    public final void b(float x, float y)
    {
        // Offset from the start, for example start (10,5) and now (14,2) gives moveBy(4,-3).
        owner.moveBy(x - this.startX, y - this.startY);
    }
}
