/*
 * Caches decoded images as textures, each keyed by an id or a name: skins, stickers, test skins,
 * logos, avatars, and animated and multi-skin animations. Each getter returns the cached region or
 * animation, or null on a miss, and on a miss it starts a load. Each download method first records
 * the key in a per-kind loading set and refuses to start when three loads of that kind are already
 * in flight. It then decodes a local file if one exists, or else issues an HTTP GET. Disk decoding
 * runs through ThreadUtil.runAsync, and texture creation is posted back with
 * ThreadUtil.runOnMainThread. The package-level helpers at the end are the entry points those
 * tasks and callbacks use to queue uploads or clear loading marks, some after a 2000 ms delay.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Filter;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ConnectionManager;
import pw.mirivia.nicks.Identifiable;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.Sticker;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.GameTexture;

public final class TextureCache {

    /**
     * Skin ids whose load has started but not finished; downloadSkin and removeLoadingSkin only
     * read and change it while holding lock, so the check-and-add for an id is atomic.
     */
    private IntSet loadingSkinIds;
    /**
     * Keys of loads in flight for the other kinds; each download method refuses new work once its
     * set holds three entries, and the failure helpers below remove keys again.
     */
    IntSet loadingStickerIds;
    IntSet loadingTestSkinIds;
    IntSet loadingLogoIds;
    Set loadingAnimationNames;
    Set loadingMultiSkinNames;
    Set loadingAvatarNames;
    /**
     * Finished results, keyed by Integer id for skins, stickers, test skins and logos and by
     * String for avatars (the request url) and animations; getters read these first and only start
     * a download when the key is absent.
     */
    ObjectMap skinRegions;
    ObjectMap stickerRegions;
    ObjectMap testSkinRegions;
    ObjectMap logoRegions;
    ObjectMap animations;
    ObjectMap multiSkinAnimations;
    ObjectMap avatarRegions;
    /**
     * Cache directories under local storage; all stay null when getLocalStorage returns null, and
     * the download methods then skip the disk lookup and go straight to the network.
     */
    com.badlogic.gdx.files.FileHandle serverSkinsDir;
    com.badlogic.gdx.files.FileHandle serverStickersDir;
    com.badlogic.gdx.files.FileHandle animatedDir; // animated skins dir
    private com.badlogic.gdx.files.FileHandle testSkinsDir; // dir for test skins
    private com.badlogic.gdx.files.FileHandle multiSkinsDir;
    com.badlogic.gdx.files.FileHandle avatarsDir;
    com.badlogic.gdx.files.FileHandle logosDir;
    private Pixmap scratchPixmap;
    /**
     * Monitor for loadingSkinIds only; the other loading sets are changed without it.
     */
    private final Object lock = new Object();

    public TextureCache() {

        this.scratchPixmap = null;

        // Initial capacity 3 matches the limit of three concurrent loads per kind enforced in the
        // download methods.
        loadingSkinIds = new IntSet(3);
        loadingTestSkinIds = new IntSet(3);
        loadingLogoIds = new IntSet(3);
        loadingStickerIds = new IntSet(3);
        loadingAnimationNames = new HashSet();
        loadingMultiSkinNames = new HashSet();
        loadingAvatarNames = new HashSet();

        // Capacities are only sizing hints; avatars get the largest because they are keyed by url.
        avatarRegions = new ObjectMap(1024);
        skinRegions = new ObjectMap(64);
        testSkinRegions = new ObjectMap(64);
        logoRegions = new ObjectMap(128);
        stickerRegions = new ObjectMap(256);
        animations = new ObjectMap(128);
        multiSkinAnimations = new ObjectMap(128);

        // Every directory below is a child of this root, so a null root leaves all of them null.
        com.badlogic.gdx.files.FileHandle rootDir = Main.getSettings().getLocalStorage();

        if (rootDir != null) {
            serverSkinsDir = rootDir.child("engine/serverskins/");
            avatarsDir = rootDir.child("engine/avatars/");
            serverStickersDir = rootDir.child("engine/serverstickers/");
            animatedDir = rootDir.child("engine/formobile/animated/");
            multiSkinsDir = rootDir.child("engine/formobile/multiskins/");
            testSkinsDir = rootDir.child("engine/testskins/");
            logosDir = rootDir.child("engine/chlogos/");
        }
    }

    /**
     * Deletes <user>.png from the test-skin directory, the same naming saveTestSkin uses; a failed
     * delete is logged and swallowed, and a missing file is a no-op.
     */
    public final void removeTestSkin(String user) {
        com.badlogic.gdx.files.FileHandle skinToDelete = testSkinsDir.child(user + ".png");

        if (skinToDelete.exists()) {

            try {

                skinToDelete.delete();

            } catch (Exception e) {

                Gdx.app.log("Test skin removal error", e.getMessage());
            }
        }
    }

