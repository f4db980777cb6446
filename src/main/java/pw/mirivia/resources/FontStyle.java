/*
 * Lazily builds and caches one libgdx BitmapFont per constant from a FreeType font file under
 * fonts/, then draws text with it through the world's batch at a requested pixel size. Each draw
 * method sets the font's scale to the requested size divided by the generation size, draws, and
 * resets the scale to 1. A color chosen before drawing is left on the font for later calls. When
 * the named file or glyph generation fails, getFont falls back to movavi.otf or to the prebuilt
 * movavi-30 bitmap font. dispose, disposeAll and the reset methods drop cached fonts, so the next
 * getFont call rebuilds them.
 */
package pw.mirivia.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.Hinting;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import pw.mirivia.app.Main;

public enum FontStyle implements Disposable {

    /**
     * Each constant gives a file, a generation size in pixels and whether to draw a border.
     * MENU_ROUNDED_BORDER is the only constant using the one-argument constructor, so it alone
     * gets size 48 with border width 3.
     */
    MENU("movavi.otf", 32, false),
    MENU_BIG("movavi.otf", 64, false),
    MENU_PIXEL("pixel.otf", 40, false),
    MENU_ROUNDED("movavi.otf", 48, true),
    MENU_ROUNDED_BORDER("movavi.otf"),
    GAME("arial.otf", 32, false),
    BLOB("arial.otf", 70, true);

    /**
     * Not final: resetToMovavi and resetToArial rewrite it for MENU and MENU_ROUNDED after
     * disposing their fonts.
     */
    private String fileName;
    private int size;
    /**
     * Cache filled by getFont and cleared by dispose; null means the font has not been generated
     * yet.
     */
    private BitmapFont font;
    /**
     * Kept open after generation while the font is incremental, because glyphs are then rendered
     * on demand from it; disposed together with the font.
     */
    private FreeTypeFontGenerator generator;
    private boolean bordered;
    /**
     * Only a value other than 1 makes getFont use the wider brown border; the three-argument
     * constructor always stores 1.
     */
    private int borderWidth;

    FontStyle(String fileName, int size, boolean bordered) {
        this.fileName = fileName;
        this.size = size;
        this.bordered = bordered;
        this.borderWidth = 1;
    }

    FontStyle(String fileName) {
        this.fileName = fileName;
        this.size = 48;
        this.bordered = true;
        this.borderWidth = 3;
    }

    public final int getSize() {
        return size;
    }

    public final BitmapFont getFont() {
        if (font == null) {
            FreeTypeFontParameter parameter = new FreeTypeFontParameter();
            try {
                // If opening the named file throws, movavi.otf is loaded instead; if that also
                // fails, the exception leaves getFont.
                generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + fileName));
            } catch (Exception e) {
                Gdx.app.error("Font", "loading failed", e);
                generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/movavi.otf"));
            }
            parameter.size = size;
            parameter.borderStraight = false;
            parameter.hinting = Hinting.Medium;
            parameter.incremental = true;
            parameter.gamma = 3;
            // Appends the Cyrillic alphabet and '›' to the default character set. '›' must be
            // present because it becomes the missing-glyph substitute further down.
            parameter.characters = parameter.characters + "абвгдеёжзийклмнопрстуфхцчшщъыьэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ›";
            if (bordered) {
                parameter.genMipMaps = Main.getSettings().isMipMapsEnabled();
                parameter.borderColor = Color.BLACK;
                parameter.borderWidth = 1;
                // A black 1-pixel border is the default; only a width other than 1, which is 3 for
                // MENU_ROUNDED_BORDER, switches to a brown border of that width.
                if (borderWidth != 1) {
                    parameter.borderWidth = borderWidth;
                    parameter.borderColor = Color.BROWN;
                }
                parameter.borderGamma = 3;
            } else {
                parameter.genMipMaps = false;
            }
            // Filters follow genMipMaps, because MipMapLinearLinear needs mipmap levels, which
            // exist only when they were generated.
            if (parameter.genMipMaps) {
                parameter.minFilter = TextureFilter.MipMapLinearLinear;
                parameter.magFilter = TextureFilter.Linear;
            } else {
                parameter.minFilter = TextureFilter.Linear;
                parameter.magFilter = TextureFilter.Linear;
            }

