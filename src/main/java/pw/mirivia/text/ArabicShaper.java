package pw.mirivia.text;

/**
 * Turns the Arabic letters of a word into their joined presentation forms (isolated, final,
 * initial or medial), so a left-to-right font draws them joined.
 */
public final class ArabicShaper {
    private static final ArabicShaper INSTANCE = new ArabicShaper();

    /**
     * Isolated form of each letter from U+0621 to U+064A, and how many forms it has: 1 joins to
     * nothing, 2 joins only to the letter before it, 4 joins on both sides. The final, initial and
     * medial forms follow the isolated one. 0 marks a code that is not a letter.
     */
    private static final int[] ISOLATED = {
        0xFE80, 0xFE81, 0xFE83, 0xFE85, 0xFE87, 0xFE89, 0xFE8D, 0xFE8F, 0xFE93, 0xFE95, 0xFE99, 0xFE9D,
        0xFEA1, 0xFEA5, 0xFEA9, 0xFEAB, 0xFEAD, 0xFEAF, 0xFEB1, 0xFEB5, 0xFEB9, 0xFEBD, 0xFEC1, 0xFEC5,
        0xFEC9, 0xFECD, 0, 0, 0, 0, 0, 0, 0xFED1, 0xFED5, 0xFED9, 0xFEDD, 0xFEE1, 0xFEE5, 0xFEE9,
        0xFEED, 0xFEEF, 0xFEF1};
    private static final int[] FORMS = {
        1, 2, 2, 2, 2, 4, 2, 4, 2, 4, 4, 4, 4, 4, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4, 4, 4, 0, 0, 0, 0, 0, 4,
        4, 4, 4, 4, 4, 4, 4, 2, 2, 4};

    private ArabicShaper() {
    }

    public static ArabicShaper getInstance() {
        return INSTANCE;
    }

    private static int forms(String text, int i) {
        if (i < 0 || i >= text.length()) {
            return 0;
        }
        int c = text.charAt(i) - 0x0621;
        return c >= 0 && c < FORMS.length ? FORMS[c] : 0;
    }

    /**
     * Takes a word in reading order and returns it shaped, in the order it is drawn (reversed).
     */
    public String shape(String word) {
        StringBuilder shaped = new StringBuilder(word.length());
        for (int i = 0; i < word.length(); i++) {
            int forms = forms(word, i);
            int c = word.charAt(i) - 0x0621;
            if (forms < 2 || ISOLATED[c] == 0) {
                shaped.append(word.charAt(i));
                continue;
            }
            boolean joinsBefore = forms(word, i - 1) == 4;
            boolean joinsAfter = forms == 4 && forms(word, i + 1) >= 2;
            int form = joinsBefore ? (joinsAfter ? 3 : 1) : (joinsAfter ? 2 : 0);
            shaped.append((char) (ISOLATED[c] + form));
        }
        return shaped.reverse().toString();
    }
}
