/*
 * Completes a donate login. Unless pendingFlag is set, it saves the id and password to settings,
 * updates the skin lists through GameScreen, refreshes the menu, logs counts with the source, and
 * starts a new Timer running LoginKeepAliveTask.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.util.Timer;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

final class MordaLoginSuccess implements SuccessListener
{
    private String userId;
    private String password;
    private boolean backupMode;
    private String source;
    final GameScreen owner;

    MordaLoginSuccess(final GameScreen owner, final String userId, final String password, final boolean backupMode, final String source)
    {
        this.owner = owner;
        this.userId = userId;
        this.password = password;
        this.backupMode = backupMode;
        this.source = source;
    }

    @Override
    public final void onSuccess()
    {
        // MordaLoginHandler sets pendingFlag when the reply had code 399 and a fallback login was
        // queued; this call then does nothing but clear it.
        if (!this.owner.pendingFlag)
        {
            Main.getSettings().setDonateId(this.userId);
            Main.getSettings().setDonatePassword(this.password);
            this.owner.donateRequested = false;
            Main.getProfile();
            GameScreen.updateTransparentList();
            Main.getProfile();
            GameScreen.updateSquareList();
            Main.getProfile();
            GameScreen.updateHdSkins();
            Main.getProfile();
            GameScreen.updateMultiSkins();
            Main.getProfile();
            GameScreen.updateAnimatedSkins();
            // Non-backup mode refreshes and shows the success message in place. Backup mode queues
            // LoginSuccessRefresh, which refreshes only when a game exists and shows no message.
            if (!this.backupMode)
            {
                Main.getGame().refreshMenu();
                Main.getGame().showMessage(Strings.LOGIN_SUCCESSFUL.getText());
            }
            if (this.backupMode)
            {
                ThreadUtil.runOnMainThread(new LoginSuccessRefresh(this));
            }
            Gdx.app.log("loginUserMorda", (new StringBuilder()).append("ok (id=").append(this.userId).append(", clans=").append(this.owner.clans.size).append(", skins=").append(this.owner.skins.size).append(", stickerSets=").append(this.owner.stickerSets.size).append(") via ").append(this.source).toString());
            // log in again every hour
            new Timer().scheduleAtFixedRate(new LoginKeepAliveTask(this), 3600000L, 3600000L);
        }
        // The flag is cleared on every call, so one skipped success resets it for the next.
        this.owner.pendingFlag = false;
    }
}
