/*
 * Right-click handler on a row's name label that appends the player's display name plus a comma
 * and space to the screen's listPanel; button 1 is the right mouse button in libGDX.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.network.PlayerSummary;

final class NameInsertListener extends ClickListener {
   private MatchListBuilder list;
   private PlayerSummary match;

   NameInsertListener(MatchListBuilder matchListBuilder, PlayerSummary player) {
      this.list = matchListBuilder;
      this.match = player;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 1) {
         list.screen.listPanel.appendText(match.getDisplayName() + ", ");
      }

      return false;
   }
}
