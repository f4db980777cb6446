/*
 * Left-click handler for the accept-call button, which appears on the row of a player whose clan
 * value equals the local donate id. It ignores the local player's own row and opens a yes/no
 * dialog whose wording and answer actions depend on whether the call carries a stake.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class CallInviteListener extends ClickListener {
   private MatchListBuilder list;
   /**
    * Package-visible so the dialog's answer Runnables, such as CallStakeAcceptAction, can read the
    * caller's id and name.
    */
   final PlayerSummary match;

   CallInviteListener(MatchListBuilder matchListBuilder, PlayerSummary player) {
      list = matchListBuilder;
      this.match = player;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         if(Main.getSettings().getDonateId().equals(String.valueOf(this.match.getDonId()))) {
            return false;
         }

         // A positive points value marks a staked call, so the message also quotes the stake, e.g.
         // 50 points followed by the points suffix.
         if(this.match.getPoints() > 0) {
            Main.getGame().showDialog(Strings.PVP_INVITE_MESSAGE.get(), this.match.getDisplayName() + Strings.PVP_YOU_GOT_CALLED_WILL_YOU_ACCEPT_WITH_STAKES.get() + " " + Strings.PVP_STAKE.get() + this.match.getPoints() + Strings.PVP_PTS.get(), Strings.PVP_YES_LETS_FIGHT.get(), Strings.PVP_I_DONT_WANT.get(), new CallStakeAcceptAction(this), new ConnectTask2(this), null);
         } else {
            Main.getGame().showDialog(Strings.PVP_INVITE_MESSAGE.get(), this.match.getDisplayName() + Strings.PVP_YOU_GOT_CALLED_WILL_YOU_ACCEPT.get(), Strings.PVP_YES_LETS_FIGHT.get(), Strings.PVP_I_DONT_WANT.get(), new RejoinTask(this), new RetryConnectTask(this), null);
         }
      }

      return false;
   }
}
