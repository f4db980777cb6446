package pw.mirivia.chat;

/**
 * The badge drawn before a verified user's chat line; picked from the user's colour type.
 */
final class StreamerBadge {
    static final int VERIFIED = 0;
    static final int TIKTOKER = 1;
    static final int TWITCHER = 2;
    static final int YOUTUBER = 3;
    static final int INSTAGRAMMER = 4;
    static final int TESTER = 5;
    static final int CHAT_DRAGON = 6;
    static final int CHAT_WORTHY = 7;
    static final int CHAT_HELLO = 8;
    static final int CHAT_BADER = 9;
}
