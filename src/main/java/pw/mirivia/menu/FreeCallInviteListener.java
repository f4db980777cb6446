/*
 * Left-click handler for the call button on rows of players in state 2. Unless the row is the
 * local player's own, it opens a yes/no dialog naming the player, answered by FreeCallAcceptAction
 * or FreeCallDeclineAction through the package-visible match field.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class FreeCallInviteListener extends ClickListener {
   private MatchListBuilder list;
   final PlayerSummary match;

   FreeCallInviteListener(MatchListBuilder matchListBuilder, PlayerSummary player) {
      list = matchListBuilder;
      this.match = player;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         // The local donate id is a string, so the player's numeric id is converted before
         // comparing.
         if(Main.getSettings().getDonateId().equals(String.valueOf(this.match.getDonId()))) {
            return false;
         }

         Main.getGame().showDialog(Strings.PVP_INVITE_MESSAGE.get(), this.match.getDisplayName() + Strings.PVP_PUBLIC_FREE_CALL_WILL_YOU_ACCEPT.get(), Strings.PVP_YES_LETS_FIGHT.get(), Strings.PVP_I_DONT_WANT.get(), new FreeCallAcceptAction(this), new FreeCallDeclineAction(this), null);
      }

      return false;
   }
}
