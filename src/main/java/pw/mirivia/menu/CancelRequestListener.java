/*
 * Left-click handler for the cancel-call buttons that opens a yes/no dialog asking whether to
 * cancel the outstanding call. CancelConfirmAction and CancelDeclineAction carry out the answer.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class CancelRequestListener extends ClickListener {
   private MatchListBuilder list;
   private PlayerSummary match;

   CancelRequestListener(MatchListBuilder matchListBuilder, PlayerSummary player) {
      list = matchListBuilder;
      this.match = player;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         Main.getSettings().getDonateId().equals(String.valueOf(this.match.getDonId()));
         String name = this.match.getDisplayName();
         // On the own row match is the local player, so when the screen's listener is set its
         // display name is shown instead of this row's name.
         if(list.screen.listener != null) {
            name = list.screen.listener.getDisplayName();
         }

         Main.getGame().showDialog(Strings.PVP_CANCEL_REQUEST.get(), Strings.PVP_CANCEL_REQUEST_EXT.get() + name + "?", Strings.YES.get(), Strings.NO.get(), new CancelConfirmAction(this), new CancelDeclineAction(this), null);
      }

      return false;
   }
}
