/*
 * Animates one small filled circle that falls through the camera's view, drifting sideways, and
 * jumps back to the top edge once it passes the bottom. Its size, fall speed, sideways drift and
 * tint are fixed when it is built. Each frame, act moves it, and draw renders it through the
 * world's shared ShapeRenderer in flat grey or in its own tint, depending on the colored-bubbles
 * setting.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import pw.mirivia.app.Main;

import java.util.Random;

/** A single bubble. */
final class Bubble extends Actor {
	private final float radius;
	private final float speed;
	private final float drift;
	private Color tint;
	private BubbleLayer layer;

	public Bubble(final BubbleLayer layer) {
		super();

		this.layer = layer;
		// Radius 5 to 12, fall speed 20 to 60 and drift -20 to 20 are whole numbers picked
		// inclusively, in pixels and pixels per second.
		this.radius = MathUtils.random(5, 12);
		this.speed = MathUtils.random(20, 60);
		this.drift = MathUtils.random(-20, 20);

		Random random = new Random();
		int r = random.nextInt(99);
		int g = random.nextInt(99);
		int b = random.nextInt(99);

		int red = r / 100;
		int green = g / 100;
		int blue = b / 100;

		float redValue = random.nextFloat();
		float greenValue = random.nextFloat();
		float blueValue = random.nextFloat();

		// Each channel comes from nextFloat in [0, 1), so the tint is a random opaque color.
		this.tint = new Color(redValue, greenValue, blueValue, 1f);
		reset();

		final Camera camera = Main.getWorld().getCamera();
		// reset put the bubble on the top edge. This overrides y with a random height inside the
		// view, so a fresh set of bubbles is spread over the screen instead of starting in one
		// row.
		this.setY(MathUtils.random(camera.position.y - camera.viewportHeight / 2, camera.position.y + camera.viewportHeight / 2));
	}

	@Override
	public final void act(final float delta) {
		final Camera camera = Main.getWorld().getCamera();
		// The wrap check runs before the move, so a bubble can sit one frame's step below the
		// bottom edge before it jumps back up.
		if (getY() < camera.position.y - camera.viewportHeight / 2) {
			reset();
		}

		this.setY(getY() - delta * speed);
		this.setX(getX() + delta * drift);
	}

	@Override
	public final void draw(final Batch batch, float alpha) {
		final ShapeRenderer shapeRenderer = Main.getWorld().getShapeRenderer();

		// A filled batch is begun only when none is open, so consecutive bubbles share one begin
		// call.
		if (!shapeRenderer.isDrawing()) {
			shapeRenderer.begin(ShapeType.Filled);
		}
		if (!Main.getSettings().isBubblesColored()) {
			shapeRenderer.setColor(0.85F, 0.85F, 0.85F, 1.0F);
		} else {
			shapeRenderer.setColor(tint);
		}
		shapeRenderer.circle(getX(), getY(), radius);
	}

	/** Moves the bubble back to the top edge of the view at a random x. */
	private void reset() {
		final Camera camera = Main.getWorld().getCamera();
		this.setY(camera.position.y + camera.viewportHeight / 2);
		this.setX(MathUtils.random(camera.position.x - camera.viewportWidth / 2, camera.position.x + camera.viewportWidth / 2));
	}
}
