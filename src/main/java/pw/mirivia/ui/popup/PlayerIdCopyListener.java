/*
 * Click listener for a player entry in PlayerListWindow. Hovering marks its hint label with a "> "
 * prefix and leaving restores it, while a click opens a copy-to-clipboard dialog naming the
 * player. The three dialog tasks receive this listener, which is why playerId and playerName are
 * package-visible.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.TextLabel;

final class PlayerIdCopyListener extends ClickListener {
    final String playerId;
    final String playerName;
    private TextLabel hintLabel;
    private String hintText;
    private PlayerListWindow owner;

    PlayerIdCopyListener(PlayerListWindow owner, String playerId, String playerName, TextLabel hintLabel, String hintText) {
        this.owner = owner;
        this.playerId = playerId;
        this.playerName = playerName;
        this.hintLabel = hintLabel;
        this.hintText = hintText;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Main.getGame().showDialog(Strings.COPY_TO_CLIPBOARD.getText(), "Player ID #" + this.playerId + ", name: " + this.playerName, Strings.YES.getText(), Strings.CANCEL.getText(), new CopyPlayerInfoTask(this), new ShowPlayerDialogTask(this), new ShowPlayerInfoTask(this));
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        this.hintLabel.setText("> " + this.hintText);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        this.hintLabel.setText(this.hintText);
    }
}
