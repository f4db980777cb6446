/*
 * Lets the user drag the chat panel's resize handle to change its height, clamped between 120 and
 * 705, and saves the new height, plus y when the chat is at the top. touchDown stores the
 * pointer's stage y in panel.padding as an anchor. Each drag measures from that anchor and then
 * replaces it, so every step adds only the movement since the last event.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import pw.mirivia.app.Main;

/** Input listener for allowing the user to resize the chat panel. */
final class ResizeDragListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
	private ChatWidget panel;

	ResizeDragListener(final ChatWidget panel) {
		super();

		this.panel = panel;
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		super.touchDown(event, x, y, pointer, button);

		final Vector2 vec = panel.resizer.localToStageCoordinates(new Vector2(x, y));
		panel.padding = vec.y;
		return true;
	}

	@Override
	public final void touchDragged(final InputEvent event, final float x, final float y, final int pointer) {
		super.touchDragged(event, x, y, pointer);

		final Vector2 vec = panel.resizer.localToStageCoordinates(new Vector2(x, y));
		// With the chat at the top, dragging down makes it taller; with the chat at the bottom,
		// dragging up does.
		float heightDelta = panel.padding - vec.y;
		if (Main.getSettings().isChatAtBottom()) {
			heightDelta = vec.y - panel.padding;
		}
		panel.padding = vec.y;

		float newHeight = panel.getHeight() + heightDelta;
		if (newHeight < 120f) {
			newHeight = 120f;
		}
		if (newHeight > 705f) {
			newHeight = 705f;
		}
		// Moving y down by the same delta keeps the top edge still, so height 300 growing by 20
		// moves y down 20. The check uses the height from before this drag, and y stays between 80
		// and 665.
		if (panel.getHeight() > 120f && panel.getHeight() < 705f && !Main.getSettings().isChatAtBottom()) {
			float newChatY = panel.getY() - heightDelta;
			if (newChatY > 665f) {
				newChatY = 665;
			}
			if (newChatY < 80f) {
				newChatY = 80;
			}
			panel.setY(newChatY);
		}
		panel.setHeight(newHeight);
		panel.scrollPane.setHeight(newHeight);
		panel.updateScrollTouch();
		Main.getSettings().saveChatHeight(newHeight);
		if (!Main.getSettings().isChatAtBottom()) {
			Main.getSettings().saveChatY(panel.getY());
		}
	}
}
