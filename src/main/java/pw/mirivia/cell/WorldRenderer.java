/*
 * Keeps the world's cells in three lists (food, ejected mass, and every other type) and draws the
 * whole field each frame from them. update advances the shared timers and each cell, while render
 * draws back to front: line grid and round border, background and grid textures, the pixel-art
 * canvas fed by paint, the supernova animation, the centre skin or logo, small cells, the
 * pixel-edge grid, target lines, blobs, and finally the cursor marker. render hands the shared
 * SpriteBatch and ShapeRenderer back and forth, ending one before beginning the other. setBorders
 * stores the field bounds, which the drawing math reads, and on pixel servers rebuilds the canvas
 * and the ring grid.
 */
package pw.mirivia.cell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.app.ViewportController;
import pw.mirivia.input.InputMode;
import pw.mirivia.domains.GameMode;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.chat.GameHud;

public final class WorldRenderer {
    /**
     * The camera, batch and shape renderer are fetched once from Main.getWorld() when the renderer
     * is built and shared with the rest of the world drawing.
     */
    private final OrthographicCamera camera = Main.getWorld().getSquareCamera();
    private final SpriteBatch batch = Main.getWorld().getBatch();
    private final ShapeRenderer shapeRenderer = Main.getWorld().getShapeRenderer();

    /**
     * Food and ejected lists are unordered, so removeValue may move the last element into the gap;
     * their order carries no meaning.
     */
    private final SnapshotArray foodCells = new SnapshotArray(false, 4096, Blob.class);
    private final SnapshotArray ejectedCells = new SnapshotArray(false, 256, Blob.class);
    /**
     * Blobs are kept ordered, because findBlobAt scans from the end and picks the last matching
     * entry.
     */
    private final SnapshotArray blobCells = new SnapshotArray(true, 4096, Blob.class);

    /**
     * setBorders stores the minimum corner in x and y and the maximum corner in width and height.
     * Every "(width + x) / 2" below is therefore the centre, not a half width.
     */
    private final Rectangle bounds = new Rectangle();

    /**
     * Set by requestUpdate and cleared at the end of update, so each request covers exactly one
     * pass over all three lists.
     */
    private boolean updateRequested;
    /**
     * Accumulates frame time; reset to 0 each time a player pulse fires in update.
     */
    private float pulseTimer;

    /**
     * Time since startAnimation, advanced only while animating; render resets it to 0 when the
     * animation ends.
     */
    private float animationElapsed = 0;
    private boolean animating = false;
    private Animation fadeAnimation;

    private HashMap cache = new HashMap<>(512);

    private static final DepthComparator depthComparator = new DepthComparator();
    private static final SnakeComparator snakeComparator = new SnakeComparator();

    /**
     * Angle fed to getPulse; advances three units per unit of ratio.
     */
    private float phase = 0f;

    /**
     * Line segments as {x1, y1, x2, y2} for the grid ring around a round pixel-server border,
     * built by buildRidges; render draws them only once ridgesReady is set.
     */
    private Array ridges;
    private boolean ridgesReady;
    /**
     * Pending canvas pixels from paint, drained by render. Being a ConcurrentLinkedQueue, adding
     * and polling need no further locking.
     */
    private ConcurrentLinkedQueue pixelQueue;
    private Pixmap pixmap;
    private Texture pixmapTexture;
    /**
     * World position of the hovered canvas cell; render treats hoverX == -1 as "no hover" and does
     * not check hoverY.
     */
    private float hoverX, hoverY;


    public WorldRenderer() {
        ridges = new Array();
        ridgesReady = false;
        hoverX = -1;
        hoverY = -1;
        pixelQueue = new ConcurrentLinkedQueue();

        // split the supernova texture into animation frames
        Texture t = GameTexture.SUPERNOVA_EXPLODE.getRegion().getTexture();

        // The texture data is prepared first if it has not been yet.
        if (!t.getTextureData().isPrepared())
            t.getTextureData().prepare();

        // Cuts the sheet into 512x512 cells; the frame list below reads 4 rows of 8, so the sheet
        // must hold at least 4096x2048 pixels or these indexes fail.
        TextureRegion[][] tmp = TextureRegion.split(t, 512, 512);

        // Frames are taken row by row, giving 32 frames in reading order.
        Array<TextureRegion> flyingFrames = new Array<TextureRegion>();
        flyingFrames.add(tmp[0][0]); flyingFrames.add(tmp[0][1]);  flyingFrames.add(tmp[0][2]);
        flyingFrames.add(tmp[0][3]); flyingFrames.add(tmp[0][4]); flyingFrames.add(tmp[0][5]);
        flyingFrames.add(tmp[0][6]); flyingFrames.add(tmp[0][7]);
        flyingFrames.add(tmp[1][0]); flyingFrames.add(tmp[1][1]);  flyingFrames.add(tmp[1][2]);
        flyingFrames.add(tmp[1][3]); flyingFrames.add(tmp[1][4]); flyingFrames.add(tmp[1][5]);
        flyingFrames.add(tmp[1][6]); flyingFrames.add(tmp[1][7]);
        flyingFrames.add(tmp[2][0]); flyingFrames.add(tmp[2][1]);  flyingFrames.add(tmp[2][2]);
        flyingFrames.add(tmp[2][3]); flyingFrames.add(tmp[2][4]); flyingFrames.add(tmp[2][5]);
        flyingFrames.add(tmp[2][6]); flyingFrames.add(tmp[2][7]);
        flyingFrames.add(tmp[3][0]); flyingFrames.add(tmp[3][1]);  flyingFrames.add(tmp[3][2]);
        flyingFrames.add(tmp[3][3]); flyingFrames.add(tmp[3][4]); flyingFrames.add(tmp[3][5]);
        flyingFrames.add(tmp[3][6]); flyingFrames.add(tmp[3][7]);

        // Each frame lasts 0.1 state-time units, so one run through the 32 frames spans 3.2.
        fadeAnimation = new Animation(0.1f, flyingFrames, Animation.PlayMode.LOOP);
    }

    /**
     * Takes world coordinates of the hovered canvas cell; passing -1 as the first value hides the
     * hover marker.
     */
    public void setHoverPosition(float a, float b) {
        hoverX = a;
        hoverY = b;
    }

