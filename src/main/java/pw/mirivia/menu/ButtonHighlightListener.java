/*
 * Hover listener that locks its icon button while the pointer is over it and unlocks it on exit;
 * MatchListBuilder attaches it to the cancel-ready button placed on the local player's own row in
 * state 2.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.IconButton;

final class ButtonHighlightListener extends ClickListener {
   private MatchListBuilder list;
   private IconButton button;

   ButtonHighlightListener(MatchListBuilder matchListBuilder, IconButton iconButton) {
      this.list = matchListBuilder;
      this.button = iconButton;
   }

   @Override
   public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
      super.enter(event, x, y, pointer, fromActor);
      this.button.setLocked(true);
   }

   @Override
   public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
      super.exit(event, x, y, pointer, toActor);
      // Unlocking on exit undoes the lock set in enter once the pointer leaves the button.
      this.button.setLocked(false);
   }
}