            try {
                font = generator.generateFont(parameter);
            } catch (Exception e) {
                // fall back to the prebuilt bitmap font without mipmaps
                Gdx.app.error("Font", "loading failed", e);
                // The bitmap font is 30 pixels, so size is overwritten to keep setScale's divisor
                // right: a 60-pixel draw scales by 2. Clearing genMipMaps and incremental makes
                // the filter loop below use Linear and disposes the generator. The settings change
                // turns mipmaps off for bordered fonts generated later.
                font = new BitmapFont(Gdx.files.internal("fonts/movavi-30.fnt"));
                size = 30;
                Main.getSettings().setMipMapsEnabled(false);
                parameter.genMipMaps = false;
                parameter.incremental = false;
            }

            font.setColor(Color.WHITE);
            // Characters absent from the font are drawn as '›'.
            font.getData().missingGlyph = font.getData().getGlyph('›');
            // Fractional positions keep scaled text from snapping to whole pixels.
            font.setUseIntegerPositions(false);
            if (parameter.genMipMaps) {
                for (int i = 0; i < font.getRegions().size; i++) {
                    font.getRegions().get(i).getTexture().setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
                }
            } else {
                for (int i = 0; i < font.getRegions().size; i++) {
                    font.getRegions().get(i).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
            }
            // Only the fallback path clears incremental, so the generator is disposed there and
            // kept in every other case.
            if (!parameter.incremental) {
                generator.dispose();
                generator = null;
            }
        }
        return font;
    }

    public final void setColor(Color color) {
        getFont().setColor(color);
    }

    public final void setScale(float fontSize) {
        // Scale is the requested size over the generation size; for MENU (32), a request of 16
        // gives 0.5.
        getFont().getData().setScale(fontSize / size);
    }

    public final GlyphLayout draw(CharSequence cs, float size, float x, float y, int align) {
        try {
            if (align == Align.center) {
                // Centered text is raised by a third of its size: at size 30, y grows by 10.
                y = y + size / 3;
            }
            setScale(size);
            GlyphLayout glyphLayout = getFont().draw(Main.getWorld().getBatch(), cs, x, y, 0, align, false);
            // The scale is reset because every caller of this constant shares one font object. The
            // color is not reset.
            getFont().getData().setScale(1);
            return glyphLayout;
        } catch (Exception e) {
            // Any failure is logged with the text and reported as a null layout instead of being
            // thrown.
            Gdx.app.error("draw", String.valueOf(cs), e);
            return null;
        }
    }

    private GlyphLayout drawWrapped(CharSequence cs, float x, float y, float width) {
        try {
            // Always uses size 26 and centered lines, with the same third-of-size offset that draw
            // applies.
            y = y + 26 / 3f;
            setScale(26);
            GlyphLayout glyphLayout = getFont().draw(Main.getWorld().getBatch(), cs, x, y, width, Align.center, true);
            getFont().getData().setScale(1);
            return glyphLayout;
        } catch (Exception e) {
            Gdx.app.error("draw", String.valueOf(cs), e);
            return null;
        }
    }

    /**
     * Draws text in the given color at the location.
     *
     * @param align alignment to location
     * @return glyphLayout for inspection of data, or null if drawing failed
     */
    public final GlyphLayout drawColored(CharSequence cs, float size, Color color, float x, float y, int align) {
        getFont().setColor(color);
        return draw(cs, size, x, y, align);
    }

    public final GlyphLayout drawColoredWrapped(CharSequence cs, Color color, float x, float y, float width) {
        getFont().setColor(color);
        return drawWrapped(cs, x, y, width);
    }

    /**
     * Passes Align.left, so the text starts at x and gets none of the vertical offset that draw
     * applies for Align.center.
     */
    public final GlyphLayout drawColoredCentered(CharSequence cs, float size, Color color, float x, float y) {
        getFont().setColor(color);
        return draw(cs, size, x, y, Align.left);
    }

    // cuts the text to the target width without an ellipsis
    public final GlyphLayout drawTruncated(CharSequence cs, float size, float x, float y, int targetWidth, int align) {
        try {
            y = y + size / 3;
            setScale(size);
            // Unlike draw, the third-of-size offset is applied for every alignment.
            GlyphLayout glyphLayout = getFont().draw(Main.getWorld().getBatch(), cs, x, y, 0, cs.length(), targetWidth, align, true, "");
            getFont().getData().setScale(1);
            return glyphLayout;
        } catch (Exception e) {
            Gdx.app.error("drawTruncate", String.valueOf(cs), e);
            return null;
        }
    }

    public final GlyphLayout drawTruncatedColored(CharSequence cs, float size, Color color, float x, float y, int targetWidth, int align) {
        getFont().setColor(color);
        return drawTruncated(cs, size, x, y, targetWidth, align);
    }

    public final GlyphLayout drawMultiLine(CharSequence cs, float size, float x, float y, float targetWidth, int align) {
        try {
            if (align == Align.center)
                y = y + size / 3;
            setScale(size);

            String.valueOf(cs).contains("формация");
            // A null truncate string lets the text wrap onto new lines within targetWidth instead
            // of being cut.
            GlyphLayout glyphLayout = getFont().draw(Main.getWorld().getBatch(), cs, x, y, 0, cs.length(), targetWidth, align, true, null);
            getFont().getData().setScale(1);
            return glyphLayout;
        } catch (Exception e) {
            Gdx.app.error("drawMultiLine", String.valueOf(cs), e);
            return null;
        }
    }

    public final GlyphLayout drawMultiLineColored(CharSequence cs, float size, Color color, float x, float y, float targetWidth, int horizontalAlignment) {
        getFont().setColor(color);
        cs.equals("Язык");
        return drawMultiLine(cs, size, x, y, targetWidth, horizontalAlignment);
    }

    @Override
    public final void dispose() {
        // Nulling both fields lets a later getFont call rebuild the font from the current
        // fileName.
        if (font != null) {
            font.dispose();
            font = null;
        }
        if (generator != null) {
            generator.dispose();
            generator = null;
        }
    }

    /**
     * Fonts released here are regenerated on next use, so the constants stay usable afterwards.
     */
    public static void disposeAll() {
        for (FontStyle fontStyle : FontStyle.values()) {
            fontStyle.dispose();
        }
    }

    /**
     * Returns early when both constants already use movavi.otf, so their fonts are not rebuilt.
     * Otherwise each font is disposed before its fileName changes, and getFont loads the new file
     * on next use. Other constants keep their files and cached fonts.
     */
    public static void resetToMovavi() {
        if (MENU.fileName.equals("movavi.otf")
                &&
                MENU_ROUNDED.fileName.equals("movavi.otf")) {
            return;
        }
        MENU.dispose();
        MENU.fileName = "movavi.otf";
        MENU_ROUNDED.dispose();
        MENU_ROUNDED.fileName = "movavi.otf";
    }

    /**
     * Works like resetToMovavi, but for arial.otf.
     */
    public static void resetToArial() {
        if (MENU.fileName.equals("arial.otf")
                &&
                MENU_ROUNDED.fileName.equals("arial.otf")) {
            return;
        }
        MENU.dispose();
        MENU.fileName = "arial.otf";
        MENU_ROUNDED.dispose();
        MENU_ROUNDED.fileName = "arial.otf";
    }
}