// Download functions

    public final void requestSkin(int skinId, boolean saveWhenDownloaded) {
        // Wraps the bare id in a Skin2 built with default arguments so it can reuse downloadSkin;
        // saveWhenDownloaded is passed through unchanged.
        downloadSkin(new Skin2("", 0, skinId, null, false, false, false, 0, false, false), saveWhenDownloaded);
    }

    public final void downloadSkin(Skin2 skin, boolean saveWhenDownloaded) {

        if (skin == null) {
            return;
        }

        // Checked before anything is marked as loading, so disabling skins leaves no stale
        // entries.
        if (!Main.getSettings().isSkinsEnabled()) {
            return;
        }

        int skinId = skin.getSkinId();

        boolean isSquareSkin = skin.isSquareSkin();

        // Ids of zero or below are never valid and are ignored.
        if (skinId <= 0) {
            return;
        }

        // These four ids are served by getSkinRegion from built-in or substituted regions, so they
        // are never fetched here.
        switch (skinId) {

            case 63895:
            case 24927:
            case 282566:
            case 1926:
                return;
        }

        // The containment check and the add happen under one lock so two threads cannot both start
        // the same id; when three skins are already loading the request is dropped, not queued,
        // and a later getter call retries.
        synchronized (lock) {
            // If we have the skin or it is currently loading, return
            if (skinRegions.containsKey(skinId) || loadingSkinIds.contains(skinId) || loadingSkinIds.size >= 3) {
                return;
            }

            loadingSkinIds.add(skinId);
        }

        // Square skins are stored locally with an "sq" prefix, e.g. id 42 looks for sq42.png if
        // square and 42.png otherwise.
        if (serverSkinsDir != null) {

            com.badlogic.gdx.files.FileHandle file;

            if (isSquareSkin) {
                file = serverSkinsDir.child("sq" + skinId + ".png");
            } else {
                file = serverSkinsDir.child(skinId + ".png");
            }

            if (file.exists()) {
                // Decoding happens off the main thread; the id stays in loadingSkinIds until the
                // task's work completes.
                ThreadUtil.runAsync(new PixmapDecodeTask(this, file, skinId));

                return;
            }
        }

        // The setting is rechecked here, so a miss on disk while skins are disabled clears the
        // loading mark rather than leaving the id blocked.
        if (!Main.getSettings().isSkinsEnabled()) {
            removeLoadingSkin(skinId);
            return;
        }

        // The base comes from ConnectionManager.buildRandomKey(); the server path is <id>.png
        // whether or not the skin is square.
        String baseUrl = ConnectionManager.buildRandomKey();
        String url = baseUrl + "engine/serverskins/" + skinId + ".png";

        // A GET with a 15 second timeout; the same builder pattern is used for every request in
        // this class.
        com.badlogic.gdx.Net.HttpRequest httpGet = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
            .url(pw.mirivia.app.PlatformUtil.standin(url)).timeout(15000).build();

        // The callback gets the base url and both flags so it can handle the response for the
        // square and save cases.
        Gdx.net.sendHttpRequest(httpGet, new StickerCallback(this, skinId, httpGet, isSquareSkin, saveWhenDownloaded, baseUrl));
    }

    public final void downloadAvatar(final String url) {

        if (url == null) {
            return;
        }

        // Same in-flight rule as skins, with the url itself as the key: cached, already loading,
        // or three avatars loading all return early.
        if (avatarRegions.containsKey(url) || loadingAvatarNames.contains(url) || loadingAvatarNames.size() >= 3) {
            return;
        }

        loadingAvatarNames.add(url);

        if (avatarsDir != null) {

            // The local file name is the url with the picture-path prefix removed, e.g.
            // "sites/default/files/pictures/p1.jpg" becomes "p1.jpg".
            String name = url.replace("sites/default/files/pictures/", "");

            com.badlogic.gdx.files.FileHandle file = avatarsDir.child(name);

            if (file.exists()) {
                // A cached file is decoded asynchronously, keyed by the original url, so the
                // result lands under the key getAvatar looks up.
                ThreadUtil.runAsync(new KeyDecodeTask(this, file, url));

                return;
            }
        }

        // Clears the mark so the avatar can be requested again once the setting changes.
        if (!Main.getSettings().isSkinsEnabled()) {

            try {
                loadingAvatarNames.remove(url);
            } catch (ArrayIndexOutOfBoundsException oob) {
                Gdx.app.log("processingAvatars", "Could not remove. If you see this, please report to admins or Root!");
            }

            return;
        }

        new Random().nextInt(8);

        String baseUrl = ConnectionManager.buildRandomKey();

        // The same prefix is rewritten to the server's avatar path, e.g.
        // "sites/default/files/pictures/p1.jpg" becomes base + "engine/avatars/p1.jpg".
        String finalUrl = baseUrl + url.replace("sites/default/files/pictures/", "engine/avatars/");

        com.badlogic.gdx.Net.HttpRequest httpGet = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
            .url(pw.mirivia.app.PlatformUtil.standin(finalUrl)).timeout(15000).build();

        // The callback receives both the fetched url and the original key, because the cache entry
        // is stored under the original.
        Gdx.net.sendHttpRequest(httpGet, new AvatarDownloadCallback(this, finalUrl, url));
    }

    private void downloadSticker(int id, boolean shouldSave) {

        if (id <= 0) {
            return;
        }

        // At most three stickers load at once; extra requests return without being remembered.
        if (stickerRegions.containsKey(id) || loadingStickerIds.contains(id) || loadingStickerIds.size >= 3) {
            return;
        }

        loadingStickerIds.add(id);

        // Disk is checked before the stickers setting, so a sticker already on disk is still
        // decoded when network fetching of stickers is disabled.
        if (serverStickersDir != null) {

            com.badlogic.gdx.files.FileHandle file = serverStickersDir.child(id + ".png");

            if (file.exists()) {
                ThreadUtil.runAsync(new IndexDecodeTask(this, file, id));

                return;
            }
        }

        // Only the network fetch is gated by isStickersEnabled, and the id is unmarked so it is
        // not blocked later.
        if (!Main.getSettings().isStickersEnabled()) {
            loadingStickerIds.remove(id);
            return;
        }

        String baseUrl = ConnectionManager.buildRandomKey();
        String url = baseUrl + "engine/serverstickers/" + id + ".png";

        com.badlogic.gdx.Net.HttpRequest httpGet = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET").url(pw.mirivia.app.PlatformUtil.standin(url)).timeout(15000).build();

        Gdx.net.sendHttpRequest(httpGet, new StickerDownloadCallback(this, id, httpGet, shouldSave));
    }

    /**
     * Requests every sticker of the set stored under this id, each through downloadSticker and its
     * three-load cap; e.g. with no stickers loading and five uncached ones, the first three start
     * and the last two return early until a later call.
     */
    public final void downloadStickers(int skinId, boolean shouldSave) {

        // A missing set or a set without a sticker array makes the call do nothing.
        StickerSet set = Main.getMediaStore().getItem(skinId);

        if (set != null) {

            Sticker[] stickers = set.getStickers();

            if (stickers != null) {

                for (Identifiable s : stickers) {

                    try {
                        // An index error for one sticker is logged and the loop moves on to the
                        // rest.
                        downloadSticker(s.getId(), shouldSave);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Gdx.app.error("Bad index", "@ 8");
                    }
                }
            }
        }
    }

    public final void downloadMultiSkin(final String multiSkinId, String skinName) {

        if (multiSkinId == null) {
            return;
        }

        // skinName must not be null because its length is read here; an empty name returns with
        // nothing marked.
        if (skinName.length() == 0) {
            return;
        }

        // A multi-skin is only loaded for a name that has a profile in the media store.
        Skin2 skin = Main.getMediaStore().getProfile(skinName);

        if (skin == null) {
            return;
        }

        // Keys are multi-skin ids; the same cached, in-flight and three-load checks as the other
        // kinds.
        if (multiSkinAnimations.containsKey(multiSkinId) || loadingMultiSkinNames.contains(multiSkinId) || loadingMultiSkinNames.size() >= 3) {
            return;
        }

        loadingMultiSkinNames.add(multiSkinId);

        if (multiSkinsDir != null) {
            com.badlogic.gdx.files.FileHandle file = multiSkinsDir.child(multiSkinId + ".png");

            if (file.exists()) {
                // The decode task also gets skinName, which the loaders later need alongside the
                // pixmap.
                ThreadUtil.runAsync(new NamedPixmapDecodeTask(this, file, multiSkinId, skinName));

                return;
            }
        }

        if (!Main.getSettings().isSkinsEnabled()) {
            loadingMultiSkinNames.remove(multiSkinId);
            return;
        }

        String baseUrl = ConnectionManager.buildRandomKey();
        String url = baseUrl + "engine/formobile/multiskins/" + multiSkinId + ".png";

        com.badlogic.gdx.Net.HttpRequest getRequest = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
            .url(pw.mirivia.app.PlatformUtil.standin(url)).timeout(15000).build();

        // The callback receives only the id; on the success path the pixmap reaches
        // queueMultiUpload.
        Gdx.net.sendHttpRequest(getRequest, new MultiSkinCallback(this, multiSkinId));
    }

    /**
     * Three layouts are chosen from the profile: no profile or no stickers uses one strip file
     * <id>.png; more than 64 stickers uses two to four numbered sprite sheets; 1 to 64 stickers
     * uses one <id>-spritesheet.png. skinName must be non-null, as its length is read.
     */
    public final void downloadAnimation(final String animationId, String skinName) {
        
        if (animationId == null) {
            return;
        }
        
        if (skinName.length() == 0) {
            return;
        }
        
        Skin2 skin = Main.getMediaStore().getProfile(skinName);
        
        // The strip path: disk first, then the network, with AnimatedSkinSaveCallback handling the
        // response.
        if (skin == null || !skin.hasStickers()) {

            if (animations.containsKey(animationId) || loadingAnimationNames.contains(animationId) || loadingAnimationNames.size() >= 3) {
                return;
            }

            loadingAnimationNames.add(animationId);

            if (animatedDir != null) {
                com.badlogic.gdx.files.FileHandle file = animatedDir.child(animationId + ".png");

                if (file.exists()) {
                    ThreadUtil.runAsync(new NamedPixmapDecodeTaskAlt(this, file, animationId, skinName));

                    return;
                }
            }

            if (!Main.getSettings().isSkinsEnabled()) {
                loadingAnimationNames.remove(animationId);
                return;
            }

            String baseUrl = ConnectionManager.buildRandomKey();
            String url = baseUrl + "engine/formobile/animated/" + animationId + ".png";

            com.badlogic.gdx.Net.HttpRequest getRequest = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                .url(pw.mirivia.app.PlatformUtil.standin(url)).timeout(15000).build();

            Gdx.net.sendHttpRequest(getRequest, new AnimatedSkinSaveCallback(this, animationId, skinName));
            
            return;
        }
        
        // The count decides between the multi-sheet and single-sheet paths; exactly 64 still uses
        // a single sheet.
        int stickerCount = skin.getStickerCount();
        
        if (stickerCount > 64) {

            if (animations.containsKey(animationId) || loadingAnimationNames.contains(animationId) || loadingAnimationNames.size() >= 3) {
                return;
            }

            loadingAnimationNames.add(animationId);

            // Each extra block of 64 stickers adds a sheet: 100 gives 2, 129 gives 3, 193 gives 4,
            // and anything above 192 stays at 4.
            int amountOfSheets = 2; // How many sprite sheets are there?

            if (stickerCount > 128) {
                amountOfSheets = 3;
            } 
            
            if (stickerCount > 192) {
                amountOfSheets = 4;
            }
            
            if (animatedDir != null) {

                // Counts only the sheets this animation needs; sheets 3 and 4 are counted only
                // when amountOfSheets reaches them.
                int retrievedSheets = 0;

                com.badlogic.gdx.files.FileHandle file1 = animatedDir.child(animationId + "-spritesheet1.png");
                com.badlogic.gdx.files.FileHandle file2 = animatedDir.child(animationId + "-spritesheet2.png");
                com.badlogic.gdx.files.FileHandle file3 = animatedDir.child(animationId + "-spritesheet3.png");
                com.badlogic.gdx.files.FileHandle file4 = animatedDir.child(animationId + "-spritesheet4.png");

                if (file1.exists()) {
                    retrievedSheets++;
                } else {
                    Gdx.app.log("Animation", animationId + "-spritesheet1.png not found");
                }
                
                if (file2.exists()) {
                    retrievedSheets++;
                } else {
                    Gdx.app.log("Animation", animationId + "-spritesheet2.png not found");
                }
                
                if (amountOfSheets > 2) {
                    
                    if (file3.exists()) {
                        retrievedSheets++;
                    } else {
                        Gdx.app.log("Animation", animationId + "-spritesheet3.png not found");
                    }
                    
                }
                
                if (amountOfSheets > 3) {
                    
                    if (file4.exists()) {
                        retrievedSheets++;
                    } else {
                        Gdx.app.log("Animation", animationId + "-spritesheet4.png not found");
                    }
                    
                }

                // Every required sheet is on disk, so they are decoded right here on the calling
                // thread instead of through runAsync.
                if (retrievedSheets == amountOfSheets) {
                    
                    Gdx.app.log("Animation", skinName + ": started making animation from multi-sprites, files: " + retrievedSheets);
                    
                    Pixmap in1 = null;
                    Pixmap in2 = null;
                    boolean brokenFiles = false;

                    // A sheet that fails to decode is deleted so the next attempt downloads it
                    // again, and brokenFiles forces this call to fall through to the network.
                    try {
                        in1 = new Pixmap(file1);
                    } catch (Exception e) {
                        Gdx.app.error("Animation", animationId + "-spritesheet1.png error: corrupt file, deleting...");
                        file1.delete();
                        brokenFiles = true;
                    }

                    try {
                        in2 = new Pixmap(file2);
                    } catch (Exception e) {
                        Gdx.app.error("Animation", animationId + "-spritesheet2.png error: corrupt file, deleting...");
                        file2.delete();
                        brokenFiles = true;
                    }
                    
                    Pixmap[] sheets = new Pixmap[amountOfSheets];
                    
                    sheets[0] = in1;
                    sheets[1] = in2;
                    
                    if (file3.exists()) {
                        try {
                            sheets[2] = new Pixmap(file3);
                        } catch (Exception e) {
                            Gdx.app.error("Animation", animationId + "-spritesheet3.png error: corrupt file, deleting...");
                            file3.delete();
                            brokenFiles = true;
                        }
                    }
                    
                    if (file4.exists()) {
                        try {
                            sheets[3] = new Pixmap(file4);
                        } catch (Exception e) {
                            Gdx.app.error("Animation", animationId + "-spritesheet4.png error: corrupt file, deleting...");
                            file4.delete();
                            brokenFiles = true;
                        }
                    }

                    // Only a fully decoded set is handed to the main thread, where
                    // MultiAnimationLoader builds the animation; any broken sheet falls through to
                    // a fresh download of all sheets.
                    if (!brokenFiles) {

                        ThreadUtil.runOnMainThread(new MultiAnimationLoader(this, skinName, sheets, animationId));

                        return;
                    }
                    
                } else {
                    
                    // A partial set on disk is not used; all sheets are requested again below.
                    Gdx.app.log("Animation", skinName + ": not all sprites downloaded: " + retrievedSheets + "/" + amountOfSheets);
                    
                }
            }

            // Clears the mark so disabling skins does not leave the id stuck as loading.
            if (!Main.getSettings().isSkinsEnabled()) {
                loadingAnimationNames.remove(animationId);
                return;
            }

            // Each sheet is a separate request with its own callback and its own call to
            // buildRandomKey, so the sheets are fetched independently.
            com.badlogic.gdx.Net.HttpRequest getRequest1 = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                .url(pw.mirivia.app.PlatformUtil.standin(ConnectionManager.buildRandomKey() + "engine/formobile/animated/" + animationId + "-spritesheet1.png")).timeout(15000).build();
            Gdx.net.sendHttpRequest(getRequest1, new AnimatedSpritesheet1Callback(this, animationId));

            com.badlogic.gdx.Net.HttpRequest getRequest2 = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                .url(pw.mirivia.app.PlatformUtil.standin(ConnectionManager.buildRandomKey() + "engine/formobile/animated/" + animationId + "-spritesheet2.png")).timeout(15000).build();
            Gdx.net.sendHttpRequest(getRequest2, new AnimatedSpritesheet2Callback(this, animationId));
            
            // Sheets 3 and 4 are requested only when the sticker count needs them, matching the
            // counts above.
            if (amountOfSheets > 2) {
                
                com.badlogic.gdx.Net.HttpRequest getRequest3 = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                    .url(pw.mirivia.app.PlatformUtil.standin(ConnectionManager.buildRandomKey() + "engine/formobile/animated/" + animationId + "-spritesheet3.png")).timeout(15000).build();
                Gdx.net.sendHttpRequest(getRequest3, new AnimatedSpritesheet3Callback(this, animationId));
                
            }
            
            if (amountOfSheets > 3) {
                
                com.badlogic.gdx.Net.HttpRequest getRequest4 = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                    .url(pw.mirivia.app.PlatformUtil.standin(ConnectionManager.buildRandomKey() + "engine/formobile/animated/" + animationId + "-spritesheet4.png")).timeout(15000).build();
                Gdx.net.sendHttpRequest(getRequest4, new AnimatedSpritesheet4Callback(this, animationId));
                
            }
            
        } else {

            // Single-sheet path for 1 to 64 stickers, with the same cached, in-flight and
            // three-load checks.
            if (animations.containsKey(animationId) || loadingAnimationNames.contains(animationId) || loadingAnimationNames.size() >= 3) {
                return;
            }

            loadingAnimationNames.add(animationId);

            if (animatedDir != null) {
                com.badlogic.gdx.files.FileHandle file = animatedDir.child(animationId + "-spritesheet.png");

                if (file.exists()) {

                    Gdx.app.log("Animation", skinName + ": started making animation from sprites");

                    try {
                        // Decoded synchronously; on success the main thread builds the animation
                        // from this one sheet.
                        Pixmap sheet = new Pixmap(file);
                        ThreadUtil.runOnMainThread(new SingleAnimationLoader(this, skinName, sheet, animationId));

                        return;
                    } catch (Exception e) {
                        // A corrupt sheet is deleted and control continues to the network request
                        // below.
                        Gdx.app.error("Animation", animationId + "-spritesheet.png error: corrupt file, deleting...");
                        file.delete();
                    }
                }
            }

            if (!Main.getSettings().isSkinsEnabled()) {
                loadingAnimationNames.remove(animationId);
                return;
            }

            com.badlogic.gdx.Net.HttpRequest getRequest = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                .url(pw.mirivia.app.PlatformUtil.standin(ConnectionManager.buildRandomKey() + "engine/formobile/animated/" + animationId + "-spritesheet.png")).timeout(15000).build();

            // The callback gets only the id; the skin name is not part of this path.
            Gdx.net.sendHttpRequest(getRequest, new AnimatedSpritesheetCallback(this, animationId));
        }
    }

    // Cleanup Functions

    public final void clearCache() {
        // Empties only the skin, sticker and animation directories; avatars, logos, test skins and
        // multi-skins stay on disk, and no in-memory map is touched.
        if (serverSkinsDir != null) {
            serverSkinsDir.emptyDirectory();
        }

        if (serverStickersDir != null) {
            serverStickersDir.emptyDirectory();
        }

        if (animatedDir != null) {
            animatedDir.emptyDirectory();
        }

        Gdx.app.log("clearCache", "ok");
    }

    public final void disposeSkins() {
        // Frees the GL texture behind each cached skin region, then empties the map so getters
        // reload on the next miss; the loading sets are left as they are.
        for (Iterator iter = skinRegions.values().iterator(); iter.hasNext();) {
            TextureRegion tr = (TextureRegion) iter.next();
            Texture texture = tr.getTexture();
            texture.dispose();
        }

        skinRegions.clear();

        for (Iterator iter = stickerRegions.values().iterator(); iter.hasNext();) {
            TextureRegion tr = (TextureRegion) iter.next();
            Texture texture = tr.getTexture();
            texture.dispose();
        }

        stickerRegions.clear();
    }

    public final void disposeAll() {
        // Same release as disposeSkins for skins and stickers, plus animations; logo, avatar,
        // test-skin and multi-skin maps are not released here.
        for (Iterator iter = skinRegions.values().iterator(); iter.hasNext();) {
            TextureRegion tr = (TextureRegion) iter.next();
            Texture texture = tr.getTexture();
            texture.dispose();
        }

        skinRegions.clear();

        for (Iterator iter = stickerRegions.values().iterator(); iter.hasNext();) {
            TextureRegion tr = (TextureRegion) iter.next();
            Texture texture = tr.getTexture();
            texture.dispose();
        }

        stickerRegions.clear();

        for (Iterator iter = animations.values().iterator(); iter.hasNext();) {
            Animation tr = (Animation) iter.next();
            // Each animation's texture is taken from its key frame at time 0.
            Texture texture = ((TextureRegion) tr.getKeyFrame(0.0F)).getTexture();
            texture.dispose();
        }

        animations.clear();
    }

