/*
 * Receives the HTTP response for one avatar url. A 200 body is decoded into a pixmap, written
 * under avatarsDir when the cache mode is ALL, and passed to TextureCache.onAvatarLoaded. Any
 * other status, exception, transport failure or cancellation calls TextureCache.onAvatarFailed for
 * the same url.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import pw.mirivia.app.CacheMode;
import pw.mirivia.app.Main;

final class AvatarDownloadCallback implements com.badlogic.gdx.Net.HttpResponseListener {
    private final String url;
    private final String sourceTag;
    private final TextureCache owner;

    AvatarDownloadCallback(final TextureCache owner, final String sourceTag, final String url) {
        this.owner = owner;
        this.sourceTag = sourceTag;
        this.url = url;
    }

    @Override public void handleHttpResponse(final com.badlogic.gdx.Net.HttpResponse response) {
        try {
            Gdx.app.debug("downloadAvatar", sourceTag + " (" + response.getStatus().getStatusCode() + ")");
            // Any status but 200, even another 2xx code, is reported as a failure before the body
            // is read.
            if (response.getStatus().getStatusCode() != 200) {
                TextureCache.onAvatarFailed(owner, url);
                return;
            }
            final byte[] bytes = response.getResult();
            final Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            if (Main.getSettings().getCacheMode() == CacheMode.ALL && owner.avatarsDir != null) {
                // The relative cache path is the url with that fragment removed. If staysInsideDir
                // rejects it, nothing is written, but the pixmap is still delivered.
                final String cleaned = url.replace("sites/default/files/pictures/", "");
                if (staysInsideDir(cleaned)) {
                    owner.avatarsDir.child(cleaned).writeBytes(bytes, false);
                }
            }
            TextureCache.onAvatarLoaded(owner, url, pixmap);
        } catch (Exception e) {
            // A decode failure with this exact message, compared ignoring case, gets its own log
            // entry. Both branches then report the url as failed.
            if ("Couldn't load pixmap from image data".equalsIgnoreCase(e.getMessage())) {
                Gdx.app.error("PNG decoding failed", url + " is a 16bit PNG");
            } else {
                Gdx.app.error("SkinService", "avatar " + url + " handleHttpResponse", e);
            }
            TextureCache.onAvatarFailed(owner, url);
        }
    }

    @Override public void failed(final Throwable t) {
        TextureCache.onAvatarFailed(owner, url);
    }

    @Override
    public void cancelled() {
        failed(new Throwable("cancelled"));
    }

    /**
     * Splits on both slash and backslash. It rejects a path that is empty, holds a NUL, or has a
     * segment that trims to "..". For example, "a/../b" fails while "a/..b" passes.
     */
    private static boolean staysInsideDir(final String relative) {
        if (relative.isEmpty() || relative.indexOf('\0') >= 0) return false;
        for (String segment : relative.split("[/\\\\]")) {
            if ("..".equals(segment.trim())) return false;
        }
        return true;
    }
}
