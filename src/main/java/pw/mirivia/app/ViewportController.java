/*
 * Owns the shared drawing objects, one sprite batch, one shape renderer and two orthographic
 * cameras with extend viewports, and resizes both cameras whenever resize runs. The square camera
 * keeps a base square fully on screen. The main camera's world size depends on settings, on the
 * layout the screens report and on the size the previous resize left. Scale fields written by
 * resize convert window pixels to world units. The static helpers read Main's settings, so the
 * settings must exist before any of them runs.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class ViewportController
{
    public static final Color DARK_CLEAR = new Color(0xF2FBFFFF);
    private static Color DEFAULT_CONSOLE_COLOR = new Color(0xCDD3D6FF);
    public static final Color LIGHT_CLEAR = new Color(0x111111FF);
    private static Color ALT_CONSOLE_COLOR = new Color(0x242424FF);
    public static final Color OVERLAY_COLOR = new Color(0xA020F0FF);
    public static final Color SELECTION_COLOR = new Color(0xFF9900FF);

    private SpriteBatch batch = new SpriteBatch(1024);
    private ExtendViewport mainViewport;
    private ExtendViewport squareViewport;
    private OrthographicCamera mainCamera;
    private OrthographicCamera squareCamera;
    private ShapeRenderer shapeRenderer = new ShapeRenderer(2048);

    /**
     * Window pixels per world unit, written by resize; they stay zero until the first resize.
     */
    private float mainScaleX;
    private float mainScaleY;
    private float squareScaleX;
    private float squareScaleY;

    public ViewportController()
    {
        mainCamera = new OrthographicCamera(608, 1080);
        mainViewport = new ExtendViewport(mainCamera.viewportWidth, mainCamera.viewportHeight, mainCamera);

        squareCamera = new OrthographicCamera(608, 608);
        squareViewport = new ExtendViewport(squareCamera.viewportWidth, squareCamera.viewportHeight, squareCamera);

        Gdx.app.log("VideoInfo", Gdx.graphics.getGLVersion().getDebugVersionString());

        // Both branches rewrite the fullscreen and borderless flags before applyWindowSize reads
        // them: fullscreen implies borderless, and windowed clears both.
        if (Main.getSettings().isFullscreen())
        {
            Main.getSettings().setFullscreen(true);
            Main.getSettings().setBorderless(true);
            applyWindowSize();
        }
        else
        {
            Main.getSettings().setBorderless(false);
            Main.getSettings().setFullscreen(false);
            applyWindowSize();

        }
        applyClearColor();

        // The first layout pass is queued through ThreadUtil.runOnMainThread with a ResizeTask for
        // this controller.
        ThreadUtil.runOnMainThread(new ResizeTask(this));
    }

    public static void applyClearColor()
    {
        // glClearColor only sets GL state, so this must run again after the theme or background
        // setting changes.
        Gdx.gl.glClearColor(getClearColor().r, getClearColor().g, getClearColor().b, getClearColor().a);
        Gdx.gl.glLineWidth(1);
    }

    public final void resize(float width, float height)
    {
        // ExtendViewport.update also sets the camera sizes; the assignments below replace them, so
        // the computed sizes are the ones that stay.
        mainViewport.update((int) width, (int) height);
        squareViewport.update((int) width, (int) height);

        ViewportController self = this;
        if (Main.getSettings().isCameraZoomedOut())
        {
            // A zoom above 1 shows 8% more world in each direction than the viewport size.
            self.mainCamera.zoom = 1.08f;
        }
        else
        {
            self.mainCamera.zoom = 1;
        }


        // Fits the base square by the window's tighter side. For 1920x1080 with base 608, 0.5625
        // is not above 1, so the scale is 1080/608 ≈ 1.776.
        float squareScale = (height / width > baseHeight() / baseWidth()) ? width / baseWidth() : height / baseHeight();

        // The short side stays at the base and the long side takes the spare pixels in world
        // units: for 1920x1080 that is 608 + 840/1.776 ≈ 1080 wide and 608 high, truncated by the
        // int cast.
        squareCamera.viewportWidth = (int) (baseWidth() + (width - baseWidth() * squareScale) / squareScale);
        squareCamera.viewportHeight = (int) (baseHeight() + (height - baseHeight() * squareScale) / squareScale);

        squareScaleX = width / squareCamera.viewportWidth;
        squareScaleY = height / squareCamera.viewportHeight;

        // In square layout the main camera copies the square camera's size and skips the fit
        // below; the null check lets resize run before the screens object exists.
        if (Main.getScreens() != null && Main.getScreens().isSquareLayout())
        {
            mainCamera.viewportWidth = squareCamera.viewportWidth;
            mainCamera.viewportHeight = squareCamera.viewportHeight;

            mainScaleX = width / mainCamera.viewportWidth;
            mainScaleY = height / mainCamera.viewportHeight;

            mainCamera.position.x = mainCamera.viewportWidth / 2;
            mainCamera.position.y = mainCamera.viewportHeight / 2;
            return;
        }

        // Same fit, with 608 as the width base and getMainHeight as the height base. getMainHeight
        // reads the camera the previous call left: starting from 608x1080, a 1920x1080 window
        // first gets scale 1 and a 1920x1080 world, and the next resize sees ratio 1.78 > 1.6,
        // uses 669.6 and gives about 1190x669.
        float mainScale = (height / width > getMainHeight() / 608f) ? width / 608f : height / getMainHeight();

        mainCamera.viewportWidth = (int) (608 + (width - 608 * mainScale) / mainScale);
        mainCamera.viewportHeight = (int) (getMainHeight() + (height - getMainHeight() * mainScale) / mainScale);

        mainScaleX = width / mainCamera.viewportWidth;
        mainScaleY = height / mainCamera.viewportHeight;

        mainCamera.position.x = mainCamera.viewportWidth / 2;
        mainCamera.position.y = mainCamera.viewportHeight / 2;
    }

    /**
     * The height base is 1080 unless the main viewport is wider than 1.6:1. There a smaller base
     * enlarges content, and the small-interface value is larger, so it enlarges less.
     */
    private float getMainHeight()
    {
        if (isWideLayout())
        {
            if (Main.getSettings().isSmallInterface())
            {
                return 777.60004f;
            }
            return 669.6f;
        }
        return 1080f;
    }

    /**
     * The small-interface option raises the square base to 800, which fits more world into the
     * same window and draws everything smaller.
     */
    public static float baseWidth()
    {
        if (Main.getSettings().isSmallInterface())
        {
            return 800;
        }
        return 608f;
    }

    public static float baseHeight()
    {
        if (Main.getSettings().isSmallInterface())
        {
            return 800;
        }
        return 608f;
    }

    public final float getMainScaleX()
    {
        return mainScaleX;
    }

    public final float getMainScaleY()
    {
        return mainScaleY;
    }

    public final float getSquareScaleX()
    {
        return squareScaleX;
    }

    public final float getSquareScaleY()
    {
        return squareScaleY;
    }

    public final SpriteBatch getBatch()
    {
        return batch;
    }

    public final ExtendViewport getMainViewport()
    {
        return mainViewport;
    }

    /** Lays both viewports out again for the current window size. */
    public final void refreshLayout()
    {
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public final OrthographicCamera getCamera()
    {
        return mainCamera;
    }

    public final OrthographicCamera getSquareCamera()
    {
        return squareCamera;
    }

    public final ShapeRenderer getShapeRenderer()
    {
        return shapeRenderer;
    }

    /**
     * True only when the width is more than 1.6 times the height: 1920x1080 (1.78) qualifies,
     * 1600x1000 (exactly 1.6) does not.
     */
    public final boolean isWideLayout()
    {
        if (mainCamera.viewportWidth / mainCamera.viewportHeight > 1.6f)
        {
            return true;
        }
        return false;
    }

    public final int getScreenWidth()
    {
        return Gdx.graphics.getWidth();
    }

    public final int getScreenHeight()
    {
        return Gdx.graphics.getHeight();
    }

    /**
     * True on devices whose display has a cut-out or status area at the top.
     */
    public final boolean hasTopInset()
    {
        return Gdx.graphics.getSafeInsetTop() > 0;
    }

    /**
     * A square main viewport makes both isLandscape and isPortrait return false.
     */
    public final boolean isLandscape()
    {
        if (mainCamera.viewportWidth > mainCamera.viewportHeight)
        {
            return true;
        }
        return false;
    }

    public final boolean isPortrait()
    {
        if (mainCamera.viewportWidth < mainCamera.viewportHeight)
        {
            return true;
        }
        return false;
    }

    /**
     * The message appears only on desktop, as the window title; elsewhere the call does nothing.
     */
    public static void logMessage(String message)
    {
        if (PlatformUtil.isDesktop())
        {
            Gdx.graphics.setTitle(message);
        }
    }

    public static void applyFullscreen()
    {
        if (!PlatformUtil.isDesktop())
        {
            return;
        }

        Gdx.graphics.setUndecorated(true);
        Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
    }

    /**
     * Desktop only. It reads fullscreen and borderless from settings, so callers set those first,
     * as the constructor does.
     */
    public static void applyWindowSize()
    {
        if (!PlatformUtil.isDesktop())
        {
            return;
        }

        // windowed mode: 70% of the display width at 16:9
        int width = (int) (Gdx.graphics.getDisplayMode().width * 0.7);
        // For example, a display 2560 pixels wide gives a 1792x1008 window.
        int height = (int) (width / 1.7777777777);

        if (!Main.getSettings().isFullscreen())
        {
            Gdx.graphics.setUndecorated(false);
            Gdx.graphics.setWindowedMode(width, height);
        }
        else
        {
            // Fullscreen here is an undecorated window at display size; borderless mode makes it
            // one pixel larger in each dimension.
            Gdx.graphics.setUndecorated(true);
            com.badlogic.gdx.Graphics.DisplayMode displayMode = Gdx.graphics.getDisplayMode();
            if (Main.getSettings().isBorderless())
            {
                Gdx.graphics.setWindowedMode(displayMode.width + 1, displayMode.height + 1);
            }
            else
            {
                Gdx.graphics.setWindowedMode(displayMode.width, displayMode.height);
            }
        }
    }

    /**
     * An enabled custom background color takes precedence over the theme's color.
     */
    private static Color getClearColor()
    {
        if (Main.getSettings().isBackgroundColorEnabled())
        {
            return Main.getSettings().getBackgroundColor();
        }
        if (Main.getSettings().isLightTheme())
        {
            return LIGHT_CLEAR;
        }
        else
        {

            return DARK_CLEAR;
        }
    }

    /**
     * Uses the same precedence as the clear color: the custom console color first, then the theme.
     */
    public static Color getConsoleColor()
    {
        if (Main.getSettings().isCustomConsoleColor())
        {
            return Main.getSettings().getCustomConsoleColor();
        }
        if (Main.getSettings().isLightTheme())
        {
            return ALT_CONSOLE_COLOR;
        }
        else
        {
            return DEFAULT_CONSOLE_COLOR;
        }
    }

    /**
     * The fields are nulled after disposal, so a second dispose does nothing and the getters then
     * return null.
     */
    public final void dispose()
    {
        if (batch != null)
        {
            batch.dispose();
            batch = null;
        }
        if (shapeRenderer != null)
        {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
    }
}
