/*
 * A group that draws one texture region over its bounds, tinted by its state.
 * IconButtonTouchListener marks a touch as pressed and, on release, stores its action as
 * pendingAction. The next act runs that action, so actions added with addPressAction run during
 * act rather than inside input handling. Locked buttons draw in the pressed tone and ignore
 * touches, and disabled ones draw faded and ignore touch-down. When the region has no texture,
 * draw runs the unavailable action instead.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.resources.Palette;

public class IconButton extends Group {
    
    /**
     * May be null; draw then draws no region and runs unavailableAction.
     */
    protected TextureRegion region;
    
    protected boolean pressed;
    protected boolean hovered;
	protected boolean disabled;
    // Used for persistent pressed states
    protected boolean locked;
    
    protected Runnable pendingAction;
    private Runnable unavailableAction;
    /**
     * RGBA8888 white with alpha byte 0x60, about 0.38, used for disabled buttons and their
     * children.
     */
    protected static final Color DISABLED_TINT = new Color(0xFFFFFF60);
    
    protected ToastMessage tooltip;
    
    // Lowers the drawn alpha while it is above zero
    private float fadeTimer;
    /**
     * Local touch position of the last accepted touch-down, written by IconButtonTouchListener.
     */
    float touchX;
    float touchY;    
    
    public IconButton(TextureRegion region) {
        this(region, 0, 0);
    }
    
    public IconButton(TextureRegion region, float x, float y) {
        this.setPosition(x, y);
        
        this.touchX = 0;
        this.touchY = 0;
        
        // With a null region the size is left untouched, so callers size the button themselves.
        if (region != null) {
            this.setSize(region.getRegionWidth(), region.getRegionHeight());
            this.region = region;
        }
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        
        if (this.pressed && pendingAction != null) {
            // The field is cleared before running, so an action that arms a new pending action
            // keeps it.
            final Runnable action = pendingAction;
            pendingAction = null;
            this.pressed = false;
            
            action.run();
        }
        
        // Decay the fade timer
        if (this.fadeTimer > 0) {
            // Falls by 3 per second: from 1 it reaches zero in about a third of a second.
            this.fadeTimer -= delta * 3f;
        }
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(disabled){
            batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, DISABLED_TINT.a);
        }else if (this.fadeTimer > 0) {
            // The timer is subtracted from the alpha: alpha 1 with timer 0.6 draws at 0.4.
            batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, Math.min(parentAlpha, ((this.getColor().a) - this.fadeTimer)));
        } else {
            batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, Math.min(parentAlpha, this.getColor().a));
        }
        
        if (this.getTexture() != null) {
            
            // Indicate that this button is pressed or locked
            if (this.pressed || this.locked) {
                // Pressed or locked replaces the whole tint, alpha included, with the palette
                // tone.
                batch.setColor(Palette.TONE_05);
            } else if (this.hovered && !this.disabled) {
            	batch.setColor(this.getColor().r * Palette.TONE_10.r, this.getColor().g * Palette.TONE_10.g, this.getColor().b * Palette.TONE_10.b, this.getColor().a * parentAlpha);
            }
            
            batch.draw(this.region, this.getX(), this.getY(), this.getWidth(), this.getHeight());
            
            // Reset color
            if (this.pressed || this.locked || this.hovered) {
                batch.setColor(Color.WHITE);
            }
            
        }else{
            if(this.unavailableAction!=null) this.unavailableAction.run();
        }
        // Children are drawn with the disabled alpha too.
        super.draw(batch, disabled?DISABLED_TINT.a:parentAlpha);
    }
    
    public final Texture getTexture() {
        if (this.region != null) {
            return this.region.getTexture();
        }
        return null;
    }
    
    public final void setRegion(TextureRegion region) {
        this.region = region;
    }
    
    public final void clearRegion() {
        this.region = null;
    }
    
    public final void setPressAction(Runnable action) {
        this.addPressAction(action, false);
    }
    
    /**
     * Each call adds another listener, so calling this or setPressAction again stacks a second
     * action instead of replacing the first.
     */
    public final void addPressAction(Runnable action, boolean showLoading) {
        this.addListener(new IconButtonTouchListener(this, showLoading, action));
    }
    
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }
    
    public final void setHovered(boolean hovered) {
        this.hovered = hovered;
    }
    
    public final void setUnavailableAction(Runnable unavailableAction){
        this.unavailableAction = unavailableAction;
    }

	public final boolean isDisabled() {
		return disabled;
	}

	public final void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
    
}
