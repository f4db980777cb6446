/*
 * Holds fixed colors for drawing. One set is libgdx Color constants, each built from a packed
 * RGBA8888 int through Color's int constructor. The other is a 256-row table of three-component
 * entries in the 0–255 range, read by index through getRgb. The table is filled once, by the
 * static initializer when the class loads, and rows that initializer never assigns keep the zeros
 * from allocation.
 */
package pw.mirivia.resources;

import com.badlogic.gdx.graphics.Color;

/**
 * Палитра в 256 цветов
 */
@SuppressWarnings("unused")
public final class Palette {
    /**
     * Each constant is one shared, mutable Color instance; final only fixes the reference. Calling
     * set, add or mul on one changes it for every user, so callers that need to adjust a tone
     * should work on a cpy() of it.
     */
    public static final Color TONE_01 = new Color(85);
    public static final Color TONE_02 = new Color(598207743);
    public static final Color TONE_03 = new Color(507074559);
    public static final Color TONE_04 = new Color(1047900927);
    public static final Color TONE_05 = new Color(-1898512385);
    public static final Color TONE_06 = new Color(1296912127);
    public static final Color TONE_07 = new Color(1296911940);
    public static final Color TONE_08 = new Color(-587202305);
    public static final Color TONE_09 = new Color(6684927);
    public static final Color TONE_10 = new Color(-522133249);
    public static final Color TONE_11 = new Color(-602653441);
    public static final Color TONE_12 = new Color(-12254977);
    public static final Color TONE_13 = new Color(-7601921);
    public static final Color TONE_14 = new Color(65535);
    public static final Color TONE_15 = new Color(12582911);
    public static final Color TONE_16 = new Color(-1327438081);
    public static final Color TONE_17 = new Color(1431655935);
    public static final Color TONE_18 = new Color(869020671);
    public static final Color TONE_19 = new Color(6750207);
    public static final Color TONE_20 = new Color(-872349697);
    public static final Color TONE_21 = new Color(-3407617);
    public static final Color TONE_22 = new Color(1052019199);
    public static final Color TONE_23 = new Color(-1);
    public static final Color TONE_24 = new Color(1863396351);
    public static final Color TONE_25 = new Color(-4142081);
    public static final Color TONE_26 = new Color(255);
    public static final Color TONE_27 = new Color(-1554519041);
    public static final Color TONE_28 = new Color(1727987711);
    public static final Color TONE_29 = new Color(-440164865);

    /**
     * new int[256][3] allocates every row up front, so each of the 256 indices already holds an
     * array of three zeros before the static block replaces any of them.
     */
    private static final int[][] rgbTable = new int[256][3];

