/*
 * Handles clicks and hover on the skin test dialog's buy button, reading the dialog's
 * package-visible nameField, skinId and buyButton. A signed-in player is sent to the preview
 * screen with the trimmed name and the cached test skin. Otherwise the game view is cleared and
 * the menu is hidden and shown again. Entering the button tints it and leaving restores white.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Palette;

final class BuySkinListener extends ClickListener {

    private SkinTestDialog window;

    BuySkinListener(SkinTestDialog window) {
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

        if (Main.getProfile().isLoggedIn()) {
            // skinId is parsed as an int and looked up in the cache twice, once for the texture
            // and once for the skin itself; a non-numeric skinId throws NumberFormatException
            // here.
            Main.getScreens().showPreview(
                    window.nameField.getText().trim(),
                    Main.getCache().getTestSkin(Integer.parseInt(window.skinId)).getTexture(),
                    Main.getCache().getTestSkin(Integer.parseInt(window.skinId)),
                    window.skinId
            );
        } else {
            //the player is trying to buy before signing in
            Main.getGame().clearAll();
            Main.getGame().hideMenu();
            Main.getGame().showMenu();
        }
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);

        // Each channel of the dialog's colour is multiplied by TONE_10 and alpha is kept, so with
        // a white dialog (1,1,1,1) the button takes TONE_10's colour exactly.
        window.buyButton.setColor(
                window.getColor().r * Palette.TONE_10.r,
                window.getColor().g * Palette.TONE_10.g,
                window.getColor().b * Palette.TONE_10.b,
                window.getColor().a
        );
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.exit(event, x, y, pointer, fromActor);

        // Plain white undoes the tint that enter applied.
        window.buyButton.setColor(Color.WHITE);
    }
}
