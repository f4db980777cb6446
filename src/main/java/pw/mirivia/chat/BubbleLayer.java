package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The background for bubbles. */
public final class BubbleLayer extends Group {
	/**
	 * Created eagerly at class load, and the constructor spawns bubbles that read the world
	 * camera, so the world must exist first.
	 */
	private static final BubbleLayer instance = new BubbleLayer();

	private BubbleLayer() {
		this.setVisible(false);

		spawnBubbles();
	}

	/** Replaces all bubbles in the layer with new ones. */
	public final void spawnBubbles() {
		// Removes all existing children first, so repeated calls keep the count at exactly 150.
		clear();
		for (int i = 0; i < 150; i++) {
			addActor(new Bubble(BubbleLayer.this));
		}
	}

	/** @return The shared instance. */
	public static BubbleLayer getInstance() {
		return instance;
	}
}
