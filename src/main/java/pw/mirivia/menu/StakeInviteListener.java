/*
 * Left-click handler for the call button on a state-5 row whose points exceed the local balance.
 * Unless the row is the own one, a positive stake opens a dialog quoting the stake and the current
 * balance, with StakeInviteAcceptAction and StakeInviteDeclineAction as the answers.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class StakeInviteListener extends ClickListener {
   private MatchListBuilder list;
   private PlayerSummary match;

   StakeInviteListener(MatchListBuilder matchListBuilder, PlayerSummary player) {
      this.list = matchListBuilder;
      this.match = player;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         if(Main.getSettings().getDonateId().equals(String.valueOf(this.match.getDonId()))) {
            return false;
         }

         if(this.match.getPoints() > 0) {
            // Example: a stake of 80 with a balance of 20 quotes 80, then the shortage notice,
            // then 20 in parentheses, each followed by the points suffix.
            Main.getGame().showDialog(Strings.PVP_INVITE_MESSAGE.get(), this.match.getDisplayName() + Strings.PVP_YOU_REPLY_TO_PUBLIC_STAKE.get() + this.match.getPoints() + Strings.PVP_PTS.get() + " " + Strings.PVP_DONT_HAVE_ENOUGH_BALANCE.get() + "(" + Main.getServiceHub().getLobby().getBalance() + Strings.PVP_PTS.get() + ")", Strings.PVP_GET_PVP_BALANCE.get(), Strings.PVP_I_DONT_WANT.get(), new StakeInviteAcceptAction(this), new StakeInviteDeclineAction(this), null);
         }
      }

      return false;
   }
}
