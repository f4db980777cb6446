/*
 * Button actor that draws text, with an optional drop shadow, over its IconButton image. With a
 * texture, the text is truncated to the actor's width minus wrapMargin and centred on the actor's
 * vertical middle; without one, it is drawn untruncated at the actor's position. A disabled label
 * fades its text and shadow using DISABLED_TINT's alpha.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.resources.FontStyle;

import static pw.mirivia.resources.Palette.TONE_01;

public class TextLabel extends IconButton {
    private float spacing;
    protected float fontSize;
    protected FontStyle font;
    protected CharSequence text;
    protected Color color;
    protected boolean shadow;
    private int align;
    private int wrapMargin;
    private int offsetX;
    private int offsetY;

    public TextLabel(CharSequence text, FontStyle font, float fontSize, Color color, TextureRegion textureRegion) {
        this(text, font, fontSize, color, textureRegion, 0, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public TextLabel(CharSequence text, FontStyle font, float fontSize, Color color, TextureRegion textureRegion, float x, float y) {
        super(textureRegion, x, y);
        this.spacing = x;
        this.font = font;
        this.fontSize = fontSize;
        this.color = color;
        this.align = Align.center;
        this.shadow = true;
        this.offsetY = 0;
        // setText also names the actor after the text, so the text must not be null.
        setText(text);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        Color color1;
        Color color2;
        if (disabled) {
            // Working on copies keeps the alpha changes off shared colour objects such as TONE_01.
            color1 = color.cpy();
            color1.a = DISABLED_TINT.a * 2f;
            color2 = TONE_01.cpy();
            color2.a = DISABLED_TINT.a / 4f;
        } else {
            color1 = color;
            color2 = TONE_01;
        }

        float lineOffset = 0;
        if (String.valueOf(text).contains("\n") && getTexture() != null) {
            // On a textured label, multi-line text moves up by a quarter of the texture height
            // less 5: an 80 px texture gives 15.
            lineOffset = getTexture().getHeight() / 4 - 5;
        }
        if (getTexture() != null) {
            if (shadow) {
                // The shadow offset grows with font size but is at least 3: size 34 gives 2.83, so
                // 3, and size 48 gives 4. The shadow is drawn first, right and down, so the text
                // covers it.
                float offset = Math.max(3f, this.fontSize / 12f);
                font.drawTruncatedColored(text, fontSize, color2,
                        getX() + offset + offsetX + 0, getY(Align.center) + lineOffset - offset + offsetY,
                        (int) getWidth() - wrapMargin, align);
            }
            font.drawTruncatedColored(text, fontSize, color1, getX() + offsetX + 0, getY(Align.center) + lineOffset + offsetY,
                    (int) getWidth() - wrapMargin, align);
        } else {
            if (shadow) {
                float offset = Math.max(3f, fontSize / 12f);
                font.drawColored(text, fontSize, color2, getX() + offset, getY() - offset + offsetY, align);
            }
            font.drawColored(text, fontSize, color1, getX(), getY() + offsetY, align);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        setName(text.toString());
    }

    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public final void setFont(FontStyle font) {
        this.font = font;
    }

    public final void setAlign(int align) {
        this.align = align;
    }

    public final void setOffsetX(int offsetX) { this.offsetX = offsetX; }

    /**
     * Moves the text 7 px up for all later draws; no method in this class lowers it again.
     */
    public final void raise() {
        offsetY = 7;
    }

    public final void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public final void setTextColor(Color color) {
        this.color = color;
    }
}
