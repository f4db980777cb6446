/*
 * Maps four colour options to the codes "0" to "3" and to localised display names.
 */
package pw.mirivia.app;

import pw.mirivia.resources.Strings;

public enum ColorChoice {
    RED, GREEN, BLUE, RANDOM;

    public final String getCode() {
        switch (this) {
            case RED: return "0";
            case GREEN: return "1";
            case BLUE: return "2";
            case RANDOM: default: return "3";
        }
    }

    /**
     * Any unrecognised code, including empty text, falls back to RANDOM, so fromCode(c.getCode())
     * returns c for all four values. A null code throws NullPointerException from equals.
     */
    public static ColorChoice fromCode(String code) {
        if (code.equals("0")) return RED;
        if (code.equals("1")) return GREEN;
        if (code.equals("2")) return BLUE;
        return RANDOM;
    }

    @Override
    public final String toString() {
        switch (this) {
            case RED:    return Strings.RED.text();
            case GREEN:  return Strings.GREEN.text();
            case BLUE:   return Strings.BLUE.text();
            case RANDOM: default: return Strings.RANDOM.text();
        }
    }
}
