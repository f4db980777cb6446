/*
 * Text actor that draws content with a FontStyle at a given size, either wrapped multi-line from
 * its top edge or truncated to its width, with an optional shadow 5 right and 5 down. updateLayout
 * temporarily scales the shared font to measure the height, then resets the scale to 1.
 * setMaxLines, setFontSize, setTextColor, setWidth and setWrap call it. setContent,
 * setShadowEnabled and setCentered do not, so the height can lag until another of those setters
 * runs. Markup is enabled on the shared font only during draw.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;

/**
 * Текстовая метка с переносом строк и необязательной тенью
 */
public final class WrappedLabel extends Actor {
    private boolean markup;
    private CharSequence content;
    private FontStyle font;
    private Color  textColor;
    private int maxLines;
    private boolean centered;
    private boolean wrap = true;
    private float fontSize;
    private boolean shadow;
    private boolean leftAligned;

    public WrappedLabel(final CharSequence content, final FontStyle font, final float fontSize, Color textColor) {
        this(content, font, fontSize, textColor, 0, 0, false);
    }
    
    /**
     * The byte argument only selects this overload; it builds a left-aligned label at 0,0.
     */
    public WrappedLabel(final CharSequence content, final FontStyle font, final float fontSize, Color textColor, final byte raw) {
        this(content, font, fontSize, textColor, 0, 0, true);
    }

    public WrappedLabel(final CharSequence content, final FontStyle font, final float fontSize, Color textColor, final float x, final float y) {
        this(content, font, fontSize, textColor, x, y, false);
    }

    public WrappedLabel(final CharSequence content, final FontStyle font, final float fontSize, Color textColor, final float x, final float y, final boolean leftAligned) {
        super();
        this.content = content;
        this.font = font;
        this.fontSize = fontSize;
        this.textColor = textColor;
        // Defaults: up to 8 lines, no shadow, not centred, markup on.
        this.maxLines = 8;
        this.shadow = false;
        this.centered = false;
        this.markup = true;
        this.leftAligned = leftAligned;
        setPosition(x, y);
        // Width is still 0 here, so the first measured height is taken without wrapping.
        updateLayout();
    }
    
    @Override
    public void act(final float delta) {
    	;
    }

    @Override
    public final void draw(Batch batch, float delta) {
    	// An unsized label gets width = content length × fontSize, e.g. 10 characters at 20 gives
    	// 200; this setWidth also recomputes the height.
    	if (getWidth() == 0) {
    		setWidth(content.length() * fontSize);
    	}
    	// Markup is switched on only for this draw and set back to false at the end, because the
    	// font data is shared with every other user of the same FontStyle.
    	font.getFont().getData().markupEnabled = markup;;
    	if (shadow) {
        	// The shadow uses the same drawing mode as the text below when centred; otherwise the
        	// shadow is always wrapped, even for left-aligned text.
        	if (centered) {
                font.drawTruncatedColored(content, fontSize, Palette.TONE_01, getX() + 5, getY() - 5, (int)getWidth(), maxLines);    	        
        	} else {
                font.drawMultiLineColored(content, fontSize, Palette.TONE_01, getX() + 5, getY(Align.top) - 5, getWidth(), maxLines);
        	}
    	}
    	if (centered) {
            font.drawTruncatedColored(content, fontSize, textColor, getX(), getY(), (int)getWidth(), maxLines);    	        
    	} else {
    		if (leftAligned) {
                // The left-aligned text is drawn truncated and offset 5 right and 5 down from the
                // actor position.
                font.drawTruncatedColored(content, fontSize, textColor, getX() + 5, getY() - 5, (int) getWidth(), maxLines);
    		} else {
                font.drawMultiLineColored(content, fontSize, textColor, getX(), getY(Align.top), getWidth(), maxLines);    			
    		}
    	}
    	font.getFont().getData().markupEnabled = false;;
	}
	
	public final void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		updateLayout();
	}

	public final CharSequence getContent() {
		return content;
	}

	public final void setContent(CharSequence content) {
		this.content = content;
	}

	public final void setFontSize(float fontSize) {
		this.fontSize = fontSize;
		updateLayout();
	}
	
	public final void setShadowEnabled(boolean shadow) {
		this.shadow = shadow;
	}

	public final float getFontSize() {
		return fontSize;
	}

	public final void setTextColor(Color textColor) {
		this.textColor = textColor;
		updateLayout();
	}
	
	@Override
	public void setWidth(float width) {
	    super.setWidth(width);
	    updateLayout();
	}
	
	public final void setWrap(boolean wrap) {
		this.wrap = wrap;
		updateLayout();
	}

	public final void setCentered(boolean centered) {
		this.centered = centered;
	}

	public void updateLayout() {
		// Scale is fontSize over the base size, e.g. 20 with a base of 40 gives 0.5. The scale
		// goes back to 1 after measuring, so other drawers see the normal scale. Wrapping uses the
		// width minus 10 and only applies when the width is positive.
		font.getFont().getData().setScale(fontSize / font.getSize());		
    	setHeight(new GlyphLayout(font.getFont(), content, textColor, getWidth() - 10, maxLines, wrap && getWidth() > 0.0f).height);
		font.getFont().getData().setScale(1);
	}

    /**
     * Unwrapped width at the label's font size, measured against an unlimited target width;
     * returns 0 if the font, content or color is null.
     */
    public float measureWidth() {
        if (font == null || content == null || textColor == null) {
            return 0;
        }
        font.getFont().getData().setScale(fontSize / font.getSize());
        final float width = new GlyphLayout(font.getFont(), content, textColor, Float.MAX_VALUE, maxLines, getWidth() > 0.0f).width;
        font.getFont().getData().setScale(1);
        return width;
    }
	
}
