/*
 * Lazy holder: JVM class initialization creates the one Palette when this class is first used.
 */
package pw.mirivia.domains;

final class PaletteHolder {

    static final Palette INSTANCE = new Palette();

}