    static {
        // Rows 0 through 138 are assigned in sequence. Each assignment stores a fresh array, so no
        // two rows share an array object, even where their values match.
        rgbTable[0] = new int[]{255, 255, 255};
        rgbTable[1] = new int[]{0, 51, 102};
        rgbTable[2] = new int[]{51, 102, 153};
        rgbTable[3] = new int[]{51, 102, 204};
        rgbTable[3] = new int[]{51, 102, 204};
        rgbTable[4] = new int[]{0, 51, 153};
        rgbTable[5] = new int[]{0, 0, 153};
        rgbTable[6] = new int[]{0, 0, 204};
        rgbTable[7] = new int[]{0, 0, 102};
        rgbTable[8] = new int[]{0, 102, 102};
        rgbTable[9] = new int[]{0, 102, 153};
        rgbTable[10] = new int[]{0, 153, 204};
        rgbTable[11] = new int[]{0, 102, 204};
        rgbTable[12] = new int[]{0, 51, 204};
        rgbTable[13] = new int[]{0, 0, 255};
        rgbTable[14] = new int[]{51, 51, 255};
        rgbTable[15] = new int[]{51, 51, 153};
        rgbTable[16] = new int[]{102, 153, 153};
        rgbTable[17] = new int[]{0, 153, 153};
        rgbTable[18] = new int[]{51, 204, 204};
        rgbTable[19] = new int[]{0, 204, 255};
        rgbTable[20] = new int[]{0, 153, 255};
        rgbTable[21] = new int[]{0, 102, 255};
        rgbTable[22] = new int[]{51, 102, 255};
        rgbTable[23] = new int[]{51, 51, 204};
        rgbTable[24] = new int[]{102, 102, 153};
        rgbTable[25] = new int[]{51, 153, 102};
        rgbTable[26] = new int[]{0, 204, 153};
        rgbTable[27] = new int[]{0, 255, 204};
        rgbTable[28] = new int[]{0, 255, 255};
        rgbTable[29] = new int[]{51, 204, 255};
        rgbTable[30] = new int[]{51, 153, 255};
        rgbTable[31] = new int[]{102, 153, 255};
        rgbTable[32] = new int[]{102, 102, 255};
        rgbTable[33] = new int[]{102, 0, 255};
        rgbTable[34] = new int[]{102, 0, 204};
        rgbTable[35] = new int[]{51, 153, 51};
        rgbTable[36] = new int[]{0, 204, 102};
        rgbTable[37] = new int[]{0, 255, 153};
        rgbTable[38] = new int[]{102, 255, 204};
        rgbTable[39] = new int[]{102, 255, 255};
        rgbTable[40] = new int[]{102, 204, 255};
        rgbTable[41] = new int[]{153, 204, 255};
        rgbTable[42] = new int[]{153, 153, 255};
        rgbTable[43] = new int[]{153, 102, 255};
        rgbTable[44] = new int[]{153, 51, 255};
        rgbTable[45] = new int[]{153, 0, 255};
        rgbTable[46] = new int[]{0, 102, 0};
        rgbTable[47] = new int[]{0, 204, 0};
        rgbTable[48] = new int[]{0, 255, 0};
        rgbTable[49] = new int[]{102, 255, 153};
        rgbTable[50] = new int[]{153, 255, 204};
        rgbTable[51] = new int[]{204, 255, 255};
        rgbTable[52] = new int[]{204, 204, 255};
        rgbTable[53] = new int[]{204, 153, 255};
        rgbTable[54] = new int[]{204, 102, 255};
        rgbTable[55] = new int[]{204, 51, 255};
        rgbTable[56] = new int[]{204, 0, 255};
        rgbTable[57] = new int[]{153, 0, 204};
        rgbTable[58] = new int[]{0, 51, 0};
        rgbTable[59] = new int[]{0, 153, 51};
        rgbTable[60] = new int[]{51, 204, 51};
        rgbTable[61] = new int[]{102, 255, 102};
        rgbTable[62] = new int[]{153, 255, 153};
        rgbTable[63] = new int[]{204, 255, 204};
        rgbTable[64] = new int[]{255, 204, 255};
        rgbTable[65] = new int[]{255, 153, 255};
        rgbTable[66] = new int[]{255, 102, 255};
        rgbTable[67] = new int[]{255, 0, 255};
        rgbTable[68] = new int[]{204, 0, 204};
        rgbTable[69] = new int[]{102, 0, 102};
        rgbTable[70] = new int[]{51, 102, 0};
        rgbTable[71] = new int[]{0, 153, 0};
        rgbTable[72] = new int[]{102, 255, 51};
        rgbTable[73] = new int[]{153, 255, 102};
        rgbTable[74] = new int[]{204, 255, 153};
        rgbTable[75] = new int[]{255, 255, 204};
        rgbTable[76] = new int[]{255, 204, 204};
        rgbTable[77] = new int[]{255, 153, 204};
        rgbTable[78] = new int[]{255, 102, 204};
        rgbTable[79] = new int[]{255, 51, 204};
        rgbTable[80] = new int[]{204, 0, 153};
        rgbTable[81] = new int[]{153, 51, 153};
        rgbTable[82] = new int[]{51, 51, 0};
        rgbTable[83] = new int[]{102, 153, 0};
        rgbTable[84] = new int[]{153, 255, 51};
        rgbTable[85] = new int[]{204, 255, 102};
        rgbTable[86] = new int[]{255, 255, 153};
        rgbTable[87] = new int[]{255, 204, 153};
        rgbTable[88] = new int[]{255, 153, 153};
        rgbTable[89] = new int[]{255, 102, 153};
        rgbTable[90] = new int[]{255, 51, 153};
        rgbTable[91] = new int[]{204, 51, 153};
        rgbTable[92] = new int[]{153, 0, 153};
        rgbTable[93] = new int[]{102, 102, 51};
        rgbTable[94] = new int[]{153, 204, 0};
        rgbTable[95] = new int[]{204, 255, 51};
        rgbTable[96] = new int[]{255, 255, 102};
        rgbTable[97] = new int[]{255, 204, 102};
        rgbTable[98] = new int[]{255, 153, 102};
        rgbTable[99] = new int[]{255, 102, 102};
        rgbTable[100] = new int[]{255, 0, 102};
        rgbTable[101] = new int[]{204, 102, 153};
        rgbTable[102] = new int[]{153, 51, 102};
        rgbTable[103] = new int[]{153, 153, 102};
        rgbTable[104] = new int[]{204, 204, 0};
        rgbTable[105] = new int[]{255, 255, 0};
        rgbTable[106] = new int[]{255, 204, 0};
        rgbTable[107] = new int[]{255, 153, 51};
        rgbTable[108] = new int[]{255, 102, 0};
        rgbTable[109] = new int[]{255, 80, 80};
        rgbTable[110] = new int[]{204, 0, 102};
        rgbTable[111] = new int[]{102, 0, 51};
        rgbTable[112] = new int[]{153, 102, 51};
        rgbTable[113] = new int[]{204, 153, 0};
        rgbTable[114] = new int[]{255, 153, 0};
        rgbTable[115] = new int[]{204, 102, 0};
        rgbTable[116] = new int[]{255, 51, 0};
        rgbTable[117] = new int[]{255, 0, 0};
        rgbTable[118] = new int[]{204, 0, 0};
        rgbTable[119] = new int[]{153, 0, 51};
        rgbTable[120] = new int[]{102, 51, 0};
        rgbTable[121] = new int[]{153, 102, 0};
        rgbTable[122] = new int[]{204, 51, 0};
        rgbTable[123] = new int[]{153, 51, 0};
        rgbTable[124] = new int[]{153, 0, 0};
        rgbTable[125] = new int[]{128, 0, 0};
        rgbTable[126] = new int[]{153, 51, 51};
        rgbTable[127] = new int[]{235, 75, 0};
        rgbTable[128] = new int[]{225, 125, 255};
        rgbTable[129] = new int[]{180, 7, 20};
        rgbTable[130] = new int[]{80, 170, 240};
        rgbTable[131] = new int[]{180, 90, 135};
        rgbTable[132] = new int[]{195, 240, 0};
        rgbTable[133] = new int[]{150, 18, 255};
        rgbTable[134] = new int[]{80, 245, 0};
        rgbTable[135] = new int[]{165, 25, 0};
        rgbTable[136] = new int[]{80, 145, 0};
        rgbTable[137] = new int[]{80, 170, 240};
        rgbTable[138] = new int[]{55, 92, 255};

        // Index 199 is set explicitly to zeros, the same content the unassigned rows 139–198 and
        // 200–254 already hold. A caller therefore cannot tell an assigned row from an unassigned
        // one by its values.
        rgbTable[199] = new int[]{0, 0, 0};

        // The highest valid index. Apart from 199 and 255, no row after 138 is written.
        rgbTable[255] = new int[]{0, 255, 0};
    }

    /**
     * Valid indices are 0 to 255; anything else throws ArrayIndexOutOfBoundsException. The
     * returned array is the table's own row, not a copy, so writing into it changes what later
     * calls for that index return. For example, getRgb(0) yields the row stored first in the
     * static block, and getRgb(200) yields three zeros.
     */
    public static int[] getRgb(int index) {
        return rgbTable[index];
    }
}