    /**
     * Only queues the pixel; render writes it into the canvas on a later frame, mapping world x
     * and y to canvas cells and treating size 200 as erase.
     */
    public void paint(int x, int y, Color c, int size) {
        pixelQueue.add(new Pixel(x, y, c, size));
    }

    /**
     * Frame position for an animated clan background; only recomputed while animated skins are
     * shown, otherwise the last value stays.
     */
    transient float frameTime;
    /**
     * Running sum of ratio, read by getScaledTime.
     */
    transient float totalTime;

    /**
     * Running sum of ratio used to pick the animated background frame.
     */
    float elapsed;

    /**
     * Update assets
     *
     * @param ratio time ratio
     */
    public void update(float ratio) {
        // Once past ten million the phase drops back to 1, so the float never grows without bound.
        phase += ratio * 3f;
        if (phase > 10000000)
            phase = 1;

        // totalTime is never reset, unlike pulseTimer.
        totalTime += ratio;

        // update food
        int limitF = foodCells.size;
        // begin() hands out the backing array and must be paired with end(); if the list is
        // changed meanwhile, SnapshotArray copies it so this loop keeps a stable view. limitF is
        // read before begin so later additions are skipped this frame.
        Object[] itemsF = foodCells.begin();
        for (int a = 0; a < limitF; a++) {
            try {
                Blob c;
                if ((c = (Blob) itemsF[a]) != null) {
                    c.update(ratio);

                    // On a requested update every food cell gets isExpired called; the result is
                    // ignored.
                    if (updateRequested)
                        c.isExpired();
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                // A bad index is logged and the loop goes on with the next cell.
                Gdx.app.error("Wrong array index", "@ level food");
            }
        }
        foodCells.end();

        // update ejected cells
        int limitW = ejectedCells.size;
        Object[] itemsW = ejectedCells.begin();
        for (int a = 0; a < limitW; a++) {
            try {
                Blob c;
                if ((c = (Blob) itemsW[a]) != null) {
                    c.update(ratio);

                    if (updateRequested)
                        c.isExpired();
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                Gdx.app.error("Wrong array index", "@ level w");
            }
        }

        ejectedCells.end();

        pulseTimer = pulseTimer + ratio;
        elapsed += ratio;

        if (animating) {
            animationElapsed += ratio;
        }

        // A pulse fires when more than one unit of time has passed since the last one and the
        // service hub reported an update within the last 100 ms. Example: pulseTimer 1.02 with an
        // update 40 ms ago fires and resets the timer.
        boolean pulsation = pulseTimer > 1 && System.currentTimeMillis() - Main.getServiceHub().getLastUpdateTime() < 100;
        if (pulsation) pulseTimer = 0;

        // update blob
        Config.resetAverages();
        int limit = blobCells.size;
        Object[] items = blobCells.begin();

        for (int a = 0; a < limit; a++) {
            try {
                Blob c;
                if ((c = (Blob) items[a]) != null) {
                    c.update(ratio);

                    // Player blobs also get isExpired on a pulse, not only on a requested update.
                    if (updateRequested || (pulsation && c.getType() == CellType.PLAYER))
                        c.isExpired();
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                Gdx.app.error("Wrong array index", "@ level blobs");
            }
        }
        blobCells.end();
        // Cleared only after all three lists have been walked, so no list misses a requested pass.
        updateRequested = false;
        Config.updateSkin();
        Config.noop();
    }

    private int frameCounter;

    /**
     * Render game world
     */
    public void render() {
        GameScreen gui;

        // With no game screen nothing is drawn, and neither renderer is begun.
        if ((gui = Main.getScreens().getGameScreen()) == null)
            return;

        // The counter is post-incremented, so the test passes when it reads 41; it is then reset,
        // so fonts are refreshed once every 42 frames.
        if (frameCounter++ > 40) {
            // regenerate the mipmaps of the blob font
            FontStyle style = FontStyle.BLOB;

            if (Main.getSettings().isMipMapsEnabled()) {
                // Regenerates mipmaps for every page texture of the blob font, binding each one
                // first because glGenerateMipmap works on the bound texture.
                for (int a = 0; a < style.getFont().getRegions().size; a++) {
                    ((TextureRegion) style.getFont().getRegions().get(a)).getTexture().bind();
                    Gdx.gl.glGenerateMipmap(GL20.GL_TEXTURE_2D);
                }
            }

            frameCounter = 0;
        }

        // make lines
        if (!shapeRenderer.isDrawing())
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        else if (shapeRenderer.isDrawing()) {
            if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Line) {
                shapeRenderer.end();
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            }
        }

        if (camera != null)
            shapeRenderer.setProjectionMatrix(camera.combined);

        // draw a grid
        if (!Main.getSettings().isDisableGrid()) {
            drawGrid(camera);
        }

        // Border type 1 is the round border: a circle centred on the field with half the X span as
        // radius. Example: bounds (0, 0, 14142, 14142) gives centre (7071, 7071) and radius 7071.
        if (Main.getServiceHub().getServerInfo().getBorderType() == 1) {
            // draw the border
            if (Main.getSettings().isNightMode())
                shapeRenderer.setColor(ViewportController.DARK_CLEAR);
            else
                shapeRenderer.setColor(ViewportController.LIGHT_CLEAR);
            shapeRenderer.circle((bounds.width + bounds.x) / 2f, (bounds.height + bounds.y) / 2f, (bounds.width - bounds.x) / 2f);
        }

        // Lines are done; from here textures go through the batch.
        shapeRenderer.end();
        batch.begin();

        // draw a background
        TextureRegion background = Main.getCache().getSkin(Main.getServiceHub().getServerInfo().getBackgroundId(), false);

        Skin2 skinEntity = null;

        // A clan with an animated skin replaces the background with the current animation frame.
        // Example: frame speed 5 gives frameTime = elapsed / 0.5, and the frame loops.
        if (Main.getServiceHub().getServerInfo().getClanName() != null) {
            skinEntity = Main.getMediaStore().findSkin(Main.getServiceHub().getServerInfo().getClanName());

            if (skinEntity != null && skinEntity.isAnimatedSkin()) {
                if (Main.getSettings().isShowAnimatedSkins())
                    frameTime = elapsed / (skinEntity.getAnimationFramespeed() * 0.1f);

                Animation animationModel = null;

                if ((animationModel = Main.getCache().getAnimation(skinEntity.getAnimationFileName(), skinEntity.getNick())) != null) {
                    background = (TextureRegion) animationModel.getKeyFrame(frameTime, true);
                }
            }

        }

        // logo
        int overlayId = Main.getServiceHub().getServerInfo().getLogoId();
        TextureRegion overlay = null;

        // Logo id 0 means no logo; both overlay branches below test the id first.
        if (overlayId != 0)
            overlay = Main.getCache().getLogo(overlayId);

        TextureRegion start = GameTexture.RACE_START.getRegion();
        TextureRegion finish = GameTexture.RACE_FINISH.getRegion();
        TextureRegion starfield = GameTexture.SERVER_GRADIENT_BG.getRegion();
        TextureRegion grid = GameTexture.SERVER_GRID_SQUARE.getRegion();
        int show_default = 1;

        // Later tests override earlier ones: square by default, round for border type 1, then sky
        // if max Y exceeds max X, or tunnel if max X exceeds max Y.
        if (Main.getServiceHub().getServerInfo().getBorderType() == 1) {
            grid = GameTexture.SERVER_GRID_ROUND.getRegion();
        }

        if (bounds.height > bounds.width) {
            grid = GameTexture.SERVER_GRID_SKY.getRegion();
        }

        if (bounds.height < bounds.width) {
            grid = GameTexture.SERVER_GRID_TUNNEL.getRegion();
        }

        // These modes turn the coordinate grid texture off; battle royale keeps it on.
        if(gui.getMatch().getMode().getId().equals("EATFORSPEED")) {
            show_default = 0;
        }
        if(gui.getMatch().getMode().getId().equals("BATTLEROYALE")) {
            show_default = 1;
        }
        if(gui.getMatch().getMode().getId().equals("SPACE")) {
            show_default = 0;
        }

        if (Main.getSettings().isGradientBackground()) {
            // Default gradient tint when no custom background colour is set; alpha is forced to 1
            // on draw.
            Color customColor = new Color(0x132847FF);

            if (Main.getSettings().isBackgroundColorEnabled()) {
                customColor = Main.getSettings().getBackgroundColor();
            }

            batch.setColor(customColor.r, customColor.g, customColor.b, 1.0f);
            batch.draw(starfield, bounds.x, bounds.y, bounds.width - bounds.x, bounds.height - bounds.y);
        }

        // The grid texture is drawn at alpha 0.25 in a custom colour, otherwise white at 0.05.
        if (show_default == 1 && Main.getSettings().isCoordinateGrid()) {
            Color original_color = new Color(1f, 1f, 1f, 0.05f);

            if (Main.getSettings().isGridColorEnabled()) {
                original_color = Main.getSettings().getGridColor();
                batch.setColor(original_color.r, original_color.g, original_color.b, 0.25f);
            } else
                batch.setColor(original_color.r, original_color.g, original_color.b, 0.05f);

            batch.draw(grid, bounds.x, bounds.y, bounds.width - bounds.x, bounds.height - bounds.y);
        }

        // The pixel canvas is used only when both the local setting and the server allow it.
        if (Main.getSettings().isPixelArtEnabled() && Main.getServiceHub().getServerInfo().isPixelServer()) {
            if (!Main.getSettings().isPixelUpdatesPaused()) {
                // flush drawing buffer
                if (pixelQueue.size() > 0 && pixmap != null && pixmapTexture != null) {
                    Pixel pixel;
                    while ((pixel = (Pixel) pixelQueue.poll()) != null) {
                        // Canvas cells are 10 world units and the canvas starts 1000 units left of
                        // and below the origin. Example: world (-1000, 250) lands in cell (0,
                        // 125); integer division truncates.
                        int X = (pixel.x + 1000) / 10;
                        int Y = (pixel.y + 1000) / 10;

                        // Size 200 clears the cell: blending is switched off so a transparent
                        // colour replaces the pixel instead of being drawn over it, then restored.
                        if (pixel.size == 200) {
                            pixmap.setBlending(Pixmap.Blending.None);
                            pixmap.setColor(new Color(0, 0, 0, 0));
                            pixmap.drawPixel(X, Y);
                            pixmap.setBlending(Pixmap.Blending.SourceOver);
                        } else {
                            pixmap.setColor(pixel.color);
                            pixmap.drawPixel(X, Y);
                        }
                    }

                    // The whole pixmap is uploaded again and its mipmaps regenerated once per
                    // batch of queued pixels; each pixel is removed from the queue as it is drawn.
                    pixmapTexture.draw(pixmap, 0, 0);
                    pixmapTexture.bind();
                    Gdx.gl.glGenerateMipmap(GL20.GL_TEXTURE_2D);
                }
            }

            // create pixmap texture
            if (pixmapTexture == null && pixmap != null) {
                // The texture is created once with mipmaps; later changes reach it only through
                // draw(pixmap) in the flush above.
                pixmapTexture = new Texture(pixmap, true);
                pixmapTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.MipMapNearestNearest);
            }

            if (pixmapTexture != null) {
                batch.setColor(Color.WHITE);
                // The canvas is drawn at 10 world units per cell, so 4096 cells span 40960 units.
                // Example: bounds.y 0 and max Y 14142 give an offset of 25818, putting the top
                // edge at 15142, 1000 units above the field.
                float y = 4096 * 10 - bounds.getHeight() - 1000;
                batch.draw(pixmapTexture, bounds.x - 1000, bounds.y - y, pixmap.getHeight() * 10, pixmap.getHeight() * 10);
            }

            // highlight a pixel by hover
            if (Main.getSettings().isPixelArtEnabled() && hoverX != -1) {
                // The marker is tinted in the selected palette colour.
                int colorIndex = Main.getSettings().getSelectedColor();
                int[] rgb = Palette.getRgb(colorIndex);
                Color color = PacketHandler.rgbToColor(rgb[0], rgb[1], rgb[2]);
                batch.setColor(color);

                TextureRegion hoverPixel = GameTexture.HOVER_PIXEL.getRegion();
                long t = System.currentTimeMillis();

                // Within the server's pixel cooldown since the last move, the cross marker shows;
                // once it has elapsed, a translucent overlay is added. The two tests are exact
                // complements.
                if (t - Main.getOverlay().getLastMoveTime() < Main.getServiceHub().getServerInfo().getPixelCooldown()) {
                    hoverPixel = GameTexture.HOVER_PIXEL_CROSS.getRegion();
                }

                batch.draw(hoverPixel, hoverX, hoverY, 10, 10);

                if (t - Main.getOverlay().getLastMoveTime() >= Main.getServiceHub().getServerInfo().getPixelCooldown()) {
                    batch.setColor(new Color(1, 1, 1, 0.3f));
                    batch.draw(GameTexture.HOVER_PIXEL_OVER.getRegion(), hoverX, hoverY, 10, 10);
                }

                // Palette index 200 is the eraser, matching the size-200 erase in the flush; its
                // icon is drawn offset from the cell.
                if (colorIndex == 200) {
                    batch.setColor(Color.WHITE);
                    batch.draw(GameTexture.HOVER_PIXEL_ERASER.getRegion(), hoverX + 3, hoverY + 4, 15, 15);
                }
            }
        }
        // Reset so the tints above do not carry into the drawing below.
        batch.setColor(Color.WHITE);

        if (animating) {
            // State time runs twice as fast as ratio, so the 3.2-unit animation lasts 1.6 units.
            // getKeyFrame is called without looping, so the last frame holds until
            // isAnimationFinished ends it.
            float stateTime = animationElapsed / 0.5f;
            TextureRegion currentFrame = (TextureRegion) fadeAnimation.getKeyFrame(stateTime, false);
            batch.draw(currentFrame, 0, 0, bounds.width, bounds.height);

            if (fadeAnimation.isAnimationFinished(stateTime)) {
                animating = false;
                animationElapsed = 0;
            }
        }

        if (gui.getMatch().getMode().getId().equals("EATFORSPEED")) {
            // In eat-for-speed mode a start strip sits at x -300 and a finish strip just right of
            // the max X, both from y 0 up to max Y plus min Y.
            batch.draw(start, -300, 0, start.getRegionWidth(), bounds.height + bounds.y);
            batch.draw(finish, bounds.width + bounds.x, 0, finish.getRegionWidth(), bounds.height + bounds.y);
        }

        // center skin with its frame
        if (background != null) {
            TextureRegion overlayRegion = null;

            // Only Russian has its own frame; every other language gets the English one, in night
            // or day style.
            if (Main.getSettings().isNightMode()) {
                if (Main.getSettings().getLanguage() == Language.FR) overlayRegion = GameTexture.TOP_FRAME_BLACK1_EN.getRegion();
                else if (Main.getSettings().getLanguage() == Language.RU) overlayRegion = GameTexture.TOP_FRAME_BLACK1_RU.getRegion();
                else if (Main.getSettings().getLanguage() == Language.NL) overlayRegion = GameTexture.TOP_FRAME_BLACK1_EN.getRegion();
                else overlayRegion = GameTexture.TOP_FRAME_BLACK1_EN.getRegion();
            } else {
                if (Main.getSettings().getLanguage() == Language.FR) overlayRegion = GameTexture.TOP_FRAME_WHITE1_EN.getRegion();
                else if (Main.getSettings().getLanguage() == Language.RU) overlayRegion = GameTexture.TOP_FRAME_WHITE1_RU.getRegion();
                else if (Main.getSettings().getLanguage() == Language.NL) overlayRegion = GameTexture.TOP_FRAME_WHITE1_EN.getRegion();
                else overlayRegion = GameTexture.TOP_FRAME_WHITE1_EN.getRegion();
            }

            // Divisor for the background size: 1024 squares draw at half size, 256 at double and
            // 200 at 2.5x, others as is. Example: a 512x512 skin draws 687.7 wide, its corner 338
            // units left of centre.
            float textureSize = 1;

            if (background.getRegionWidth() == 1024 && background.getRegionHeight() == 1024)
                textureSize = 2;

            if (background.getRegionWidth() == 256 && background.getRegionHeight() == 256)
                textureSize = 0.5f;

            if (background.getRegionWidth() == 200 && background.getRegionHeight() == 200)
                textureSize = 0.4f;

            // overlay custom skin file
            if (Main.getSettings().isPreviewMode()) {
                // Preview mode swaps in the test skin after the size divisor was picked from the
                // server background. The id is parsed with Integer.parseInt, which throws on a
                // non-numeric value.
                background = (TextureRegion)Main.getCache().getTestSkin((int)Integer.parseInt(Main.getSettings().getPreviewSkinId()));
            }

            // Makes sure the batch, not the shape renderer, is active before the textured draws.
            if (shapeRenderer.isDrawing()) {
                shapeRenderer.end();
            }

            if (!batch.isDrawing()) {
                batch.begin();
            }

            if (overlayId == 0) {
                batch.draw(background,
                        (bounds.width + bounds.x) / 2 - (background.getRegionWidth() / 2) / textureSize - 82,
                        (bounds.height + bounds.y) / 2 - (background.getRegionHeight() / 2) / textureSize - 82,
                        background.getRegionWidth() / textureSize + 175.7143f,
                        background.getRegionHeight() / textureSize + 175.7143f);

                // The 1004-unit frame sits 497 units left of and 512 below the centre; the clan
                // name and points are then written 357 and 427 units below the centre.
                batch.draw(overlayRegion,
                        (bounds.width + bounds.x) / 2 - 379 - 123 + 5,
                        (bounds.height + bounds.y) / 2 - 379 - 123 - 10,
                        1004,
                        1004);

                int clan = Main.getServiceHub().getServerInfo().getClanPoints();
                String text = null;

                if ((text = Main.getServiceHub().getServerInfo().getClanName()) != null) {
                    if (text.length() > 0) {
                        FontStyle.GAME.drawColored(text, 65f, Color.WHITE,
                                (bounds.width + bounds.x) / 2, (bounds.height + bounds.y) / 2 - 379 - 123 + 145,
                                Align.center);

                        FontStyle.GAME.drawColored(String.valueOf(clan), 40f, Color.WHITE,
                                (bounds.width + bounds.x) / 2, (bounds.height + bounds.y) / 2 - 379 - 123 + 75,
                                Align.center);
                    }
                }
            }

            // With a logo, it is scaled by the server's logo scale and centred on the field
            // instead of the frame.
            if (overlayId > 0) {
                if (overlay != null) {
                    float centerX = (bounds.width + bounds.x) / 2;
                    float centerY = (bounds.height + bounds.y) / 2;
                    float scale = Main.getServiceHub().getServerInfo().getLogoScale();
                    float sw = (overlay.getRegionWidth() * scale);
                    float sh = (overlay.getRegionHeight() * scale);

                    batch.draw(overlay, centerX - (sw / 2), centerY - (sh / 2), sw, sh);
                }
            }
        } else {
            // With no background the centre shows a mode logo: the space logo, the clan logo in
            // clan-house mode, or the platform logo otherwise.
            if (gui.getMatch().getMode().getId().equals("SPACE")) {
                batch.draw(GameTexture.SPACE_INVADERS_SERVER_LOGO.getRegion(), (bounds.width + bounds.x) / 2 - GameTexture.SPACE_INVADERS_SERVER_LOGO.getRegion().getRegionWidth() / 2, (bounds.height + bounds.y) / 2 - GameTexture.SPACE_INVADERS_SERVER_LOGO.getRegion().getRegionHeight() / 2);
            } else if (gui.getMatch().getMode().getId().equals("CLANHOUSE")) {
                if (overlayId > 0) {
                    if (overlay != null) {
                        float centerX = (bounds.width + bounds.x) / 2;
                        float centerY = (bounds.height + bounds.y) / 2;
                        float scale = Main.getServiceHub().getServerInfo().getLogoScale();
                        float sw = (overlay.getRegionWidth() * scale);
                        float sh = (overlay.getRegionHeight() * scale);

                        batch.draw(overlay, centerX - (sw / 2), centerY - (sh / 2), sw, sh);
                    }
                }
            } else {
                if (PlatformUtil.isIOS()) {
                    batch.draw(GameTexture.SERVER_LOGO.getRegion(), (bounds.width + bounds.x) / 2 - GameTexture.SERVER_LOGO.getRegion().getRegionWidth() / 2, (bounds.height + bounds.y) / 2 - GameTexture.SERVER_LOGO.getRegion().getRegionHeight() / 2);
                } else {
                    batch.draw(GameTexture.SERVER_LOGO_ANDROID.getRegion(), (bounds.width + bounds.x) / 2 - GameTexture.SERVER_LOGO_ANDROID.getRegion().getRegionWidth() / 2, (bounds.height + bounds.y) / 2 - GameTexture.SERVER_LOGO_ANDROID.getRegion().getRegionHeight() / 2);
                }
            }
        }

        // draw food and ejected mass
        if (!Main.getSettings().isHideFood()) {
            // Food can be hidden by a setting; ejected mass is always drawn. Neither list is
            // sorted.
            drawCells(foodCells, false);
        }
        drawCells(ejectedCells, false);

        // draw a grid around the pixel canvas
        WorldRenderer worldRenderer;

        if ((worldRenderer = Main.getScreens().getWorldRenderer()) != null) {
            // The edge grid is drawn only at zoom 1.1 or closer; the first branch does nothing.
            if (camera.zoom > 1.1f) {
            } else {
                if (Main.getSettings().isPixelArtEnabled() && Main.getServiceHub().getServerInfo().isPixelServer()) {
                    if (batch.isDrawing())
                        batch.end();

                    if (shapeRenderer.isDrawing())
                        shapeRenderer.end();

                    // Switches from the batch to lines; the batch is begun again after the grid.
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    // draw a grid on the edges
                    float boundsWidth = worldRenderer.bounds.getWidth();
                    float height = worldRenderer.bounds.getHeight();

                    shapeRenderer.setColor(0.3f, 0.3f, 0.3f, 0.3f);

                    // Border type 0 gets a rectangular band 1000 units wide around the field;
                    // other types use the ring precomputed by buildRidges.
                    if (Main.getServiceHub().getServerInfo().getBorderType() == 0) {
                        // vertical lines
                        for (float x = -1000; x <= 0; x += 10) {
                            shapeRenderer.line(x, height + 1000, x, -1000);
                        }

                        for (float x = boundsWidth; x <= boundsWidth + 1000; x += 10) {
                            shapeRenderer.line(x, height + 1000, x, -1000);
                        }

                        // horizontal lines
                        for (float y = -1000; y <= 0; y += 10) {
                            shapeRenderer.line(-1000, y, boundsWidth + 1000, y);
                        }

                        for (float y = height; y <= height + 1000; y += 10) {
                            shapeRenderer.line(-1000, y, boundsWidth + 1000, y);
                        }

                        // These segments fill the band beside the field's edges, between the
                        // corner blocks drawn above.
                        for (float x = 0; x <= boundsWidth; x += 10) {
                            shapeRenderer.line(x, height, x, height + 1000);
                            shapeRenderer.line(x, 0, x, -1000);
                        }

                        for (float y = 0; y <= height; y += 10) {
                            shapeRenderer.line(0, y, -1000, y);
                            shapeRenderer.line(boundsWidth, y, boundsWidth + 1000, y);
                        }
                    } else {
                        if (ridgesReady) {
                            Iterator it = ridges.iterator();

                            while (it.hasNext()) {
                                float[] ridge = (float[]) it.next();
                                shapeRenderer.line(ridge[0], ridge[1], ridge[2], ridge[3]);
                            }
                        }
                    }

                    shapeRenderer.end();
                    batch.begin();
                }
            }
        }

        // draw target lines
        if (Main.getServiceHub().getServerInfo().getTargetLineMode() != 0) {
            if (batch.isDrawing())
                batch.end();

            if (shapeRenderer.isDrawing())
                shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            // Red and blue by default; each can be replaced by a colour from the settings.
            Color colorOut = Color.RED;
            Color colorIn = Color.BLUE;

            if (Main.getSettings().isLuchColorEnabled())
                colorOut = Main.getSettings().getLuchColor();

            if (Main.getSettings().isDualSelectedColorEnabled())
                colorIn = Main.getSettings().getDualSelectedColor();

            // The same begin/end pairing as in update, here with the shape renderer active.
            Object[] blobs = blobCells.begin();
            int blobLimit = blobCells.size;

            for (int a = 0; a < blobLimit; a++) {
                try {
                    Blob c;
                    if ((c = (Blob) blobs[a]) != null) {
                        // Target lines are drawn only for blobs whose isHidden is true: to the
                        // cursor for glowing blobs and to the blob's offset for the rest.
                        if (c.isHidden()) {
                            Vector2 target;
                            if (c.hasGlow()) {
                                shapeRenderer.setColor(colorOut);
                                target = Main.getOverlay().getCursorPosition();
                            } else {
                                shapeRenderer.setColor(colorIn);
                                target = c.getOffset();
                            }

                            // direction is the unit vector from the blob towards its target. The
                            // line starts 10 units past the radius and ends at the target's
                            // distance along that direction.
                            Vector2 direction = c.getPosition().sub(target).nor().scl(-1);
                            Vector2 from = c.getPosition().add(direction.cpy().scl(c.getRadius() + 10));
                            float distance = c.getPosition().dst(target);
                            Vector2 to = c.getPosition().add(direction.cpy().scl(distance));
                            shapeRenderer.line(from, to);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    Gdx.app.error("Null pointer", "@ makeTargetLine: " + ex.getMessage());
                }
            }
            blobCells.end();
            shapeRenderer.end();
            batch.begin();
        }

        // draw the blob
        drawCells(blobCells, true);

        // draw the cursor marker
        if (Main.getSettings().isCursorShown() || Main.getOverlay().getMode() == InputMode.MODE_DRAG) {
            if (camera == null) {
                Gdx.app.error("Camera is missing", "@ make target");
            } else if (Main.getOverlay().isAiming() && Config.getCount() != 0) {
                if (batch.isDrawing())
                    batch.end();

                if (shapeRenderer.isDrawing())
                    shapeRenderer.end();

                if (Main.getSettings().isNightMode()) {
                    shapeRenderer.setColor(Color.WHITE);
                } else shapeRenderer.setColor(Palette.TONE_06);

                GameHud gui2 = Main.getScreens().getHud();
                boolean holding = false;

                if (gui2 != null)
                    holding = gui2.virusHeld;

                // Taken together the two tests pass only in egg-hunt mode while the HUD reports a
                // virus held; then an overlay image replaces the crosshair.
                if (Main.getServiceHub().getServerInfo().getGameMode() == GameMode.EGGHUNT && (Main.getServiceHub().getServerInfo().getGameMode() != GameMode.EGGHUNT || holding)) {
                    shapeRenderer.end();
                    batch.begin();
                    batch.setColor(Color.WHITE);

                    if (Main.getSettings().isCoronaOverlay()) {
                        batch.draw(GameTexture.EGGHUNT_OVERLAY.getRegion(), Main.getOverlay().getCursorPosition().x - camera.zoom * 4, Main.getOverlay().getCursorPosition().y - camera.zoom * 4 - 48, 128, 128);
                    }
                } else {
                    // Marker sizes scale with zoom so the marker keeps its size on screen; "large"
                    // doubles them. Example: a circle at zoom 1 has radius 8, or 16 when large.
                    int figure = 1;

                    if (Main.getSettings().getCrosshairSize().equals("large"))
                        figure = 2;

                    if (Main.getSettings().isCrosshairColorEnabled())
                        shapeRenderer.setColor(Main.getSettings().getCrosshairColor());

                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

                    if (Main.getSettings().getCrosshairType().equals("circle"))
                        shapeRenderer.circle(Main.getOverlay().getCursorPosition().x, Main.getOverlay().getCursorPosition().y, camera.zoom * 8 * figure);

                    if (Main.getSettings().getCrosshairType().equals("square"))
                        shapeRenderer.rect(Main.getOverlay().getCursorPosition().x - camera.zoom * 4 * figure, Main.getOverlay().getCursorPosition().y - camera.zoom * 4 * figure, camera.zoom * 8 * figure, camera.zoom * 8 * figure);

                    if (Main.getSettings().getCrosshairType().equals("cross")) {
                        shapeRenderer.rectLine(Main.getOverlay().getCursorPosition().x - camera.zoom * 6 * figure, Main.getOverlay().getCursorPosition().y, Main.getOverlay().getCursorPosition().x + camera.zoom * 6 * figure, Main.getOverlay().getCursorPosition().y, camera.zoom * 3 * figure);
                        shapeRenderer.rectLine(Main.getOverlay().getCursorPosition().x, Main.getOverlay().getCursorPosition().y - camera.zoom * 6 * figure, Main.getOverlay().getCursorPosition().x, Main.getOverlay().getCursorPosition().y + camera.zoom * 6 * figure, camera.zoom * 3 * figure);
                    }

                    // Restores white after a custom crosshair colour.
                    if (Main.getSettings().isCrosshairColorEnabled())
                        shapeRenderer.setColor(Color.WHITE);
                }
            }
        }

        // Only the shape renderer is ended here; when no marker is drawn, render returns with the
        // batch still begun.
        if (shapeRenderer.isDrawing())
            shapeRenderer.end();
    }

    /**
     * Returns the current value of the phase and transforms it to [0; 1] - based scale
     * @return phase
     */
    public float getPulse() {
        // The sine is shifted and halved, so the value always lies in [0, 1].
        return (float) (Math.sin(this.phase) + 1) / 2f;
    }

    /**
     * Get the current frame scale
     *
     * @param multiplier float
     * @return float
     */
    public float getScaledTime(int multiplier) {
        // Divides the running total by a tenth of the multiplier. Example: multiplier 5 gives
        // totalTime / 0.5; a multiplier of 0 gives infinity or NaN.
        return totalTime / (multiplier * 0.1f);
    }

    /**
     * Draw stack of available blob objects (clipping)
     *
     * @param collection SnapshotArray<Blob>
     * @param sort whether to sort the collection first
     */
    private void drawCells(SnapshotArray collection, boolean sort) {
        if (camera == null) {
            Gdx.app.error("Camera is missing", "@ clip and draw");
            return;
        }

        int limit = collection.size;
        // begin() must be paired with the end() at the bottom; limit is taken first, so items
        // added during drawing wait for the next frame.
        Object[] items = collection.begin();

        if (sort) {
            // Snake mode uses its own comparator; all other modes sort by depth. A
            // NullPointerException from sorting is logged and the drawing goes on.
            if (Main.getServiceHub().getServerInfo().getGameMode() == GameMode.SNAKEHERO) {
                try {
                    collection.sort(snakeComparator);
                } catch (NullPointerException ex) {
                    Gdx.app.error("Null pointer", "@ clip and draw: " + ex.getMessage());
                }
            } else {
                try {
                    collection.sort(depthComparator);
                } catch (NullPointerException ex) {
                    Gdx.app.error("Null pointer", "@ clip and draw: " + ex.getMessage());
                }
            }
        }

        for (int a = 0; a < limit; a++) {
            try {
                Blob c;
                if ((c = (Blob) items[a]) != null) {
                    // display a blob and safe culling
                    if (c.isVisible()) {
                        // A visible cell is drawn unless its bounding square lies fully outside
                        // the camera view. Example: camera at x 0, viewport 1920, zoom 2 shows x
                        // -1920 to 1920, so a cell at x 2000 with radius 100 is drawn.
                        if (!(c.getX() + c.getRadius() < camera.position.x - camera.viewportWidth / 2 * camera.zoom
                                || c.getX() - c.getRadius() > camera.position.x + camera.viewportWidth / 2 * camera.zoom
                                || c.getY() + c.getRadius() < camera.position.y - camera.viewportHeight / 2 * camera.zoom
                                || c.getY() - c.getRadius() > camera.position.y + camera.viewportHeight / 2 * camera.zoom)) {
                            c.draw(batch);
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                Gdx.app.error("Null pointer 2", "@ clip and draw: " + ex.getMessage());
            }
        }

        collection.end();
    }

    /**
     * Draw a grid
     *
     * @param camera the current camera
     */
    public static void drawGrid(OrthographicCamera camera) {
        if (camera == null) {
            Gdx.app.error("Camera is missing", "@ make lines");
            return;
        }

        ShapeRenderer renderer = Main.getWorld().getShapeRenderer();
        // Left and bottom edges of the view in world units.
        float leftX = camera.position.x - camera.viewportWidth / 2 * camera.zoom;
        float bottomY = camera.position.y - camera.viewportHeight / 2 * camera.zoom;

        // vertical lines
        float startX = MathUtils.roundPositive(leftX);
        float limitX = startX;

        // Scans up to 50 integers from the rounded left edge for the first multiple of 50, where
        // the vertical lines start. Example: left edge 123.4 rounds to 123 and lines start at 150.
        for (int a = (int) startX; a < limitX + 50; a++) {
            if (a % 50 == 0) {
                startX = a;
                break;
            }
        }

        // color and transparency
        Main.getWorld();
        Color c = ViewportController.getConsoleColor();
        // Lines fade as the view zooms out: zoom 6 takes 0.5 from the colour's alpha, and the
        // reduction is capped at 0.9.
        float ratio = Math.min(camera.zoom / 12, 0.9f);
        renderer.setColor(c.r, c.g, c.b, c.a - ratio);

        while (startX < camera.position.x + camera.viewportWidth / 2 * camera.zoom) {
            renderer.line(startX, bottomY, startX, bottomY + camera.viewportHeight * camera.zoom);
            startX += 50;
        }

        // horizontal lines
        leftX = camera.position.x - camera.viewportWidth / 2 * camera.zoom;
        // The same multiple-of-50 search, now from the bottom edge for the horizontal lines.
        startX = MathUtils.roundPositive(bottomY);
        limitX = startX;

        for (int a = (int) startX; a < limitX + 50; a++) {
            if (a % 50 == 0) {
                startX = a;
                break;
            }
        }

        while (startX < camera.position.y + camera.viewportHeight / 2 * camera.zoom) {
            renderer.line(leftX, startX, leftX + camera.viewportWidth * camera.zoom, startX);
            startX += 50;
        }
    }

    /**
     * Save cell on the field
     *
     * @param o Blob
     */
    boolean addCell(Blob o) {
        // Food and ejected mass get their own lists; every other type goes to the ordered blob
        // list. The result is always true.
        if (o.getType() == CellType.FOOD) {
            foodCells.add(o);
        } else if (o.getType() == CellType.EJECTED_MASS) {
            ejectedCells.add(o);
        } else blobCells.add(o);

        return true;
    }

    /**
     * Remove a blob from the field
     *
     * @param o Blob
     */
    synchronized void removeCell(Blob o) {
        if (o.getType() == CellType.FOOD) {
            synchronized (o) {
                synchronized (foodCells) {
                    if (foodCells != null)
                        foodCells.removeValue(o, true);
                }
            }
        } else if (o.getType() == CellType.EJECTED_MASS) {
            synchronized (o) {
                synchronized (ejectedCells) {
                    if (ejectedCells != null)
                        ejectedCells.removeValue(o, true);
                }
            }
        } else {
            synchronized (o) {
                synchronized (blobCells) {
                    if (blobCells != null)
                        blobCells.removeValue(o, true);
                }
            }
        }
    }

    /**
     * Get the current stack of player cells
     *
     * @return SnapshotArray<Blob>
     */
    public SnapshotArray getCells() {
        // Returns the live list, not a copy.
        return blobCells;
    }

    /**
     * Clears a field for new level
     */
    public void clear() {
        // Each list is locked only while it is cleared; the renderer itself is not locked.
        synchronized (foodCells) {
            foodCells.clear();
        }
        synchronized (ejectedCells) {
            ejectedCells.clear();
        }
        synchronized (blobCells) {
            blobCells.clear();
        }

    }

    /**
     * Find cells by id (first blob)
     *
     * @param id int
     * @return Blob
     */
    public Blob getCell(int id) {
        // Searches with no type, so blobs are tried first, then food, then ejected mass.
        return findCell(id, null);
    }

    /**
     * Find cell by specified type
     *
     * @param id   int
     * @param type CellType
     * @return Blob
     */
    public Blob findCell(int id, CellType type) {
        // The first cell whose id matches wins; an id present in more than one list resolves to
        // the list searched first.
        if (type == null) {
            Blob c = null;
            c = findCellInArray(blobCells, id);
            if (c != null) return c;
            c = findCellInArray(foodCells, id);
            if (c != null) return c;
            else
                return findCellInArray(ejectedCells, id);
        } else {
            // Types other than ejected mass and food map to the blob list, as in addCell.
            switch (type) {
                case EJECTED_MASS:
                    return findCellInArray(ejectedCells, id);
                case FOOD:
                    return findCellInArray(foodCells, id);
                default:
                    return findCellInArray(blobCells, id);
            }
        }
    }

    /**
     * Find cell by given id in limited array
     * @param collection SnapshotArray<Blob>
     * @param id int
     * @return Blob
     */
    private static Blob findCellInArray(SnapshotArray collection, int id) {
        // Linear scan of the live list; the size is reread each step, and an index that goes stale
        // is logged and skipped.
        for (int a = 0; a < collection.size; ++a) {
            try {
                Blob c;
                if ((c = (Blob) collection.get(a)) != null) {
                    if (c.getId() == id) {
                        return c;
                    }
                }
            } catch (IndexOutOfBoundsException ex) {
                Gdx.app.error("Bad index", "@ 11");
            }
        }

        return null;
    }

    /**
     * Find the topmost blob at a given point
     *
     * @param x float
     * @param y float
     * @return Blob
     */
    public synchronized Blob findBlobAt(float x, float y) {
        Blob candidate = null;
        int limit = blobCells.size;
        boolean found = false;

        // Scans from the end, so the latest blob in the ordered list wins. The test is a square
        // box, not a circle: at (0, 0) with radius 10, point (9, 9) hits though its distance is
        // about 12.7.
        for (int a = limit - 1; a >= 0; a--) {
            if (found) break;
            Blob c;
            if ((c = (Blob) blobCells.get(a)) != null) {
                if (Math.pow(c.getX() - x, 2) < Math.pow(c.getRadius(), 2)) {
                    if (Math.pow(c.getY() - y, 2) < Math.pow(c.getRadius(), 2)) {
                        found = true;
                        candidate = c;
                    }
                }
            }
        }

        return candidate;
    }

    /**
     * Start the supernova animation
     */
    public void startAnimation() {
        // The animation runs from whatever animationElapsed holds; render resets it after each
        // run.
        animating = true;
    }

    /**
     * Takes effect on the next update, which calls isExpired on every cell once.
     */
    public void requestUpdate() {
        this.updateRequested = true;
    }

    public Rectangle getBounds() {
        // Returns the live rectangle, whose width and height hold the max X and max Y.
        return bounds;
    }

    /**
     * Resize the renderer
     *
     * @param x1 the minimal X value
     * @param y1 the minimal Y value
     * @param x2 the maximum X value
     * @param y2 the maximum Y value
     */
    public void setBorders(float x1, float y1, float x2, float y2) {
        // True only when an old and a new value are both non-zero and differ. Example: first
        // sizing from all zeros gives false; max X going from 14142 to 10000 gives true.
        boolean resized = bounds.x != 0 && x1 != 0 && bounds.x != x1 ||
                bounds.y != 0 && y1 != 0 && bounds.y != y1 ||
                bounds.width != 0 && x2 != 0 && bounds.width != x2 ||
                bounds.height != 0 && y2 != 0 && bounds.height != y2;

        // save bounds
        bounds.set(x1, y1, x2, y2);

        if (Main.getServiceHub().getServerInfo().isPixelServer()) {
            // A fresh 4096x4096 canvas is allocated on every resize of a pixel server and starts
            // fully transparent, so pixels drawn before a resize are not carried over. The old one
            // is freed on the render thread, which may still be drawing into it.
            if (pixmap != null) {
                ThreadUtil.runOnMainThread(pixmap::dispose);
            }
            pixmap = new Pixmap(4096, 4096, Pixmap.Format.RGBA8888);
            pixmap.setColor(0, 0, 0, 0);
            pixmap.fill();

            // Arguments are swapped into buildRidges' (height, width) order: max Y, then max X.
            buildRidges((int) y2, (int) x2);
        }

        // adjust other objects
        GameScreen gui;
        // Without a game screen the bounds and canvas are still updated, but no camera is moved.
        if ((gui = Main.getScreens().getGameScreen()) == null)
            return;

        // A player (not a spectator) is recentred on every resize unless the camera is
        // locked.
        if (!Config.isCenterLocked() && !gui.isSpectator()) {
            gui.centerCamera(((bounds.width + bounds.x) / 2), ((bounds.height + bounds.y) / 2));
        }

        if (gui.isSpectator()) {
            // A spectator's camera and cursor are recentred only when the bounds did
            // not change against earlier non-zero values, e.g. on the first sizing.
            if (resized == false) {
                gui.centerCamera(((bounds.width + bounds.x) / 2), ((bounds.height + bounds.y) / 2));
                Main.getOverlay().setCursorPosition(((bounds.width + bounds.x) / 2), ((bounds.height + bounds.y) / 2));
            }
        }
    }

    /**
     * Precompute the grid line segments in the ring between a round border and 1000 units outside it
     *
     * @param height the field height
     * @param width  the field width
     */
    private void buildRidges(int height, int width) {
        ridges = new Array();
        // The circle is centred at half the width and height with half the width as radius, so the
        // field is taken to start at the origin; the ring spans 1000 units outside it.
        float centerX = width / 2f;
        float centerY = height / 2f;
        float innerRadius = width / 2f;
        float outerRadius = innerRadius + 1000;
        float innerSq = innerRadius * innerRadius;
        float outerSq = outerRadius * outerRadius;

        // vertical lines
        for (float x = centerX - outerRadius; x <= centerX + outerRadius; x += 10) {
            float dx = x - centerX;
            float dxSq = dx * dx;

            if (!(dxSq > outerSq)) {
                float outerHalf = (float) Math.sqrt(outerSq - dxSq);
                float top = centerY + outerHalf;
                float bottom = centerY - outerHalf;

                if (dxSq > innerSq) {
                    ridges.add(new float[]{x, bottom, x, top});
                } else {
                    float innerHalf = (float) Math.sqrt(innerSq - dxSq);
                    ridges.add(new float[]{x, bottom, x, centerY - innerHalf});
                    ridges.add(new float[]{x, centerY + innerHalf, x, top});
                }
            }
        }

        // horizontal lines
        for (float y = centerY - outerRadius; y <= centerY + outerRadius; y += 10) {
            float dy = y - centerY;
            float dySq = dy * dy;

            if (!(dySq > outerSq)) {
                float outerHalf = (float) Math.sqrt(outerSq - dySq);
                float left = centerX - outerHalf;
                float right = centerX + outerHalf;

                if (dySq > innerSq) {
                    ridges.add(new float[]{left, y, right, y});
                } else {
                    float innerHalf = (float) Math.sqrt(innerSq - dySq);
                    ridges.add(new float[]{left, y, centerX - innerHalf, y});
                    ridges.add(new float[]{centerX + innerHalf, y, right, y});
                }
            }
        }

        // Set only once the list is complete, so render's ridge loop stays off until the first
        // build finishes.
        ridgesReady = true;
    }

}
