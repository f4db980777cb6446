/*
 * Click handler for the menu's private message entry: a click opens the overlay's private message
 * dialog for the sender's spectator ID and name, then closes the menu. Hover and exit switch the
 * label between red and white.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.ui.TextLabel;

final class SendPmListener extends ClickListener {


  private PlayerMenu menu;
  private TextLabel button;

  SendPmListener(PlayerMenu menu, TextLabel button) {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // show the pm dialog
    Main.getOverlay().openPrivateMessage(menu.player.getSpectatorId(), menu.player.getName());

    // Closed after the dialog opens; outside a game, this also re-runs the current screen's show
    // through the parent's remove.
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
