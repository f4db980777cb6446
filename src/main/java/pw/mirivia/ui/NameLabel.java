package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;

/**
 * A text label drawn next to a flag or an alternative icon.
 * 
 */
public class NameLabel extends TextLabel {
    
    /**
     * Drawn instead of the flag while iconChecker reports active.
     */
    private TextureRegion icon;
    private Checkable iconChecker;
    /**
     * Draw sizes are divided by this value, so 2 draws the image at half its region size.
     */
    private float iconScale;
    private float iconOffsetX;
    
    /**
     * Create a name label with a flag and an alternative icon.
     * 
     * @param text
     *            The label's text
     * @param font
     *            The font type to draw this text with
     * @param color
     *            The text color
     * @param flag
     *            The flag associated with the text
     * @param icon
     *            The icon drawn instead of the flag while the icon checker is active
     * @param x
     *            The x position of the label
     */
    public NameLabel(String text, FontStyle font, Color color, TextureRegion flag, TextureRegion icon, float x) {
        // Only this constructor shifts the text 15 pixels left; the others leave the offset at 0.
        super(text, font, 25.f, color, flag, x, 0.f);
        
        this.icon = icon;
        this.iconScale = 1;
        this.iconOffsetX = -15;
        this.setShadow(false);
        
        // Show a hand cursor on hover
        this.addListener(new LabelHoverListener(this));
        
    }
    
    public NameLabel(String text, FontStyle font, float fontSize, Color color, TextureRegion flag, TextureRegion icon, float x, float y) {
        super(text, font, fontSize, color, flag, x, y);
        
        this.icon = icon;
        this.iconScale = 1;
        this.setShadow(false);
        
        // Show a hand cursor on hover
        this.addListener(new LabelCursorListener(this));
        
    }
    
    /**
     * This constructor adds no hover-cursor listener.
     */
    public NameLabel(String text, FontStyle font, float fontSize, Color color, TextureRegion flag, TextureRegion icon, float x, float y, float iconScale) {
        super(text, font, fontSize, color, flag, x, y);
        this.icon = icon;
        this.iconScale = iconScale;
        this.setShadow(false);
    }
    
    /**
     * Draw the image associated with the text
     * 
     * @param batch
     *            The sprite batch to draw on
     * @param parentAlpha
     *            Final alpha transparency
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // When disabled, the image alpha comes from DISABLED_TINT while the RGB stays from the
        // actor color.
        if (this.disabled) {
            batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, DISABLED_TINT.a);
        } else {
            batch.setColor(this.getColor());
        }
        
        if (this.iconChecker != null && this.iconChecker.isActive()) {
            batch.draw(this.icon, this.getX(), this.getY(), this.icon.getRegionWidth() / this.iconScale, this.icon.getRegionHeight() / this.iconScale);
        } else {
            batch.draw(this.region, this.getX(), this.getY(), this.region.getRegionWidth() / this.iconScale, this.region.getRegionHeight() / this.iconScale);
        }
        
        if (this.shadow) {
            float drawY = this.getY(Align.center) - 5;
            // The shadow is drawn 5 pixels right of the text and 5 pixels below centre. The offset
            // uses texture width, not region width.
            this.font.drawColoredCentered(this.text, this.fontSize, Palette.TONE_01, this.getX() + (this.getTexture().getWidth() / this.iconScale) + 15 + 5, drawY);
        }
        
        Color colorSelect;
        
        if (this.disabled) {
            // The color is copied so that changing the alpha does not change the shared label
            // color.
            colorSelect = this.color.cpy();
            colorSelect.a = DISABLED_TINT.a;
        } else {
            colorSelect = this.color;
        }
        
        float drawY = this.getY(Align.center) + (this.fontSize / 3);
        // Only the 20-size, half-scale combination drops the text by 15 pixels.
        if (this.fontSize == 20 && this.iconScale == 2) {
            drawY = this.getY(Align.center) + (this.fontSize / 3) - 15;
        }
        this.font.drawColoredCentered(this.text, this.fontSize, colorSelect, this.getX() + (this.getTexture().getWidth() / this.iconScale) + 15 + this.iconOffsetX, drawY);
    }
    
    /**
     * Sets the label's text and resizes the label to fit it.
     * 
     * @param text
     *            The text rendered by the label
     */
    @Override
    public final void setText(CharSequence text) {
        this.text = text;
        this.font.setScale(this.fontSize);
        // The width uses the unscaled region size plus 15-pixel spacing, regardless of iconScale.
        this.setWidth(new GlyphLayout(this.font.getFont(), text).width + this.region.getRegionWidth() + 15);
        this.setHeight(this.region.getRegionHeight() + 5);
    }
    
    public final boolean hasIcon() {
        if (this.iconChecker != null && this.iconChecker.isActive()) {
            return true;
        }
        
        return false;
    }
    
    public final void setIconChecker(Checkable checker) {
        this.iconChecker = checker;
    }
    
}
