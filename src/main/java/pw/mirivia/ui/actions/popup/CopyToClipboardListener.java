/*
 * Click handler for the menu's copy entry: a click writes the sender's name and displayed message
 * to the system clipboard through libGDX, then closes the menu. Hover turns the label red, and
 * leaving turns it white.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.ui.TextLabel;

final class CopyToClipboardListener extends ClickListener {


  private PlayerMenu menu;
  private TextLabel button;

  CopyToClipboardListener(PlayerMenu menu, TextLabel button) {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // A colon and a space join the name and message, so name N with text T copies "N: T".
    String copied = menu.player.getName() + ": " + menu.player.getDisplayedMessage();
    Gdx.app.getClipboard().setContents(copied);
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
