/*
 * Queued by GameServer.setOnline through Gdx.app.postRunnable, it edits the server's label
 * builders in place from the online, foodCount and killCount fields. Each rewrite finds a '/' and
 * replaces the digits just before it, keeping the text after the slash.
 */
package pw.mirivia.domains;

/**
 * Rewrites the online count (the digits before a '/') in the server's labels.
 */
final class ServerLabelUpdater implements Runnable {
    private GameServer server;

    ServerLabelUpdater(GameServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        // Starts from the first '/', but the backward scan moves to the last one; with no '/', the
        // index stays -1 and the next loop does nothing.
        int space = server.nameBuilder.indexOf("/");
        for (int i = server.nameBuilder.length() - 1; i >= 0; i--) {
            if (String.valueOf(server.nameBuilder.charAt(i)).equals("/")) {
                space = i;
                break;
            }
        }
        // Example: "EU 12/50" with online 13 becomes "EU 13/50". If the digits run to the start of
        // the text, no non-digit is found and nothing changes.
        for (int i = space - 1; i >= 0; i--) {
            if (!Character.isDigit(server.nameBuilder.charAt(i))) {
                server.nameBuilder.replace(i + 1, space, String.valueOf(server.online));
                break;
            }
        }
        // Uses the first '/' here, unlike nameBuilder and foodText.
        space = server.playersText.indexOf("/");
        for (int i = space - 1; i >= 0; i--) {
            if (!Character.isDigit(server.playersText.charAt(i))) {
                server.playersText.replace(i + 1, space, String.valueOf(server.online));
                break;
            }
        }
        if (server.foodCount > 0) {
            // Replaces the text from two characters after the first ':' up to the last '-' with
            // "food/kill ". Example: "Stats: 10/3 - x" with food 12 and kill 4 becomes "Stats:
            // 12/4 - x".
            final int pi = server.nameBuilder.indexOf(":") + 2;
            int li = 0;
            for (int i = pi; i < server.nameBuilder.length(); ++i) {
                if (String.valueOf(server.nameBuilder.charAt(i)).equals("-")) {
                    li = i;
                }
            }
            if (li > pi) {
                server.nameBuilder.replace(pi, li, String.valueOf(server.foodCount) + "/" + String.valueOf(server.killCount) + " ");
            }
        }
        space = server.foodText.indexOf("/");
        for (int i = server.foodText.length() - 1; i >= 0; i--) {
            if (String.valueOf(server.foodText.charAt(i)).equals("/")) {
                space = i;
                break;
            }
        }
        for (int i = space - 1; i >= 0; i--) {
            if (!Character.isDigit(server.foodText.charAt(i))) {
                server.foodText.replace(i + 1, space, String.valueOf(server.online));
                break;
            }
        }
        space = server.playersText.indexOf("/");
        for (int i = space - 1; i >= 0; i--) {
            if (!Character.isDigit(server.playersText.charAt(i))) {
                server.playersText.replace(i + 1, space, String.valueOf(server.online));
                break;
            }
        }
    }
}
