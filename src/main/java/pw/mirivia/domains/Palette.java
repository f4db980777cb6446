/*
 * Holds two fixed lookup tables of libGDX colors, both built once in the constructor: an indexed
 * color list and a ramp of evenly spaced grays. Callers pick entries by index through getColor and
 * getGray. They normally reach the shared instance through getInstance, which leaves construction
 * to PaletteHolder. The Color objects are returned directly, not copied, so changing one changes
 * it for every later caller.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public final class Palette {

    /**
     * Indexed colors: 127 entries, so valid indices are 0 to 126, in the order of the adds in the
     * constructor.
     */
    private Array /* <Color> */ colors;

    /**
     * Gray ramp of 13 entries, indices 0 to 12, running from the darkest to the lightest.
     */
    private Array /* <Color> */ grays;

    /**
     * The colors Array is created ordered, with capacity 128 and component type Color, so the 127
     * adds below fit without the backing array growing.
     */
    public Palette() {
        colors = new Array(true, 128, Color.class);

        // The libGDX Color constructor reads each int as a packed RGBA8888 value, one byte each
        // for red, green, blue and alpha from the high byte down. Inserting or removing a line
        // here shifts the index of every later color.
        colors.add(new Color(-1));
        colors.add(new Color(3368703));
        colors.add(new Color(862362111));
        colors.add(new Color(862375167));
        colors.add(new Color(3381759));
        colors.add(new Color(39423));
        colors.add(new Color(52479));
        colors.add(new Color(26367));
        colors.add(new Color(6711039));
        colors.add(new Color(6724095));
        colors.add(new Color(10079487));
        colors.add(new Color(6737151));
        colors.add(new Color(3394815));
        colors.add(new Color(65535));
        colors.add(new Color(859045887));
        colors.add(new Color(859019775));
        colors.add(new Color(1721342463));
        colors.add(new Color(10066431));
        colors.add(new Color(869059839));
        colors.add(new Color(13434879));
        colors.add(new Color(10092543));
        colors.add(new Color(6750207));
        colors.add(new Color(862388223));
        colors.add(new Color(859032831));
        colors.add(new Color(1718000127));
        colors.add(new Color(865691391));
        colors.add(new Color(13408767));
        colors.add(new Color(16764159));
        colors.add(new Color(16777215));
        colors.add(new Color(869072895));
        colors.add(new Color(865730559));
        colors.add(new Color(1721368575));
        colors.add(new Color(1718026239));
        colors.add(new Color(1711341567));
        colors.add(new Color(1711328511));
        colors.add(new Color(865678335));
        colors.add(new Color(13395711));
        colors.add(new Color(16751103));
        colors.add(new Color(1728040191));
        colors.add(new Color(1728053247));
        colors.add(new Color(1724710911));
        colors.add(new Color(-1714618369));
        colors.add(new Color(-1717960705));
        colors.add(new Color(-1721303041));
        colors.add(new Color(-1724645377));
        colors.add(new Color(-1727987713));
        colors.add(new Color(6684927));
        colors.add(new Color(13369599));
        colors.add(new Color(16711935));
        colors.add(new Color(1728027135));
        colors.add(new Color(-1711289089));
        colors.add(new Color(-855638017));
        colors.add(new Color(-858980353));
        colors.add(new Color(-862322689));
        colors.add(new Color(-865665025));
        colors.add(new Color(-869007361));
        colors.add(new Color(-872349697));
        colors.add(new Color(-1728000769));
        colors.add(new Color(3342591));
        colors.add(new Color(10040319));
        colors.add(new Color(869020671));
        colors.add(new Color(1728014079));
        colors.add(new Color(-1711302145));
        colors.add(new Color(-855651073));
        colors.add(new Color(-3342337));
        colors.add(new Color(-6684673));
        colors.add(new Color(-10027009));
        colors.add(new Color(-16711681));
        colors.add(new Color(-872362753));
        colors.add(new Color(1711302399));
        colors.add(new Color(862322943));
        colors.add(new Color(10027263));
        colors.add(new Color(1728001023));
        colors.add(new Color(-1711315201));
        colors.add(new Color(-855664129));
        colors.add(new Color(-13057));
        colors.add(new Color(-3355393));
        colors.add(new Color(-6697729));
        colors.add(new Color(-10040065));
        colors.add(new Color(-13382401));
        colors.add(new Color(-872375809));
        colors.add(new Color(-1724671489));
        colors.add(new Color(858980607));
        colors.add(new Color(1721303295));
        colors.add(new Color(-1711328257));
        colors.add(new Color(-855677185));
        colors.add(new Color(-26113));
        colors.add(new Color(-3368449));
        colors.add(new Color(-6710785));
        colors.add(new Color(-10053121));
        colors.add(new Color(-13395457));
        colors.add(new Color(-869033473));
        colors.add(new Color(-1728013825));
        colors.add(new Color(1717974015));
        colors.add(new Color(-1714683649));
        colors.add(new Color(-855690241));
        colors.add(new Color(-39169));
        colors.add(new Color(-3381505));
        colors.add(new Color(-6723841));
        colors.add(new Color(-10066177));
        colors.add(new Color(-16750849));
        colors.add(new Color(-865691137));
        colors.add(new Color(-1724684545));
        colors.add(new Color(-1717999873));
        colors.add(new Color(-859045633));
        colors.add(new Color(-65281));
        colors.add(new Color(-3407617));
        colors.add(new Color(-6736897));
        colors.add(new Color(-10092289));
        colors.add(new Color(-11513601));
        colors.add(new Color(-872388865));
        colors.add(new Color(1711289343));
        colors.add(new Color(-1721355265));
        colors.add(new Color(-862387969));
        colors.add(new Color(-6749953));
        colors.add(new Color(-865730305));
        colors.add(new Color(-13434625));
        colors.add(new Color(-16776961));
        colors.add(new Color(-872414977));
        colors.add(new Color(-1728039937));
        colors.add(new Color(1714618623));
        colors.add(new Color(-1721368321));
        colors.add(new Color(-869072641));
        colors.add(new Color(-1724710657));
        colors.add(new Color(-1728052993));
        colors.add(new Color(-2147483393));
        colors.add(new Color(-1724697601));

        // Capacity 13 matches the number of values the loop below produces.
        grays = new Array(true, 13, Color.class);
        int step = 21;
        // i takes 0, 21, 42 and so on up to 252, which is 12 steps of 21, giving 13 grays. 255
        // itself is never reached because 252 plus 21 exceeds it.
        for (int i = 0; i < 256; i += step) {
            // The same byte goes into red, green and blue, with alpha 0xff. For i equal to 21 this
            // packs to 0x151515ff, an opaque gray with each channel at 21/255.
            grays.add(new Color((0xff & i) << 24 | (0xff & i) << 16 | (0xff & i) << 8 | 0xff));
        }
    }

    /**
     * Returns the shared Color at that index with no copy. libGDX Array.get throws
     * IndexOutOfBoundsException for an index outside 0 to 126.
     */
    public final Color getColor(int number) {
        return (Color) colors.get(number);
    }

    /**
     * Index 0 is the gray with all channels at 0 and index 12 is the one at 252; any other index
     * throws IndexOutOfBoundsException.
     */
    public final Color getGray(int gray) {
        return (Color) grays.get(gray);
    }

    /**
     * Returns the instance held by PaletteHolder. That class, and so the Palette, is initialized
     * on its first use.
     */
    public static Palette getInstance() {
        return PaletteHolder.INSTANCE;
    }

}
