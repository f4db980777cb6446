/*
 * Click handler for the menu's PvP invite entry: a click sends a chat command naming the sender's
 * spectator ID and the session's game mode, then closes the menu. Hover and exit switch the label
 * between red and white.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.ui.TextLabel;

final class InviteToPvpListener extends ClickListener {


  private PlayerMenu menu;
  private TextLabel button;

  InviteToPvpListener(PlayerMenu menu, TextLabel button) {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // The mode text is lowercased, so spectator ID 12 and a mode whose toString is "X" send "!pvp
    // 12 :x".
    PacketHandler.sendChat("!pvp " + menu.player.getSpectatorId() + " :"
        + Main.getServiceHub().getSession().getGameMode().toString().toLowerCase());
    menu.remove();
  }

  @Override
  public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
    button.setTextColor(Color.RED);
  }

  @Override
  public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
    button.setTextColor(Color.WHITE);
  }
}
