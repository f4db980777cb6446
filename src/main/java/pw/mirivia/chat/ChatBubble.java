/*
 * Draws the text being typed into the chat as a semi-transparent rounded box with word-wrapped
 * text and a character count out of 180. Its height and position follow the HUD: the chat or stats
 * panel y, the phone, portrait and wide layouts, the leaderboard width, and the owning
 * ChatWidget's lastWidth and mode. Nothing is drawn while the text is null or no HUD exists.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;

/** Draws the text being typed into the chat, with a character count. */
final class ChatBubble extends Actor {
	private String text;

	private ChatWidget panel;

	public ChatBubble(final ChatWidget panel) {
		super();

		this.panel = panel;
	}

	@Override
	public final void draw(final Batch batch, final float alpha) {
		if (text == null) {
			return;
		}

		GameHud gamehud;
		if ((gamehud = Main.getScreens().getHud()) == null) {
			return;
		}

		final Camera camera = Main.getWorld().getCamera();
		// Later rules override earlier ones. Phone layout wins over portrait, which wins over the
		// stats-panel and chat-at-bottom cases. By default the box sits 44 px below the chat's y.
		float padding = gamehud.getChat().getY() - 4 - 40;
		if (Main.getSettings().isChatAtBottom()) {
			padding = gamehud.getStatsPanel().getY() - 4 - 40;
		}
		if (gamehud.getStatsPanel().isVisible() && gamehud.getLeaderboard().getEntryCount() >= 10) {
			padding = gamehud.getStatsPanel().getY() - 4 - 40;
		}
		if (Main.getSettings().isPhoneLayout()) {
			padding = camera.viewportHeight - 250;
		} else {
			if (Main.getWorld().isPortrait()) {
				padding = camera.viewportHeight - 70;
			}
		}

		if (Main.getSettings().isDarkChat()) {
			batch.setColor(Color.BLACK);
		} else {
			batch.setColor(Color.GRAY);
		}

		String length = text.length() + "/180";
		// When mode is positive, the count leaves out mode plus 2 characters. For example, mode 3
		// with 20 characters shows 15/180.
		if (panel.mode > 0) {
			length = text.length() - panel.mode - 2 + "/180";
		}

		float x = 10;
		float width = camera.viewportWidth - 20;
		// In phone and portrait layouts the box is narrowed to leave room for the leaderboard on
		// one side. It then starts at panel.lastWidth plus 30 and loses that much width.
		if (Main.getSettings().isPhoneLayout()) {
			if (gamehud.getLeaderboard() != null) {
				width = camera.viewportWidth - gamehud.getLeaderboard().getWidth() - 20 - 10;
			}

			x = panel.lastWidth + 30;
			width = width - panel.lastWidth - 30;
		} else {
			if (Main.getWorld().isPortrait()) {
				if (gamehud.getLeaderboard() != null) {
					width = camera.viewportWidth - gamehud.getLeaderboard().getWidth() - 20 - 10;
				}

				x = panel.lastWidth + 30;
				width = width - panel.lastWidth - 30;
			}
			// In wide layout, a visible pause button pushes the box right by its width plus 20 and
			// trims the box width by its width plus 30.
			if (Main.getWorld().isWideLayout() && gamehud.getPauseButton().isVisible()) {
				x = x + gamehud.getPauseButton().getWidth() + 20;
				width = width - gamehud.getPauseButton().getWidth() - 30;
			}
		}

		float y = padding + 20 - 25;
		float height = 40 + 8;
		// The box grows downward in 30 px steps as the wrapped text gets taller. A layout 60 px
		// high passes the 20 and 50 thresholds, giving y = padding - 65 and height 90. Empty text
		// keeps a 48 px box at padding - 5.
		if (text.length() > 0) {
			GlyphLayout textLayout = FontStyle.GAME.drawColoredWrapped(text, Color.WHITE, x + 20, padding + 20, width - 40);
			if (textLayout != null) {
				height = textLayout.height + 30;
				if (textLayout.height > 20f) {
					y = padding + 20 - 55;
				}
				if (textLayout.height > 50f) {
					y = padding + 20 - 85;
				}
				if (textLayout.height > 80f) {
					y = padding + 20 - 115;
				}
				if (textLayout.height > 110f) {
					y = padding + 20 - 145;
				}
				if (textLayout.height > 140f) {
					y = padding + 20 - 175;
				}
				if (textLayout.height > 170f) {
					y = padding + 20 - 205;
				}
			}
		}

		batch.setColor(new Color(0, 0, 0, 0.7f));
		// Four 20x20 corners, a full-height centre strip and two side strips between the corners
		// make one rounded rectangle.
		batch.draw(GameTexture.GAME_CHAT_ROUNDED_CORNER_BL.getRegion(), x, y, 20, 20);
		batch.draw(GameTexture.GAME_CHAT_ROUNDED_CORNER_TL.getRegion(), x, y + height - 20, 20, 20);
		batch.draw(GameTexture.SOLID_PIXEL.getRegion(), x + 20, y, width - 40, height);
		batch.draw(GameTexture.GAME_CHAT_ROUNDED_CORNER_BR.getRegion(), x + width - 20, y, 20, 20);
		batch.draw(GameTexture.GAME_CHAT_ROUNDED_CORNER_TR.getRegion(), x + width - 20, y + height - 20, 20, 20);
		batch.draw(GameTexture.SOLID_PIXEL.getRegion(), x, y + 20, 20, height - 40);
		batch.draw(GameTexture.SOLID_PIXEL.getRegion(), x + width - 20, y + 20, 20, height - 40);

		final GlyphLayout textLayout = FontStyle.GAME.drawColoredWrapped(text, Color.WHITE, x + 20, padding + 20, width - 40);

		FontStyle.GAME.drawColored(length, 12, Color.GRAY, x + width - 17, y + textLayout.height + 40, Align.right);
	}

	public final void setText(final String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}
}
