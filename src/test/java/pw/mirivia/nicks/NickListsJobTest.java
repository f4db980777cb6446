package pw.mirivia.nicks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.UiSteps.post;
import static pw.mirivia.UiSteps.value;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.Main;

/**
 * Lists and animated images: the nick, skin and sticker lists load into the catalog, and a
 * listed nick's multiskin and animated skin download, show and are kept on disk.
 */
class NickListsJobTest {

    private static final String NICK = "listnick" + System.nanoTime() % 100000;
    private static int skinId;

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            Main.getSettings().setSkinsEnabled(true);
            return null;
        });
        // An account that buys a nick skin with an image, as the shop's skin editor does.
        String id = value(post("action=register&pass=List1234&mastername=" + NICK), "id");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB), "png", png);
        String answer = multipart("action=create", "id=" + id, "pass=List1234", "objecttype=nickskin", "objecttitle=" + NICK,
                "objectskin=1", "skin=" + Base64.getEncoder().encodeToString(png.toByteArray()));
        skinId = Integer.parseInt(value(answer, "actualskin"));
        // The lists are read again, as the catalog does when it is made.
        GameRun.onMain(() -> {
            new NickListUpdater(Main.getMediaStore()).refreshAll();
            return null;
        });
    }

    private static String multipart(String... fields) throws Exception {
        String[] standin = System.getProperty("mirivia.standin").split(":");
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + standin[0] + ":" + standin[1] + "/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data;boundary=b0undary");
        StringBuilder body = new StringBuilder();
        for (String field : fields) {
            int eq = field.indexOf('=');
            body.append("--b0undary\r\nContent-Disposition: form-data; name=\"").append(field, 0, eq).append("\"\r\n\r\n")
                    .append(field.substring(eq + 1)).append("\r\n");
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.append("--b0undary--\r\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void theNickSkinAndStickerListsLoadIntoTheCatalog() throws Exception {
        GameRun.waitFor(() -> Main.getMediaStore().getProfile(NICK) != null && Main.getMediaStore().getProfile(NICK).getSkinId() == skinId, 20);
        GameRun.waitFor(() -> Main.getMediaStore().getItem(2) != null && "Set 2".equals(Main.getMediaStore().getItem(2).getTitle()), 20);
        StickerSet set = GameRun.onMain(() -> Main.getMediaStore().getItem(2));
        assertEquals(80, set.getPrice());
        assertEquals(9, set.getStickers().length);
        assertEquals(21, set.getStickers()[0].getId());
        assertTrue(GameRun.onMain(() -> Main.getMediaStore().isLoaded()));
    }

    @Test
    void aListedNicksMultiskinAndAnimatedSkinDownloadShowAndAreCachedOnDisk() throws Exception {
        GameRun.waitFor(() -> Main.getMediaStore().getProfile(NICK) != null, 20);
        String multi = "m" + skinId;
        String animated = "a" + skinId;
        GameRun.waitFor(() -> Main.getCache().getMultiskinAnimation(multi, NICK) != null
                && Main.getCache().getAnimation(animated, NICK) != null, 30);
        assertTrue(Main.getSettings().getLocalStorage().child("engine/formobile/multiskins/" + multi + ".png").exists());
        assertTrue(Main.getSettings().getLocalStorage().child("engine/formobile/animated/" + animated + ".png").exists());
    }
}
