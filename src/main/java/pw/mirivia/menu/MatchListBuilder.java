/*
 * Rebuilds the PvP lobby's online-player table from the lobby service's player list, one row per
 * eligible player with a level badge, name, games, rating, status text and one action button. Each
 * run clears the table and resets the find-match button, which any state-2 opponent then turns
 * yellow. Colours, status and the placed button depend on three tests: the row is the local player
 * (donate id equals the player id), the player calls the local player (clan equals the donate id),
 * or the player matches the screen's listener. Every listener built here receives this builder to
 * reach the screen.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;
import pw.mirivia.ui.TextLabel;

import java.util.Iterator;

final class MatchListBuilder implements Runnable {
   /**
    * Package-visible so the listeners built here can reach the screen's listener and panels.
    */
   final PvpLobbyScreen screen;

   MatchListBuilder(PvpLobbyScreen lobby) {
      this.screen = lobby;
   }

   @Override
   public final void run() {
      Table table;
      (table = this.screen.onlinePanel.getContentTable()).clear();
      Array players = Main.getServiceHub().getLobby().getPlayers();
      // Reset on every run so that only a state-2 row found below can switch the button to the
      // ready wording.
      this.screen.findMatchButton.setText(Strings.PVP_FIND_NEW_MATCH.get());
      this.screen.findMatchButton.setTextColor(Color.WHITE);
      // The loop holds the list's monitor, so code that changes the list under that lock waits
      // until the table is built.
      synchronized(players) {
         Iterator iterator = players.iterator();

         while(iterator.hasNext()) {
            PlayerSummary player = (PlayerSummary)iterator.next();
            // players without an id and players in states 0, 8 and 9 get no row
            if(player.getDonId() != 0 && player.getState() != 0 && player.getState() != 9 && player.getState() != 8) {
               // Black by default, red for the screen's listener, goldenrod for a state-3 player
               // whose clan equals the donate id, which overrides red.
               Color color = Color.BLACK;
               if(player.equals(this.screen.listener)) {
                  color = Color.RED;
               }

               if(player.getState() == 3 && player.getClan().equals(Main.getSettings().getDonateId())) {
                  color = Color.GOLDENROD;
               }

               // Badge width follows the digit count: level 7 gives 14, level 42 gives 20 with the
               // wider CIR2 background, level 123 gives 28.
               String level = String.valueOf(player.getLevel());
               TextLabel badge;
               (badge = new TextLabel(level,
                        FontStyle.GAME, 13.0F, Color.BLACK, level.length() > 1?GameTexture.CIR2.getRegion():GameTexture.CIR1.getRegion())).setColor(Color.YELLOW);
               badge.setShadow(false);
               if(level.length() > 2) {
                  badge.setSize(28.0F, 14.0F);
               } else if(level.length() > 1) {
                  badge.setSize(20.0F, 14.0F);
               } else {
                  badge.setSize(14.0F, 14.0F);
               }
               // The cell's right padding is half of what the badge lacks of 30, e.g. 5 for a
               // 20-wide badge; the same value is also set as the table's own right padding.
               table.padRight((30.0F - badge.getWidth()) / 2.0F).add(badge).padRight((30.0F - badge.getWidth()) / 2.0F);

               if(player.getNickname() != null && player.getNickname().length() > 0) {
                  player.getNickname();
               } else {
                  (new StringBuilder()).append(player.getName()).append(" (").append(String.valueOf(player.getDonId())).append(")");
               }

               String displayName = player.getDisplayName();
               Actor nameLabel;
               (nameLabel = new WrappedLabel(displayName, FontStyle.GAME,
                       20.0F, color)).setWidth((float)((int)290.0F - 50 - 30 - 25));
               table.add(nameLabel);
               IconButton coinIcon;
               (coinIcon = new IconButton(GameTexture.DONATE_COIN4.getRegion())).setSize(20.0F, 20.0F);
               table.add(coinIcon).padRight(6.0F);
               WrappedLabel gamesLabel;
               (gamesLabel = new WrappedLabel(String.valueOf(player.getGames()), FontStyle.GAME,
                       20.0F, color)).setWidth((float)((int)(200.0F / 4.0F)));
               table.add(gamesLabel);
               IconButton strengthIcon;
               (strengthIcon = new IconButton(GameTexture.PVP_STREN.getRegion())).setSize(16.0F, 16.0F);
               table.add(strengthIcon).padRight(6.0F);
               WrappedLabel ratingLabel;
               (ratingLabel = new WrappedLabel(player.getRating(), FontStyle.GAME,
                       20.0F, color)).setWidth((float)((int)300.0F / 4.0F));
               table.add(ratingLabel);
               // Later checks override in order: calling-you, then you-called, then state 5, which
               // always replaces the text with label and points while keeping the colour already
               // chosen.
               String statusText = player.getStateLabel();
               Color statusColor = player.getColor();
               if(player.getClan().equals(Main.getSettings().getDonateId())) {
                  statusText = Strings.PVP_CALLING_YOU.get();
                  statusColor = Color.GOLDENROD;
               }

               if(this.screen.listener != null && this.screen.listener.getDonId() == player.getDonId()) {
                  statusText = Strings.PVP_YOU_CALLED.get();
                  statusColor = Color.GOLDENROD;
               }

               String stateLabel = player.getStateLabel();
               if(player.getState() == 5) {
                  // Example: label L with 30 points shows 'L: 30'.
                  statusText = stateLabel + ": " + player.getPoints();
               }

               WrappedLabel statusLabel;
               (statusLabel = new WrappedLabel(statusText, FontStyle.GAME, 20.0F, statusColor)).setWidth(140.0F);
               table.add(statusLabel);
               IconButton idleButton;
               (idleButton = new IconButton(GameTexture.EASTER_EGG.getRegion())).setSize(24.0F, 24.0F);
               IconButton acceptCallButton;
               (acceptCallButton = new IconButton(GameTexture.PVP_YOU_GOT_CALLED.getRegion())).setSize(24.0F, 24.0F);
               IconButton cancelCallButton;
               (cancelCallButton = new IconButton(GameTexture.DONATE_CLOSE_BUTTON.getRegion())).setSize(24.0F, 24.0F);
               IconButton cancelReadyButton;
               (cancelReadyButton = new IconButton(GameTexture.DONATE_CLOSE_BUTTON.getRegion())).setSize(24.0F, 24.0F);
               IconButton cancelStakeButton;
               (cancelStakeButton = new IconButton(GameTexture.DONATE_CLOSE_BUTTON.getRegion())).setSize(24.0F, 24.0F);
               IconButton stakeCallButton;
               (stakeCallButton = new IconButton(GameTexture.PVP_CALL.getRegion())).setSize(24.0F, 24.0F);
               IconButton lowBalanceCallButton;
               (lowBalanceCallButton = new IconButton(GameTexture.PVP_CALL.getRegion())).setSize(24.0F, 24.0F);
               IconButton freeCallButton;
               (freeCallButton = new IconButton(GameTexture.PVP_CALL.getRegion())).setSize(24.0F, 24.0F);
               IconButton stakeRequestButton;
               (stakeRequestButton = new IconButton(GameTexture.PVP_CALL.getRegion())).setSize(24.0F, 24.0F);
               // Starts at 0.5 alpha, the same value ButtonDimListener sets on exit; its enter
               // sets full opacity.
               stakeRequestButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
               // only one of the action buttons is placed in the row
               if(!Main.getSettings().getDonateId().equals(String.valueOf(player.getDonId()))) {
                  if(player.getClan().equals(Main.getSettings().getDonateId())) {
                     table.add(acceptCallButton).padRight(6.0F);
                  } else if(this.screen.listener != null && this.screen.listener.getDonId() == player.getDonId()) {
                     table.add(cancelCallButton).padRight(6.0F);
                  } else {
                     // The balance goes through its string form into an int; a non-numeric value
                     // throws NumberFormatException and ends the rebuild.
                     int balance = Integer.parseInt(String.valueOf(Main.getServiceHub().getLobby().getBalance()));
                     if(player.getState() == 5) {
                        // Equal counts as enough: balance 50 against 50 points places
                        // stakeCallButton, while 49 places lowBalanceCallButton.
                        if(balance >= player.getPoints()) {
                           table.add(stakeCallButton).padRight(6.0F);
                        } else {
                           table.add(lowBalanceCallButton).padRight(6.0F);
                        }
                     } else if(player.getState() == 2) {
                        table.add(freeCallButton).padRight(6.0F);
                        // Nothing resets this inside the loop, so one state-2 opponent keeps the
                        // button yellow for the rest of the run.
                        this.screen.findMatchButton.setText(Strings.PVP_FIND_NEW_MATCH_OPP_READY.get());
                        this.screen.findMatchButton.setTextColor(Color.YELLOW);
                     } else {
                        table.add(stakeRequestButton).padRight(6.0F);
                     }
                  }
               } else if(player.getState() == 2) {
                  table.add(cancelReadyButton).padRight(6.0F);
               } else if(player.getState() == 5) {
                  table.add(cancelStakeButton).padRight(6.0F);
               } else if(this.screen.listener != null) {
                  table.add(cancelCallButton).padRight(6.0F);
               } else {
                  table.add(idleButton).padRight(6.0F);
               }

               // Listeners go on every candidate, placed or not; only the one added to the table
               // can receive input.
               cancelCallButton.addListener(new CancelRequestListener(this, player));
               lowBalanceCallButton.addListener(new StakeInviteListener(this, player));
               stakeCallButton.addListener(new InviteFightListener(this, player));
               freeCallButton.addListener(new FreeCallInviteListener(this, player));
               acceptCallButton.addListener(new CallInviteListener(this, player));
               freeCallButton.addListener(new HoverHighlightListener(this, freeCallButton));
               cancelStakeButton.addListener(new HoverHighlightListenerB(this, cancelStakeButton));
               lowBalanceCallButton.addListener(new HoverHighlightListenerC(this, lowBalanceCallButton));
               stakeCallButton.addListener(new HoverHighlightListenerD(this, stakeCallButton));
               cancelReadyButton.addListener(new ButtonHighlightListener(this, cancelReadyButton));
               acceptCallButton.addListener(new RowButtonHighlightListener(this, acceptCallButton));
               cancelCallButton.addListener(new AltButtonHighlightListener(this, cancelCallButton));
               stakeRequestButton.addListener(new ButtonDimListener(this, stakeRequestButton));
               // These two take no player; their handlers act only through the lobby service.
               cancelReadyButton.addListener(new StakeResetListener(this));
               cancelStakeButton.addListener(new PublicStakeCancelListener(this));
               stakeRequestButton.addListener(new StakeRequestListener(this, player));
               // Right-clicking the name appends it to the screen's listPanel.
               nameLabel.addListener(new NameInsertListener(this, player));
               // Each new row starts 7 below the previous one.
               table.row().padTop(7.0F);
            }
         }
      }

      // Set after the loop, so it applies even when no row was added.
      table.padBottom(5.0F);
   }
}
