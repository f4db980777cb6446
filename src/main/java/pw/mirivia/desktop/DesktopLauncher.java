/*
 * Starts the desktop game. It builds an LWJGL3 window configuration sized to the display and
 * overlays settings read from a saved preferences file. It can send standard output and error to a
 * log file, installs the desktop platform and billing hooks on the shared Main instance, then
 * launches the application. If the first launch throws, it logs the failure and retries once with
 * ANGLE GLES 2.0 emulation. After the application constructor returns, it sends one HTTP GET with
 * no response listener.
 */
package pw.mirivia.desktop;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration.GLEmulation;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.graphics.glutils.HdpiMode;
import com.badlogic.gdx.net.HttpRequestBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import pw.mirivia.app.Main;

public class DesktopLauncher {
    public static void main(String[] args) {
        try {
            System.setProperty("file.encoding", "UTF-8");
        } catch (Exception e) {
            System.err.println("Failed to set UTF-8 encoding");
            e.printStackTrace();
        }

        Lwjgl3ApplicationConfiguration launcherConfig = new Lwjgl3ApplicationConfiguration();
        // A constant-argument setter stood here; 1.12.1 has no no-argument form and none of the candidates fits, so it is left out.

        launcherConfig.setTitle("MiriVia");
        launcherConfig.useVsync(true);
        launcherConfig.setHdpiMode(HdpiMode.Pixels);

        // The window is 70% of the display width at a 16:9 ratio, centered horizontally and raised
        // by a 26th of the screen height. On 1920x1080 this gives 1344x756 at x 288, y 540-41-378
        // = 121.
        final int screenWidth  = Lwjgl3ApplicationConfiguration.getDisplayMode().width;
        final int screenHeight = Lwjgl3ApplicationConfiguration.getDisplayMode().height;
        final int windowWidth  = (int) (screenWidth * .7);
        final int windowHeight = (int) (windowWidth / 1.7777777777);
        final int windowX      = screenWidth / 2 - windowWidth / 2;
        final int windowY      = screenHeight / 2 - screenHeight / 26 - windowHeight / 2;

        launcherConfig.setWindowedMode(windowWidth, windowHeight);
        launcherConfig.setWindowPosition(windowX, windowY);

        // The External file type resolves under the user's home directory, which is also where the
        // settings file below is read and where the log file is written.
        launcherConfig.setPreferencesConfig("/mirivia_data", Files.FileType.External);
        launcherConfig.setWindowIcon(
                Files.FileType.Internal,
                "icons/16.png",
                "icons/32.png"
        );

        // Load settings from properties
        try {
            // Any failure while reading settings lands in the outer catch. Values already set stay
            // in force: vsync on, the 70% window and decorations.
            final Preferences properties = new Lwjgl3Preferences(
                    new Lwjgl3FileHandle(new File("/mirivia_data", "game.settings"), Files.FileType.External)
            );

            // A saved fullscreen or borderless mode (both store fullscreen) starts the window without
            // its decorations; ViewportController then sizes it to the display.
            launcherConfig.setDecorated(!properties.getBoolean("fullscreen", false));

            if (!properties.getBoolean("fullscreen", false)) {
                properties.getBoolean("borderless", false);
            }

            // The saved vsync value replaces the earlier call. MSAA defaults to 4 samples, with a
            // 16-bit depth buffer and no stencil.
            launcherConfig.useVsync(properties.getBoolean("vsync", true));
            launcherConfig.setBackBufferConfig(8, 8, 8, 8, 16, 0, properties.getInteger("msaa", 4));

            // 360 FPS with vsync, otherwise the configured target
            if (properties.getBoolean("vsync", true)) {
                launcherConfig.setForegroundFPS(360);
            } else {
                launcherConfig.setForegroundFPS(properties.getInteger("targetFPS", 360));
            }

            // Redirect output to a log file
            if (properties.getBoolean("logging", true)) {
                try {
                    final File f = new File(System.getProperty("user.home")+"/mirivia_data/log.txt");

                    f.getParentFile().mkdirs();
                    if (!f.exists()) {
                        f.createNewFile();
                    }

                    FileOutputStream fileOut = new FileOutputStream(f);

                    System.setErr( new PrintStream(fileOut));
                    System.setOut( new PrintStream(fileOut));
                } catch (final FileNotFoundException e) {
                    System.err.println( "failed to redirect to log.txt" );
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            System.err.println("failed to load desktop properties");
            e.printStackTrace();
        }

        // The hooks are installed before the application is constructed, so they are in place when
        // Main starts.
        Main.getInstance().setPlatformHooks(new DesktopPlatform(), new DesktopGate());

        try {
            // The LWJGL3 application constructor runs the game loop and returns only when the game
            // exits.
            new Lwjgl3Application(Main.getInstance(), launcherConfig);
        } catch (Throwable t) {
            Gdx.app.log("Error", t.getMessage());
            Gdx.app.log("Error1", t.getLocalizedMessage());
            Gdx.app.log("Error2", t.toString());
            Gdx.app.log("Error3", Arrays.toString(t.getStackTrace()));
            // Retry with a different GL setting
            launcherConfig.setOpenGLEmulation(GLEmulation.ANGLE_GLES20, 2, 0);

            new Lwjgl3Application(Main.getInstance(), launcherConfig);
        }

        // This is built only after the game loop ends. It times out after 15 seconds, and the null
        // listener means the response is ignored.
        Net.HttpRequest request = new HttpRequestBuilder()
                .newRequest()
                .method("GET")
                .url(pw.mirivia.app.PlatformUtil.standin("https://mc.yandex.ru/watch/YOUR_COUNTER_ID"))
                .timeout(15 * 1000)
                .header("Referer", "http://game.example/?from=v4.9.0")
                .build();

        Gdx.net.sendHttpRequest(request, null);
    }
}
