/*
 * Click handler for the menu's single-message remove entry: a click sends a target packet with
 * code 1 and the sender's account ID, then closes the menu. Hover and exit toggle the label red
 * and white.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.network.PacketHandler;
import pw.mirivia.ui.TextLabel;

final class RemoveMessageListener extends ClickListener {


  private PlayerMenu menu;
  private TextLabel button;

  RemoveMessageListener(PlayerMenu menu, TextLabel button) {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // This sends the account ID, not the spectator ID used by the PM and PvP entries; remove-all
    // sends the same ID with code 2.
    PacketHandler.sendTarget(1, menu.player.getAccountId());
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
