/*
 * Builds a context menu for one chat message. The constructor keeps the message and calls toFront,
 * which the parent class turns into a full rebuild that calls buildContent. buildContent stacks a
 * name header and then label rows, each wired to a listener in this package. Each listener reads
 * the message back through the package-private player field and closes the menu after acting. A
 * restore row appears only when the message is marked removed.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.chat.ChatMessage;
import pw.mirivia.ui.TextLabel;

/**
 * A context menu for a chat message and its sender.
 */
public final class PlayerMenu extends ScrollingPopup {


  /**
   * Read by every row listener; it is set once in the constructor and is final.
   */
  final ChatMessage player;

  // constructor
  public PlayerMenu(float px, float py, ChatMessage msg) {
    // The parent constructor only stores the position, camera and message and builds no rows. So
    // player must be set before toFront below runs buildContent, which reads it.
    super(px, py, msg);

    player = msg;
    toFront();
  }

  // build the menu entries
  @Override
  protected final void buildContent() {
    // With a null message no rows are added, and the popup wraps an empty table.
    if (player == null) {
      return;
    }
    player.getSpectatorId();
    TextLabel name;
    // Any permission level above zero appends the spectator ID in parentheses, giving "name (id)";
    // otherwise only the name is shown.
    name = new TextLabel((Main.getServiceHub().getServerInfo().getPermissionLevel() > 0) ?
      player.getName() + " (" + player.getSpectatorId() + ")" : player.getName(), FontStyle.GAME, 24, Color.WHITE,
      GameTexture.PIX.getRegion());
    name.setColor(new Color(1, 0, 0, 0.8f));
    name.setSize(300, 40);
    table.add(name);
    table.row();

    TextLabel call;

    call = new TextLabel(Strings.CALL.get(), FontStyle.GAME, 24, Color.WHITE, GameTexture.PIX.getRegion());
    call.setColor(new Color(0, 0, 0, 0.8f));
    call.setSize(300, 50);
    call.addListener(new CallListener(this, call));

    this.table.add(call);
    this.table.row();

    TextLabel sendPm;

    sendPm = new TextLabel(Strings.SEND_PM.get(), FontStyle.GAME, 24, Color.WHITE, GameTexture.PIX.getRegion());
    sendPm.setColor(new Color(0, 0, 0, 0.8f));
    sendPm.setSize(300, 50);
    sendPm.addListener(new SendPmListener(this, sendPm));

    this.table.add(sendPm);
    this.table.row();

    TextLabel invite;

    invite = new TextLabel(Strings.INVITE_TO_PVP.get(), FontStyle.GAME, 24, Color.WHITE, GameTexture.PIX.getRegion());
    invite.setColor(new Color(0, 0, 0, 0.8f));
    invite.setSize(300, 50);
    invite.addListener(new InviteToPvpListener(this, invite));

    this.table.add(invite);
    this.table.row();

    TextLabel copyToClipboard;
    copyToClipboard = new TextLabel(Strings.COPY_TO_CLIPBOARD.get(), FontStyle.GAME, 24, Color.WHITE,
      GameTexture.PIX.getRegion());
    copyToClipboard.setColor(new Color(0, 0, 0, 0.8f));
    copyToClipboard.setSize(300, 50);
    copyToClipboard.addListener(new CopyToClipboardListener(this, copyToClipboard));

    this.table.add(copyToClipboard);
    this.table.row();

    TextLabel remove;

    // The three message rows use 15-point text, 30-pixel height and right alignment, with two
    // trailing spaces added to the text.
    remove = new TextLabel(Strings.REMOVE_MSG.get() + "  ", FontStyle.GAME, 15, Color.WHITE, GameTexture.PIX.getRegion());
    remove.setColor(new Color(0, 0, 0, 0.8f));
    remove.setSize(300, 30);
    remove.setAlign(Align.right);
    remove.addListener(new RemoveMessageListener(this, remove));

    this.table.add(remove);
    this.table.row();

    TextLabel removeAll;
    removeAll = new TextLabel(Strings.REMOVE_MSG_ALL.get() + "  ", FontStyle.GAME, 15, Color.WHITE,
      GameTexture.PIX.getRegion());
    removeAll.setColor(new Color(0, 0, 0, 0.8f));
    removeAll.setSize(300, 30);
    removeAll.setAlign(Align.right);
    removeAll.addListener(new RemoveAllMessagesListener(this, removeAll));

    this.table.add(removeAll);
    this.table.row();

    // This row is added only for messages already marked removed, which also makes the parent
    // choose the 330-pixel height on desktop at permission level 1.
    if (player.isRemoved()) {
      TextLabel returnMsg;
      returnMsg = new TextLabel(Strings.RESTORE_MSG.get() + "  ", FontStyle.GAME, 15, Color.WHITE,
        GameTexture.PIX.getRegion());
      returnMsg.setColor(new Color(0, 0, 0, 0.8f));
      returnMsg.setSize(300, 30);
      returnMsg.setAlign(Align.right);
      returnMsg.addListener(new RestoreMessageListener(this, returnMsg));

      this.table.add(returnMsg);
      this.table.row();
    }
  }
}
