package pw.mirivia.ui.popup;

/**
 * Lets the whole dialog be dragged by its title bar.
 */
final class DialogDragListener extends com.badlogic.gdx.scenes.scene2d.b.j {

    private KeybindDialog target;
    private float downX, downY;

    DialogDragListener(KeybindDialog dialog) {
        this.target = dialog;
    }

    @Override
    public void a(float x, float y) {
        downX = x;
        downY = y;
    }

    @Override
    public void b(float x, float y) {
        // Each move is measured from the press point, which stays fixed relative to the group as
        // it moves.
        final float dX = x - downX;
        final float dY = y - downY;
        this.target.moveBy(dX, dY);
    }
}
