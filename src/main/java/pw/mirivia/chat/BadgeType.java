package pw.mirivia.chat;

/**
 * The role of a chat line's sender, which picks the icon before the name.
 */
final class BadgeType {
    static final int NONE = 0;
    static final int ADMIN = 1;
    static final int MODERATOR = 2;
    static final int VERIFIED = 3;
}
