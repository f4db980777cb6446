package pw.mirivia.input;

import com.badlogic.gdx.input.GestureDetector;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

/**
 * Two-finger pinch zoom of the game screen, when the twoFingersZoom setting is on. Spreading the
 * fingers zooms in, like ZOOM_IN's negative step.
 */
final class GestureHandler extends GestureDetector.GestureAdapter {
    private float lastDistance;

    @Override
    public final boolean zoom(final float initialDistance, final float distance) {
        final GameScreen screen;
        if (!Main.getSettings().isTwoFingersZoom() || (screen = Main.getScreens().getGameScreen()) == null) {
            return false;
        }
        if (lastDistance != 0f) {
            screen.adjustZoom((lastDistance - distance) / initialDistance);
        }
        lastDistance = distance;
        return true;
    }

    @Override
    public final void pinchStop() {
        lastDistance = 0f;
    }
}
