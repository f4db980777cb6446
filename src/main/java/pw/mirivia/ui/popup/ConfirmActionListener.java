/*
 * Click listener for one reason entry of the admin window. A click builds a confirmation text from
 * the window's pending selection and this reason, then opens a yes/no dialog. The dialog's three
 * outcomes are SendCommandTask, ConfirmNoTask and ConfirmCancelTask, and each gets this listener
 * so it can reach the window and the index. Hovering swaps the button background.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.TextLabel;

final class ConfirmActionListener extends ClickListener {
    final PlayerListWindow owner;

    private String reason;
    /**
     * SendCommandTask sends this as the third word of the command, after the player id.
     */
    final int playerIndex;
    private TextLabel actionButton;

    ConfirmActionListener(PlayerListWindow owner, String reason, int playerIndex, TextLabel actionButton) {
        this.owner = owner;
        this.reason = reason;
        this.playerIndex = playerIndex;
        this.actionButton = actionButton;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        String message = Strings.ADMINKA_ACTION.get();
        // Any action other than "kick", including null, is worded as a ban.
        if (Objects.equals(owner.selectedDonateId, "kick")) {
            message += Strings.ADMINKA_KICK.get();
        } else {
            message += Strings.ADMINKA_BAN.get();
        }
        message += "\n";
        message += Strings.ADMINKA_PLAYER.get() + owner.selectedExtra;
        message += "\n";
        message += Strings.ADMINKA_NAME.get() + owner.selectedName;
        message += "\n";
        // The reason must be non-null, because toLowerCase is called on it.
        message += Strings.ADMINKA_REASON.get() + reason.toLowerCase();
        // When the selected id equals the window's own id, the whole text becomes a self-warning,
        // using the ban wording only for "ban". The dialog still opens with the same yes task.
        if (Objects.equals(owner.selectedExtra, owner.selfId)) {
            message = Strings.KICK_SELF.get();
            if (Objects.equals(owner.selectedDonateId, "ban")) {
                message = Strings.BAN_SELF.get();
            }
        }
        Main.getGame().showDialog(Strings.ADMINKA_CONFIRM.get(), message,
                Strings.ADMINKA_YES.get(), Strings.ADMINKA_NO.get(), new SendCommandTask(this),
                new ConfirmNoTask(this), new ConfirmCancelTask(this));
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor
            fromActor) {
        // The blue background shows while the pointer is over the button, and exit restores the
        // plain one.
        actionButton.setRegion(GameTexture.DONATE_EMPTY_BG_BLUE_BUTTON.getRegion());
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        actionButton.setRegion(GameTexture.DONATE_EMPTY_BG_BUTTON.getRegion());
    }
}
