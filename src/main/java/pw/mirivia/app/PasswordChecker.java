package pw.mirivia.app;

/**
 * Tells whether a new password is one of the most common ones.
 */
public final class PasswordChecker {

    private static final String[] COMMON = {"123456", "1234567", "12345678", "123456789", "111111", "123123",
            "qwerty", "qwerty123", "password", "abc123"};

    public static boolean isWeak(String password) {
        for (String common : COMMON) {
            if (common.equalsIgnoreCase(password)) {
                return true;
            }
        }
        return false;
    }
}
