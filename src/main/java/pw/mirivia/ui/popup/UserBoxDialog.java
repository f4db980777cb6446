package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.app.Main;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;

/**
 * Modal box over a dimmer; the dimmer claims every touch so nothing behind the box reacts.
 */
public final class UserBoxDialog extends Group {

    private final OrthographicCamera camera = Main.getWorld().getCamera();
    private IconButton dimmer;
    private IconButton window;

    public UserBoxDialog() {
        dimmer = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        dimmer.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        dimmer.setColor(Color.BLACK);
        dimmer.addListener(new CloseOnClickListener2(this));
        window = new IconButton(GameTexture.WINDOW2.getRegion(),
                camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth() / 2f,
                camera.position.y - GameTexture.WINDOW2.getRegion().getRegionHeight() / 2f);
        window.addListener(new NoOpClickListener2(this));
        addActor(dimmer);
        addActor(window);
    }
}
