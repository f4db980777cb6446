/*
 * Button that labels a game server entry. act rebuilds the label from the server on every frame,
 * and draw renders it twice: an offset shadow in a palette tone, then white text above it. A badge
 * is added when the server is ready and showBadge has been called. The first constructor uses the
 * long blue button with formatted naming; the second takes a region and font size and uses the raw
 * name text.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;

public final class ItemButton extends IconButton {

    private GameServer item;

    /**
     * True selects the name-builder and SuperNova formatting in act; false uses the plain name
     * text.
     */
    private boolean formatted;

    private String label;

    private float fontSize;

    private boolean badgeVisible;
    public ItemButton(GameServer item) {
        super(GameTexture.LONG_BLUE_BUTTON.getRegion(), 0, 0);
        this.item = item;
        this.label = item.getStats();
        this.fontSize = 26;
        this.formatted = true;
        setName(item.getStats());
        this.badgeVisible = false;
    }

    public final void shrinkFont() {
        this.fontSize = 22;
    }

    public final void showBadge() {
        this.badgeVisible = true;
    }

    public ItemButton(GameServer server, TextureRegion region, float fontSize) {
        super(region, 0, 0);
        this.item = server;
        this.label = item.getStats();
        this.fontSize = fontSize;
        this.formatted = false;
        setName(server.getStats());
        this.badgeVisible = false;
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        if (formatted) {
           	// Prefers the name builder when it holds more than one character, otherwise falls back
           	// to the name text.
           	String label = String.valueOf(item.getNameBuilder().length() > 1 ? item.getNameBuilder() : item.getNameText());
            // SuperNova entries get a prefix, and the player-count words and mode prefix are
            // stripped; e.g. "MS - 40 players" becomes "SuperNova MS - 40 players", then
            // "SuperNova  40".
            if (item.getStats().equals("supernova1")) {
                label = "SuperNova " + item.getNameText();
                label = label.replace(" players", "").replace(" игроков", "").replace(" joueurs", "").replace("MS -", "");
            }
            if (item.getStats().equals("supernova2")) {
                label = "SuperNova " + item.getNameText();
                label = label.replace(" players", "").replace(" игроков", "").replace(" joueurs", "").replace("CS -", "");
            }
            this.label = label;
            // The actor name tracks the displayed label, so lookups by name must use the formatted
            // text rather than the stats id set in the constructor.
            this.setName(label);
        } else {
            this.label = String.valueOf(item.getNameText());
            setName(this.label);
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Shadow offset is fontSize/12 but at least 3: at 26 it is 3 (26/12 ≈ 2.17), at 48 it is
        // 4.
        FontStyle.MENU.drawTruncatedColored(label, fontSize, Palette.TONE_01, getX() + Math.max(3, fontSize / 12), getY(Align.center) - Math.max(3, fontSize / 12), (int) getWidth(), Align.center);
        FontStyle.MENU.drawTruncatedColored(label, fontSize, Color.WHITE, getX(), getY(Align.center), (int)getWidth(), Align.center);
        // The badge sits 56 in from the right edge and 28 up, at 40×40, and needs both readiness
        // and showBadge.
        if (item.isReady() && badgeVisible) {
            batch.draw(GameTexture.FLBOT.getRegion(), getX() + getWidth() - 56, getY() + 28, 40,40);
        }
    }
}
