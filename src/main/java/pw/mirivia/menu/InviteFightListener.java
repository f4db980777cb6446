/*
 * Left-click handler for the call button on a state-5 row when the local balance covers the
 * player's points. It skips the own row and, only for a positive stake, opens a dialog quoting the
 * points; InviteFightAcceptAction or InviteFightDeclineAction handles the answer.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class InviteFightListener extends ClickListener {
   private MatchListBuilder list;
   final PlayerSummary match;

   InviteFightListener(MatchListBuilder matchListBuilder, PlayerSummary player) {
      this.list = matchListBuilder;
      this.match = player;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         if(Main.getSettings().getDonateId().equals(String.valueOf(this.match.getDonId()))) {
            return false;
         }

         // With zero or negative points no dialog opens and the click has no effect.
         if(this.match.getPoints() > 0) {
            Main.getGame().showDialog(Strings.PVP_INVITE_MESSAGE.get(), this.match.getDisplayName() + Strings.PVP_YOU_REPLY_TO_PUBLIC_STAKE.get() + this.match.getPoints() + Strings.PVP_PTS.get(), Strings.PVP_YES_LETS_FIGHT.get(), Strings.PVP_I_DONT_WANT.get(), new InviteFightAcceptAction(this), new InviteFightDeclineAction(this), null);
         }
      }

      return false;
   }
}
