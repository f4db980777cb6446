package pw.mirivia.cell;

import com.badlogic.gdx.graphics.Color;

/**
 * One queued pixel of the pixel-art canvas, in field coordinates; size 200 erases the pixel.
 */
final class Pixel {
    final int x;
    final int y;
    final Color color;
    final int size;

    Pixel(final int x, final int y, final Color color, final int size) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.size = size;
    }
}
