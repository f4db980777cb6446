/*
 * Hover listener that shows its icon button at full opacity while the pointer is over it and at
 * half opacity after it leaves; MatchListBuilder attaches it to the stake-request button.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.IconButton;

final class ButtonDimListener extends ClickListener {
   private MatchListBuilder list;
   private IconButton button;

   ButtonDimListener(MatchListBuilder matchListBuilder, IconButton iconButton) {
      this.list = matchListBuilder;
      this.button = iconButton;
   }

   @Override
   public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
      super.enter(event, x, y, pointer, fromActor);
      this.button.setColor(1.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
      super.exit(event, x, y, pointer, toActor);
      // 0.5 alpha is the same value the button is given when its row is built, so leaving restores
      // the starting look.
      this.button.setColor(1.0F, 1.0F, 1.0F, 0.5F);
   }
}
