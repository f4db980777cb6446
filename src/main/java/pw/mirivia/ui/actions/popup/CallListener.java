/*
 * Click handler for the menu's call entry: a click opens the keyboard overlay, puts the sender's
 * name and a comma into the chat input, and closes the menu. Hovering tints the label red, and
 * leaving restores white.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.TextLabel;

final class CallListener extends ClickListener {


  private PlayerMenu menu;
  private TextLabel button;

  CallListener(PlayerMenu menu, TextLabel button) {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    Main.getOverlay().openKeyboard();
    // This may be null. In that case the chat input is skipped, but the keyboard is already open
    // and the menu still closes. A sender named N gets the input "N, ".
    GameHud hud = Main.getScreens().getHud();
    // address the player by name in the chat input
    if (hud != null) {
      hud.getChat().setInput(menu.player.getName() + ", ", null);
    }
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
