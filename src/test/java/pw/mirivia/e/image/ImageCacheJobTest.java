package pw.mirivia.e.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.CacheMode;
import pw.mirivia.app.Main;

/** Images: skins, avatars and stickers download from the stand-in, show, and are kept on disk. */
class ImageCacheJobTest {

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            Main.getSettings().setSkinsEnabled(true);
            Main.getSettings().setStickersEnabled(true);
            Main.getSettings().setTextureCaching(CacheMode.ALL);
            return null;
        });
    }

    @Test
    void skinAvatarAndStickerDownloadShowAndAreCachedOnDisk() throws Exception {
        int id = 70000 + (int) (System.nanoTime() % 10000);
        String avatar = "sites/default/files/pictures/" + id + ".png";
        GameRun.waitFor(() -> Main.getCache().getSkin(id, true) != null && Main.getCache().getAvatar(avatar) != null
                && Main.getCache().getIcon(id, true) != null, 20);
        assertEquals(512, (int) GameRun.onMain(() -> Main.getCache().getSkin(id, true).getRegionWidth()));
        assertTrue(Main.getSettings().getLocalStorage().child("engine/serverskins/" + id + ".png").exists());
        assertTrue(Main.getSettings().getLocalStorage().child("engine/avatars/" + id + ".png").exists());
        assertTrue(Main.getSettings().getLocalStorage().child("engine/serverstickers/" + id + ".png").exists());
    }

    @Test
    void aSkinOnDiskIsReadFromDiskWithoutADownload() throws Exception {
        int id = 80000 + (int) (System.nanoTime() % 10000);
        // The stand-in would send a 512-pixel image; the one on disk is 64 pixels wide.
        Pixmap small = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
        PixmapIO.writePNG(Main.getSettings().getLocalStorage().child("engine/serverskins/" + id + ".png"), small);
        small.dispose();
        GameRun.waitFor(() -> Main.getCache().getSkin(id, true) != null, 20);
        TextureRegion skin = GameRun.onMain(() -> Main.getCache().getSkin(id, true));
        assertEquals(64, skin.getTexture().getWidth());
    }
}
