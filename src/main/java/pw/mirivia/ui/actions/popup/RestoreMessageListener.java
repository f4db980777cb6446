/*
 * Click handler for the menu's restore entry: a click sends a target packet with code 3 and the
 * sender's account ID, then closes the menu. Hover and exit toggle the label between red and
 * white.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.network.PacketHandler;
import pw.mirivia.ui.TextLabel;

final class RestoreMessageListener extends ClickListener {


  private PlayerMenu menu;
  private TextLabel button;

  RestoreMessageListener(PlayerMenu menu, TextLabel button) {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // The menu creates this row only when the message reports isRemoved, so code 3 is only sent
    // for such messages.
    PacketHandler.sendTarget(3, menu.player.getAccountId());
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