// Getters

    static Pixmap toRoundSkin(Pixmap in, boolean dispose, boolean draw) {

        // The output is 512x512 unless the input is exactly 1024x1024, in which case it is
        // 1024x1024; any other size, e.g. 256x256 or 300x200, is stretched to 512x512.
        Pixmap roundSkin = new Pixmap(512, 512, Pixmap.Format.RGBA8888);

        if (in.getWidth() == 1024 && in.getHeight() == 1024) {
            roundSkin.dispose();
            roundSkin = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
        }

        // alpha-only source: paint on black with white
        if (in.getGLFormat() == GL20.GL_ALPHA) {
            roundSkin.setColor(Color.BLACK);
            roundSkin.fill();
            roundSkin.setColor(Color.WHITE);
        }

        // Scales the whole input onto the whole output, so non-square inputs are distorted rather
        // than cropped.
        roundSkin.drawPixmap(in, 0, 0, in.getWidth(), in.getHeight(), 0, 0, roundSkin.getWidth(), roundSkin.getHeight());

        // When dispose is true the input is released here and the caller must not use it
        // afterwards.
        if (dispose) {
            in.dispose();
        }

        // With blending off, drawPixel writes the given color directly, so a zero alpha really
        // clears a pixel instead of blending over it.
        roundSkin.setBlending(Pixmap.Blending.None);

        if (draw) {

            // The mask is a circle centered on the square output; e.g. at 512 the radius is 256,
            // pixel (0,0) gives 65536+65536 > 65536 and is cleared, while (256,0) gives exactly
            // 65536 and is kept.
            int radius = roundSkin.getHeight() / 2;

            for (int x = 0; x < roundSkin.getWidth(); x++) {

                for (int y = 0; y < roundSkin.getHeight(); y++) {

                    // getPixel returns RGBA8888, so masking off the low byte keeps the color and
                    // drops only the alpha.
                    if (Math.pow(x - radius, 2) + Math.pow(y - radius, 2) > radius * radius) {
                        roundSkin.setColor(roundSkin.getPixel(x, y) & ~255); // clear the alpha byte
                        roundSkin.drawPixel(x, y);
                    }
                }
            }

        }

        roundSkin.setBlending(Pixmap.Blending.SourceOver); // resets blending
        return roundSkin;
    }

    /**
     * Regular ids are answered straight from the cache; the four special ids and any miss go
     * through getSkinRegion with a Skin2 built from the id alone.
     */
    public final TextureRegion getSkin(int skinId, boolean shouldSave) {

        if (skinId <= 0) {
            return null;
        }

        if (skinId != 63895 && skinId != 24927 && skinId != 282566 && skinId != 1926) {
            TextureRegion region = (TextureRegion) skinRegions.get(Integer.valueOf(skinId));

            if (region != null) {
                return region;
            }
        }

        // On a miss this starts a download and returns null, so callers keep calling until the
        // region appears.
        return getSkinRegion(new Skin2("", 0, skinId, null, false, false, false, 0, false, false), shouldSave);
    }

    public final TextureRegion getLogo(int logoId) {

        if (logoId <= 0) {
            return null;
        }

        // Returns null while a logo is missing or loading; downloadLogo applies the in-flight and
        // three-load limits itself.
        TextureRegion region = (TextureRegion) logoRegions.get(Integer.valueOf(logoId));

        if (region == null) {
            downloadLogo(logoId);
        }

        return region;
    }

    private void downloadLogo(int id) {

        final int idToDownload = id;

        if (idToDownload > 0) {

            // Logo loads follow the same rule as skins but without the lock: skip if cached,
            // already loading, or three in flight.
            if (logoRegions.containsKey(idToDownload) || loadingLogoIds.contains(idToDownload) || loadingLogoIds.size >= 3) {
                return;
            }

            loadingLogoIds.add(idToDownload);

            if (logosDir != null) {
                com.badlogic.gdx.files.FileHandle file = logosDir.child(idToDownload + ".png");

                file.exists();

                if (file.exists()) {
                    // A logo found on disk is decoded asynchronously under its id.
                    ThreadUtil.runAsync(new PixmapDecodeTask2(this, file, idToDownload));

                    return;
                }
            }

            // With skins disabled the logo setting is not checked separately; the mark is cleared
            // and nothing is fetched.
            if (!Main.getSettings().isSkinsEnabled()) {
                loadingLogoIds.remove(idToDownload);
                return;
            }

            String baseUrl = ConnectionManager.buildRandomKey();

            String httpUrl = baseUrl + "engine/chlogos/" + idToDownload + ".png";

            com.badlogic.gdx.Net.HttpRequest httpGet = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                .url(pw.mirivia.app.PlatformUtil.standin(httpUrl)).timeout(15000).build();

            // The callback gets the base url along with the id.
            Gdx.net.sendHttpRequest(httpGet, new LogoDownloadCallback(this, idToDownload, baseUrl));

        }
    }

    public final TextureRegion getTestSkin(int id) {

        if (id <= 0) {
            return null;
        }

        // Test skins come only from disk; a null return means the file is missing, still loading,
        // or the three-load limit was reached.
        TextureRegion region = (TextureRegion) testSkinRegions.get(Integer.valueOf(id));

        if (region == null) {
            downloadTestSkin(id);
        }

        return region;
    }

    /**
     * Test skins are only loaded from local storage.
     * @param id test skin id
     */
    private void downloadTestSkin(int id) {

        final int idToDownload = id;

        if (idToDownload > 0) {

            // Same in-flight and three-load checks as the other kinds, keyed by test-skin id.
            if (testSkinRegions.containsKey(idToDownload) || loadingTestSkinIds.contains(idToDownload) || loadingTestSkinIds.size >= 3) {
                return;
            }

            loadingTestSkinIds.add(idToDownload);

            if (testSkinsDir != null) {
                com.badlogic.gdx.files.FileHandle file = testSkinsDir.child(idToDownload + ".png");

                file.exists();

                if (file.exists()) {
                    // The file named by saveTestSkin is decoded asynchronously and the result is
                    // cached under this id.
                    ThreadUtil.runAsync(new SlotDecodeTask(this, file, idToDownload));

                    return;
                }
            }

            if (!Main.getSettings().isSkinsEnabled()) {
                loadingTestSkinIds.remove(idToDownload);
            }
        }
    }

    public final TextureRegion getAvatar(String url) {

        if (url == null) {
            return null;
        }

        // Avatars are keyed by the full url passed in, not by the shortened file name.
        TextureRegion region = (TextureRegion) avatarRegions.get(url);

        if (region == null) {
            downloadAvatar(url);
        }

        return region;
    }

    public final TextureRegion getSkinRegion(final Skin2 skin, boolean shouldSave) {

        if (skin == null) {
            return null;
        }

        int skinId = skin.getSkinId();

        if (skinId <= 0) {
            return null;
        }

        // Special ids never hit the download path: 63895 returns the built-in bomb region, or the
        // cached skin 84969 when the alternate setting is on, which is requested and saved on a
        // miss; the other three map to fixed game textures.
        if (skinId == 63895) {

            if (Main.getSettings().isAlternateBombSkinEnabled()) {

                TextureRegion skinToReturn = (TextureRegion) skinRegions.get(Integer.valueOf(84969));

                if (skinToReturn == null) {
                    requestSkin(84969, true);
                }

                return skinToReturn;
            }

            return GameTexture.BOMB_SKIN.getRegion();
        } else if (skinId == 24927) {
            return GameTexture.SPACE_INVADER_SKIN.getRegion();
        } else if (skinId == 282566) {
            return GameTexture.FEEDER_SKIN.getRegion();
        } else if (skinId == 1926) {
            return GameTexture.BLACKHOLE_SKIN.getRegion();
        }

        // Any other id comes from the cache, starting downloadSkin with the caller's Skin2 on a
        // miss so the square flag is kept.
        TextureRegion skinRegion = (TextureRegion) skinRegions.get(Integer.valueOf(skinId));

        if (skinRegion == null) {
            downloadSkin(skin, shouldSave);
        }

        return skinRegion;
    }

    public final void cacheSkin(int skinId, TextureRegion skin) {
        // Stores the region in memory and writes its pixels as <id>.png, so a later downloadSkin
        // for a non-square id finds it on disk.
        skinRegions.put(skinId, skin);
        PixmapIO.writePNG(serverSkinsDir.child(skinId + ".png"), skin.getTexture().getTextureData().consumePixmap());
    }

    public final void saveTestSkin(int userId, TextureRegion skin) {
        // Writes <userId>.png into the test-skin directory, the file downloadTestSkin reads and
        // removeTestSkin deletes.
        PixmapIO.writePNG(testSkinsDir.child(userId + ".png"), skin.getTexture().getTextureData().consumePixmap());
    }

    public final TextureRegion getIcon(int stickerId, boolean shouldSave) {
        if (stickerId <= 0) {
            return null;
        }

        // Returns null until the sticker is loaded; a miss starts downloadSticker, which enforces
        // the in-flight limits.
        TextureRegion stickerRegion = (TextureRegion) stickerRegions.get(Integer.valueOf(stickerId));

        if (stickerRegion == null) {
            downloadSticker(stickerId, shouldSave);
        }

        return stickerRegion;
    }

    public final Animation getAnimation(String animationId, String skinName) {

        if (animationId == null) {
            return null;
        }
        
        // An empty id returns null without starting a download.
        if (animationId.length() == 0) {
            return null;
        }

        Animation region = (Animation) animations.get(animationId);

        if (region == null) {
            // Passes skinName through; downloadAnimation reads its length, so it must not be null
            // on a miss.
            downloadAnimation(animationId, skinName);
        }

        return region;
    }

    public final Animation getMultiskinAnimation(String multiSkinId, String skinName) {

        if (multiSkinId == null) {
            return null;
        }

        if (multiSkinId.length() == 0) {
            return null;
        }

        // Multi-skin animations have their own map, separate from animations, though both come
        // from sprite images.
        Animation region = (Animation) multiSkinAnimations.get(multiSkinId);

        if (region == null) {
            downloadMultiSkin(multiSkinId, skinName);
        }

        return region;
    }

