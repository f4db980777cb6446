/*
 * Three caching choices: none, players only, or all.
 */
package pw.mirivia.app;

public enum CacheMode {
    NOT_CACHE, PLAYERS_ONLY, ALL
}
