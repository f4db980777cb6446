package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;

/**
 * Full-screen overlay that dims the view and shows a rotating spinner icon
 * with a label centred at the camera position.
 *
 * <p>Clicks on the overlay are swallowed. A single static instance is
 * managed via the reference-counted {@link #show()} / {@link #hide()} pair;
 * all add/remove work runs on the main thread via
 * {@link ThreadUtil#runOnMainThread(Runnable)}.
 */
public final class RoutingSpinnerOverlay extends Group {

	/**
	 * Guards showCount and instance; both spinner tasks take this lock before reading or writing
	 * either.
	 */
	static final Object LOCK = new Object();

	/** Number of pending show calls; the overlay is removed only when it
	 *  drops back to zero. */
	static int showCount = 0;

	/**
	 * Null whenever no overlay is on stage; it is created on the first show and cleared when the
	 * count reaches zero.
	 */
	static RoutingSpinnerOverlay instance = null;

	/**
	 * Taken from the world when the overlay is built; later sizing and centring follow this
	 * camera.
	 */
	private final OrthographicCamera camera = Main.getWorld().getCamera();

	/**
	 * Seconds since creation; this drives the spinner angle.
	 */
	private float elapsed = 0.0f;

	/**
	 * Black tint plus a click-swallowing listener, then sized to the camera via toFront.
	 */
	RoutingSpinnerOverlay() {
		super();
		setColor(Color.BLACK);
		addListener(new SpinnerBlockListener(this));
		toFront();
	}

	@Override
	public void toFront() {
		super.toFront();
		// Covers 8x the viewport, from -4 to +4 viewports, so the backdrop still fills the screen
		// if the camera pans. For example, an 800x600 viewport gives a 6400x4800 area starting at
		// (-3200,-2400).
		setPosition(-camera.viewportWidth * 4.0f, -camera.viewportHeight * 4.0f);
		setSize(camera.viewportWidth * 8.0f, camera.viewportHeight * 8.0f);
	}

	@Override
	public void act(final float delta) {
		super.act(delta);
		// Grows without bound; the rotation below only depends on it modulo one second.
		elapsed += delta;
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		// The batch color is saved and restored at the end so later actors are not tinted.
		final Color original = batch.getColor();
		// Dark translucent backdrop over the whole area.
		batch.setColor(0.0f, 0.0f, 0.0f, 0.55f);
		batch.draw(GameTexture.GLOW.getRegion(), getX(), getY(), getWidth(), getHeight());

		// Panel, icon and label are centred on the camera position, not on this group's bounds.
		final float cx = camera.position.x;
		final float cy = camera.position.y;

		// Centred, darker panel behind the spinner and label.
		final float panelW = 380.0f;
		// For example, a camera at (400,300) places the 380x220 panel's lower-left corner at
		// (210,190).
		final float panelH = 220.0f;
		batch.setColor(0.0f, 0.0f, 0.0f, 0.92f);
		batch.draw(GameTexture.GLOW.getRegion(), cx - panelW / 2.0f, cy - panelH / 2.0f,
				panelW, panelH);
		batch.setColor(Color.WHITE);

		// Spinner icon, rotating one full turn per second.
		final float iconSize = 80.0f;
		// The origin at half the icon size makes it spin about its centre; the negative angle
		// turns it clockwise, and 0.5 s gives -180 degrees.
		batch.draw(GameTexture.DONATE_REFRESH.getRegion(),
				cx - iconSize / 2.0f,
				cy + 44.0f - iconSize / 2.0f,
				iconSize / 2.0f,
				iconSize / 2.0f,
				iconSize,
				iconSize,
				1.0f,
				1.0f,
				-elapsed * 360.0f);

		// Label with a drop shadow via two-pass draw.
		final String text = Strings.ROUTING_SPINNER.getText();
		// The shadow pass is offset by +2 in x and -2 in y and drawn first so the white text lands
		// on top.
		FontStyle.MENU.drawColored(text, 28.0f, Palette.TONE_01, cx + 2.0f, cy - 44.0f - 2.0f,
				Align.center);
		FontStyle.MENU.drawColored(text, 28.0f, Color.WHITE, cx, cy - 44.0f, Align.center);

		batch.setColor(original);
	}

	/**
	 * Show the overlay. Idempotent — multiple nested calls keep a single
	 * actor on stage.
	 */
	public static void show() {
		ThreadUtil.runOnMainThread(new ShowSpinnerTask());
	}

	/**
	 * Hide the overlay. Safe to call even if no overlay is currently visible.
	 */
	public static void hide() {
		ThreadUtil.runOnMainThread(new HideSpinnerTask());
	}
}
