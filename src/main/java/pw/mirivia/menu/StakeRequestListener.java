/*
 * Left-click handler for the dimmed stake-request button on rows not in state 2 or 5. For any row
 * but the own one it opens the game's challenge dialog for this player, passing the local balance
 * and the player's games count as strings, with StakeRequestConfirmAction as the callback.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;

final class StakeRequestListener extends ClickListener {
   private MatchListBuilder list;
   private PlayerSummary match;

   StakeRequestListener(MatchListBuilder matchListBuilder, PlayerSummary player) {
      this.list = matchListBuilder;
      this.match = player;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         if(Main.getSettings().getDonateId().equals(String.valueOf(this.match.getDonId()))) {
            return false;
         }

         String balance = String.valueOf(Main.getServiceHub().getLobby().getBalance());
         String games = String.valueOf(this.match.getGames());
         Main.getGame().showChallengeDialog(this.match, balance, games, new StakeRequestConfirmAction(this));
      }

      return false;
   }
}
