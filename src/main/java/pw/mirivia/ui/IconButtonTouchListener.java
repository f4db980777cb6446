/*
 * Drives IconButton's press state. A left touch-down on an unlocked, enabled button sets pressed.
 * A release that is not cancelled stores the action as pendingAction for the button's next act.
 * With showLoading, touch-down shows a spinner and a loading text panel, and the panel is removed
 * if the press is cancelled. Enter and exit keep the hovered flag current.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class IconButtonTouchListener extends ClickListener {
    private IconButton owner;
    private boolean showLoading;
    private Runnable action;
    
    IconButtonTouchListener(IconButton owner, boolean showLoading, Runnable action) {
        this.owner = owner;
        this.showLoading = showLoading;
        this.action = action;
    }
    
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == Buttons.LEFT && !this.owner.locked && !owner.isDisabled()) {
            
            if (this.showLoading) {
                
                // Show spinner
                Main.getGame().showMenuDialogFlag(true);
                
                // Indicate loading
                this.owner.tooltip = Main.getGame().showTextPanel((CharSequence) Strings.LOADING.get());
            }
            
            // Cursor position
            this.owner.touchX = x;
            this.owner.touchY = y;
            
            // Set will-be pressed flag
            this.owner.pressed = true;
            
            // Returning true makes this listener receive the matching touchUp.
            return true;
        }
        return false;
    }
    
    @Override
    public final void touchUp (InputEvent event, float x, float y, int pointer, int button) {
        // Only mobile checks the release position against the bounds; a cancelled touch focus
        // cancels on any platform.
        if (button == Buttons.LEFT && !this.owner.locked) {
            // Cancel when touch leaves the actor's bounds
            if ((Main.getSettings().isMobile()
                    && (x < 0 
                    || y < 0 
                    || x > this.owner.getWidth()
                    || y > this.owner.getHeight()))
                    || event.isTouchFocusCancel()) {
                this.owner.pressed = false;
                Main.getGame().hideLoading();
            }
            
            // pressed stays true until the button's act runs the action and clears it.
            if (this.owner.pressed) {
                this.owner.pendingAction = action;
            } else {
                if (this.owner.tooltip != null) {
                    this.owner.tooltip.remove();
                }
            }
        }
    }
    
    @Override
    public final void enter (InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);
        this.owner.hovered = true;
    }
    
    @Override
    public final void exit (InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.exit(event, x, y, pointer, fromActor);
        this.owner.hovered = false;
    }
    
}