// Helpers

    private void removeLoadingSkin(int skinId) {
        // Uses the same lock as downloadSkin so removal cannot interleave with a concurrent
        // check-and-add.
        synchronized (lock) {
            loadingSkinIds.remove(skinId);
        }
    }

    /**
     * Call from GL thread
     * @param texture Texture to be transformed
     * @return round TextureRegion
     */
    public static TextureRegion toRoundRegion(Texture texture) {

        // Texture data must be prepared before consumePixmap can return its pixels.
        if (!texture.getTextureData().isPrepared()) {
            texture.getTextureData().prepare();
        }

        // dispose is false, so the source pixmap is left alone, and the mask is always applied.
        Pixmap roundPixmap = toRoundSkin(texture.getTextureData().consumePixmap(), false, true);

        // The source texture is not changed; the caller gets a region over a new texture it now
        // owns.
        Texture roundTexture = new Texture(roundPixmap);

        return new TextureRegion(roundTexture);
    }

    public static Texture cropTo512(Pixmap source, int x, int y, int width, int height) {
        // Scales the rectangle (x, y, width, height) of source into a 512x512 texture with
        // bilinear filtering; e.g. the full area of a 1024x1024 source is halved.
        Pixmap crop = new Pixmap(512, 512, Pixmap.Format.RGBA8888);
        crop.setFilter(Filter.BiLinear);
        crop.drawPixmap(source, x, y, width, height, 0, 0, 512, 512);

        // The source is disposed after drawing, so callers hand over ownership and must not reuse
        // it.
        source.dispose();

        return new Texture(crop);
    }
    
