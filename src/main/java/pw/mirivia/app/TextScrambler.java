/*
 * Reversible text scrambling. scramble shifts each character by an amount set by its index, swaps
 * a few results for other characters, and wraps the text in three random characters on each side.
 * unscramble removes the wrapping and undoes both steps.
 */
package pw.mirivia.app;

import java.security.SecureRandom;
import java.util.Random;

public final class TextScrambler {

    // Shifts each character depending on its position and pads both ends with three random characters.
    public static String scramble(String data) {
        // Empty input returns empty, with no padding and no random source.
        if (data.length() == 0) {
            return "";
        }

        Random rand = new SecureRandom();

        StringBuilder s = new StringBuilder(data.length() + 6);
        s.append(data.charAt(rand.nextInt(data.length())));
        s.append(data.charAt(rand.nextInt(data.length())));
        s.append(data.charAt(rand.nextInt(data.length())));

        for (int i = 0; i < data.length(); i++) {
            char ch = data.charAt(i);

            // Even index adds 3, an odd index divisible by 3 subtracts 4, and any other odd index
            // adds 7. For example, 'h' (104) becomes 'd' (100) at index 3 and 'o' (111) at index
            // 1.
            if (i % 2 == 0) {
                ch += 3;
            } else if (i % 3 == 0) {
                ch -= 4;
            } else {
                ch += 7;
            }

            // Shifted values 0x1C to 0x1F, and a shifted space, are replaced by other characters;
            // unscramble's switch maps them back before unshifting.
            switch (ch) {
                case '\u001C':
                    ch = ' ';
                    break;
                case '\u001D':
                    ch = '○';
                    break;
                case '\u001E':
                    ch = '◙';
                    break;
                case '\u001F':
                    ch = '♪';
                    break;
                case ' ':
                    ch = '☺';
                    break;
            }

            s.append(ch);
        }

        // Trailing padding is picked from the builder so far, including the leading padding and
        // the shifted text.
        s.append(s.charAt(rand.nextInt(s.length())));
        s.append(s.charAt(rand.nextInt(s.length())));
        s.append(s.charAt(rand.nextInt(s.length())));

        return s.toString();
    }

    // Reverses scramble: drops the three padding characters on each side and undoes the shifts.
    public static String unscramble(String data) {
        // Expects at least six characters, because the capacity and the substring both assume
        // three padding characters at each end.
        StringBuilder result = new StringBuilder(data.length() - 6);
        data = data.substring(3, data.length() - 3);

        for (int i = 0; i < data.length(); i++) {
            char ch = data.charAt(i);

            switch (ch) {
                case ' ':
                    ch = '\u001C';
                    break;
                case '○':
                    ch = '\u001D';
                    break;
                case '◙':
                    ch = '\u001E';
                    break;
                case '♪':
                    ch = '\u001F';
                    break;
                case '☺':
                    ch = ' ';
                    break;
            }

            // i counts from the first character after the padding, so the index rules line up with
            // scramble's.
            if (i % 2 == 0) {
                ch -= 3;
            } else if (i % 3 == 0) {
                ch += 4;
            } else {
                ch -= 7;
            }

            result.append(ch);
        }

        return result.toString();
    }
}
