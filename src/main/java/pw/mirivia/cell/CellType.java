/*
 * Maps a one-byte wire id to a cell kind. Five ids map to FOOD, and any unlisted byte throws
 * IllegalArgumentException instead of returning null.
 */
package pw.mirivia.cell;

public enum CellType {
    PLAYER,
    FOOD,
    VIRUS,
    EJECTED_MASS,
    HERO,
    BRAIN;

    /**
     * Each case literal is cast to byte so that ids above 0x7F, such as 0x82, still match the
     * signed argument.
     */
    public static CellType fromId(final byte val) {
        switch (val) {
            case (byte) 0x00:
                return PLAYER;
            case (byte) 0x01:
                return FOOD;
            case (byte) 0x0B:
                return FOOD;
            case (byte) 0x0C:
                return FOOD;
            case (byte) 0x0D:
                return FOOD;
            case (byte) 0x0E:
                return FOOD;
            case (byte) 0x02:
                return VIRUS;
            case (byte) 0x03:
                return EJECTED_MASS;
            case (byte) 0x82:
                return HERO;
            case (byte) 0x83:
                return BRAIN;
            default:
                throw new IllegalArgumentException("Illegal CellType number: " + String.valueOf(val));
        }
    }
}