/**
 * Same as cropTo512 but at 1024x1024, e.g. a 512x512 area is doubled; the source is disposed here
 * as well.
 */
public static Texture cropTo1024(Pixmap source, int x, int y, int width, int height) {
    Pixmap crop = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
    crop.setFilter(Filter.BiLinear);
    crop.drawPixmap(source, x, y, width, height, 0, 0, 1024, 1024);
    
    source.dispose();
    
    return new Texture(crop);
    }

    void queueUpload(int skinId, Pixmap pixmap) {
        // Creating a Texture needs the GL context, so the decoded pixmap is handed to a
        // main-thread task that caches it under the skin id.
        ThreadUtil.runOnMainThread(new IntKeyTextureTask(this, pixmap, skinId));
    }

    void finishSkinLoad(int skinId) {
        // Clears the mark under the lock so the id can be requested again.
        removeLoadingSkin(skinId);
    }

    static Pixmap decodePixmap(byte[] bytes, boolean round) {
        // Decodes encoded image bytes and passes the result through toRoundSkin, which disposes
        // the decoded input; round only controls the circle mask, and the output is always
        // rescaled to 512 or 1024 square.
        return toRoundSkin(new Pixmap(bytes, 0, bytes.length), true, round);
    }

    static void onTestSkinLoaded(TextureCache cache, int id, Pixmap pixmap) {
        // Posts texture creation for a decoded test skin to the main thread, keyed by its id.
        ThreadUtil.runOnMainThread(new IntKeyTextureTaskThree(cache, pixmap, id));
    }

    static void onLogoFailed(TextureCache cache, int logoId) {
        // Removed at once and without the lock, so the logo can be requested again right away.
        cache.loadingLogoIds.remove(logoId);
    }

    static void onLogoLoaded(TextureCache cache, int logoId, Pixmap pixmap) {
        // Posts texture creation for a decoded logo to the main thread, keyed by its id.
        ThreadUtil.runOnMainThread(new IntKeyTextureTaskTwo(cache, pixmap, logoId));
    }

    static void onAvatarLoaded(TextureCache cache, String url, Pixmap pixmap) {
        // The url key is passed on so the finished region is stored where getAvatar looks.
        ThreadUtil.runOnMainThread(new StringKeyTextureTask(cache, pixmap, url));
    }

    static void onAvatarFailed(TextureCache cache, String url) {
        // The avatar stays marked as loading for 2000 ms, so getter calls in that window return
        // without starting a new request.
        ThreadUtil.runOnMainThreadDelayed(2000L, new RemoveLoadingAvatarTask(cache, url));
    }

    static void onStickerLoaded(TextureCache cache, int stickerId, Pixmap pixmap) {
        // Posts texture creation for a decoded sticker to the main thread, keyed by its id.
        ThreadUtil.runOnMainThread(new IntKeyTextureTaskFour(cache, pixmap, stickerId));
    }

    static void onStickerFailed(TextureCache cache, int stickerId) {
        // Same delayed removal as avatars: for 2 seconds this sticker id also counts toward the
        // three-load limit.
        ThreadUtil.runOnMainThreadDelayed(2000L, new RemoveLoadingStickerTask(cache, stickerId));
    }

    void finishMultiSkinDownload(String multiSkinId) {
        // The multi-skin id stays marked for 2000 ms before it can be requested again.
        ThreadUtil.runOnMainThreadDelayed(2000L, new RemoveLoadingMultiSkinTask(this, multiSkinId));
    }

    void queueMultiUpload(String multiSkinId, String skinName, Pixmap pixmap) {
        // The main-thread loader needs skinName along with the pixmap to build the multi-skin
        // animation.
        ThreadUtil.runOnMainThread(new MultiskinLoader(this, skinName, pixmap, multiSkinId));
    }

    void finishAnimatedSkinDownload(String animationId) {
        // Clears the animation mark after 2000 ms, the same delay used for the other failures.
        ThreadUtil.runOnMainThreadDelayed(2000L, new RemoveLoadingAnimationTask(this, animationId));
    }

    void queueAnimationUpload(String animationId, String skinName, Pixmap pixmap) {
        // Posts the decoded strip with its skin name to a main-thread loader that builds the
        // animation.
        ThreadUtil.runOnMainThread(new StripAnimationLoader(this, skinName, pixmap, animationId));
    }

    // Masks every square frame of a horizontal strip to a circle
    static Pixmap toPixmap(byte[] bytes) {
        // The output keeps the input size with no scaling; frames are square with side equal to
        // the height, so e.g. 640x128 gives 5 frames of radius 64.
        Pixmap in = new Pixmap(bytes, 0, bytes.length);
        Pixmap frames = new Pixmap(in.getWidth(), in.getHeight(), Pixmap.Format.RGBA8888);

        // Integer division: e.g. 700x128 still gives 5 frames, and columns 640 to 699 are copied
        // but not masked.
        int frameCount = in.getWidth() / in.getHeight();

        // alpha-only source: paint on black with white
        if (in.getGLFormat() == GL20.GL_ALPHA) {
            frames.setColor(Color.BLACK);
            frames.fill();
            frames.setColor(Color.WHITE);
        }

        frames.drawPixmap(in, 0, 0, in.getWidth(), in.getHeight(), 0, 0, frames.getWidth(), frames.getHeight());

        // The decoded input is released once its pixels are copied, so only the returned pixmap
        // remains to be disposed.
        in.dispose();

        frames.setBlending(Pixmap.Blending.None);

        int radius = frames.getHeight() / 2;

        for (int frame = 0; frame < frameCount; frame++) {

            // x runs across one frame's width, which equals the height, and frameX shifts it into
            // the current frame, e.g. frame 2 of a 128-high strip covers columns 256 to 383.
            for (int x = 0; x < frames.getHeight(); x++) {

                for (int y = 0; y < frames.getHeight(); y++) {

                    int frameX = x + frames.getHeight() * frame;

                    // The distance test uses the frame-local x, so every frame gets the same
                    // circle as toRoundSkin produces for a single image.
                    if (Math.pow(x - radius, 2) + Math.pow(y - radius, 2) > radius * radius) {
                        frames.setColor(frames.getPixel(frameX, y) & ~255); // clear the alpha byte
                        frames.drawPixel(frameX, y);
                    }
                }
            }
        }

        frames.setBlending(Pixmap.Blending.SourceOver); // resets blending
        return frames;
    }
}
