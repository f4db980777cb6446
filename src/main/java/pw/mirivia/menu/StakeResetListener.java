/*
 * Left-click handler on the own row's cancel-ready button: tells the lobby service to stop
 * looking, then schedules ResetRefreshAction on the main thread after a delay of 100 to refresh
 * the PvP lobby screen.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class StakeResetListener extends ClickListener {
   private MatchListBuilder list;

   StakeResetListener(MatchListBuilder matchListBuilder) {
      this.list = matchListBuilder;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(button == 0) {
         Main.getServiceHub().getLobby().cancelLooking();
         ThreadUtil.runOnMainThreadDelayed(100L, new ResetRefreshAction(this));
      }

      return false;
   }
}
