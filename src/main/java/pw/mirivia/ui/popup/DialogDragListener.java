/*
 * Lets the keybind dialog be dragged by its title bar, the actor this listener is attached to.
 * dragStart keeps the grab point in that actor's local coordinates, and drag moves the whole
 * dialog by the offset from it.
 */
package pw.mirivia.ui.popup;

final class DialogDragListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {

    private KeybindDialog target;
    private float downX, downY;

    DialogDragListener(KeybindDialog dialog) {
        this.target = dialog;
    }

    @Override
    public void dragStart(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
        downX = x;
        downY = y;
    }

    @Override
    public void drag(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
        // Because the title bar moves with the dialog, the grabbed point returns under the pointer
        // after each move: grabbed at (100, 20) with the pointer now at (110, 25) gives moveBy(10,
        // 5).
        final float dX = x - downX;
        final float dY = y - downY;
        this.target.moveBy(dX, dY);
    }
}
