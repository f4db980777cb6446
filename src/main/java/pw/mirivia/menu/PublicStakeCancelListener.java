/*
 * Left-click handler on the own row's cancel-stake button: sends the string "31" through the lobby
 * service and posts a local system message that the public stake was cancelled.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class PublicStakeCancelListener extends ClickListener {
   private MatchListBuilder list;

   PublicStakeCancelListener(MatchListBuilder matchListBuilder) {
      this.list = matchListBuilder;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         Main.getServiceHub().getLobby().send("31");
         Main.getServiceHub().getLobby().addSystemMessage(Strings.PVP_PUBLIC_STAKE_CANCELED.get(), 1);
      }

      return false;
   }
}
