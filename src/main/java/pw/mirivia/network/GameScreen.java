package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.TextScrambler;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.payment.BalanceService;
import pw.mirivia.payment.PurchaseSession;
import pw.mirivia.nicks.Achievement;
import pw.mirivia.nicks.AchievementGroup;
import pw.mirivia.nicks.AchievementTier;
import pw.mirivia.nicks.BalanceLogEntry;
import pw.mirivia.nicks.ChallengeStatus;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.BonusData;
import pw.mirivia.nicks.DonateBalance;
import pw.mirivia.nicks.LevelData;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.Strings;

/**
 * Holds the logged-in account's state and issues its server requests. Each request kind has an
 * HttpRequest field that acts as an in-flight guard. It stays non-null from send until the
 * matching clear helper resets it, and further calls return without doing anything until then.
 */
public final class GameScreen {
   boolean loggedIn;
   boolean donateRequested;
   boolean pendingFlag;
   boolean autoLoginDone;
   long lastSyncTime;
   Array skins;
   Array clans;
   Array stickerSets;
   Array bonuses = new Array();
   LevelData userInfo;
   ChallengeStatus userStatus;
   String balance;
   String balanceChange;
   private String userPass;
   String sessionId;
   String sessionSecret;
   String sessionKey;
   int buffPercent;
   int kfactor;
   long buffExpireTime;
   long kfExpireTime;
   String bio;
   String favServerName;
   String favNick;
   String created;
   String picture;
   int rank;
   int totalPoints;
   int totalUsers;
   int bonusCount;
   float profanityAverage;
   String description;
   boolean loadComplete;
   String extraInfo;
   String extraDetails;
   Array tags = new Array();
   Array transparentSkins;
   Array clanList;
   List achievements;
   List groups;
   Array balanceLog;
   int slotCount;
   StoppableThread syncThread;
   HttpRequest donateLoginRequest;
   HttpRequest registerRequest;
   HttpRequest masterNameRequest;
   HttpRequest paymentRequest;
   HttpRequest lobbyRequest;
   HttpRequest nextLevelRequest;
   HttpRequest towerDataRequest;
   HttpRequest tyndaRequest;
   HttpRequest loginRequest;
   HttpRequest balanceRequest;
   HttpRequest balanceLogRequest;
   HttpRequest dailyOfferRequest;

   public GameScreen() {
      // Both a stored account id and a stored password are needed for an automatic login,
      // scheduled 100 ms later. Without them, the main menu is shown unless login was skipped.
      if (Main.getSettings().getDonateId().length() > 0 && Main.getSettings().getDonatePassword().length() > 0) {
         ThreadUtil.runOnMainThreadDelayed(100L, new StartupTask(this));
      } else if (!Main.getSettings().isFirstRunChecked()) {
         ThreadUtil.runOnMainThread(new ShowMainMenuTask(this));
      }

   }

   /**
    * Marks the first run as sent before the request goes out, so a failed request is not repeated
    * by this flag. There is no in-flight guard here.
    */
   public final synchronized void sendFirstRun() {
      Main.getSettings().markFirstRunChecked();
      Main.getGame().showProgress(Strings.COLLECTING_INFO.get());
      String name = Main.getDesktopHandler().getSkinUrl();
      String mail = Main.getDesktopHandler().getSkinHash();
      String phone = Main.getDesktopHandler().getSkinName();
      LinkedHashMap params;
      (params = new LinkedHashMap()).put("action", "firstrun");
      params.put("name", name);
      params.put("mail", mail);
      params.put("phone", phone);
      HttpRequest request;
      (request = new HttpRequest("POST", getDonateUrl(), params)).setValidator(new FirstRunResponseHandler(this));
      request.setErrorListener(new GenericErrorHandler2(this));
      request.send();
   }

   /**
    * Returns silently while an earlier choice is still in flight; dailyOfferRequest is only reset
    * by clearDailyOfferRequest.
    */
   public final synchronized void saveDailyOfferChoice(String userId, String password, int choice) {
      if (this.dailyOfferRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "savedailyofferchoice");
      params.put("id", userId);
      params.put("pass", password);
      params.put("choice", String.valueOf(choice));

      this.dailyOfferRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.dailyOfferRequest.setValidator(new BonusResponseHandler(this));
      this.dailyOfferRequest.setSuccessListener(new NoOpCallback2(this));
      this.dailyOfferRequest.setErrorListener(new GotErrorHandler(this));
      this.dailyOfferRequest.setCompletionListener(new PurchaseReloadAction(this));
      this.dailyOfferRequest.send();
   }

   public final synchronized void requestBalanceLog(String userId, String password) {
      if (this.balanceLogRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "balancelog");
      params.put("id", userId);
      params.put("pass", password);

      this.balanceLogRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.balanceLogRequest.setValidator(new BalanceLogCallback(this));
      this.balanceLogRequest.setSuccessListener(new SilentSuccessHandler(this));
      this.balanceLogRequest.setErrorListener(new GenericErrorHandler(this));
      this.balanceLogRequest.setCompletionListener(new ReloadStateTask(this));
      this.balanceLogRequest.send();
   }

   public final synchronized void requestBalance(String userId, String password) {
      if (this.balanceRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "balance");
      params.put("id", userId);
      params.put("pass", password);

      this.balanceRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.balanceRequest.setValidator(new BalanceRefreshCallback(this));
      this.balanceRequest.setSuccessListener(new IgnoredSuccessHandler(this));
      this.balanceRequest.setErrorListener(new ServerErrorHandler(this));
      this.balanceRequest.setCompletionListener(new ReloadSettingsTask(this));
      this.balanceRequest.send();
   }

   public final synchronized void changeMasterName(String userId, String password, String masterName) {
      if (this.masterNameRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "mastername");
      params.put("id", userId);
      params.put("pass", password);
      params.put("mastername", masterName);

      this.masterNameRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.masterNameRequest.setValidator(new SetNicknameCallback(this, userId, password));
      this.masterNameRequest.setSuccessListener(new QuietSuccessHandler(this));
      this.masterNameRequest.setErrorListener(new RegistrationErrorHandler(this));
      this.masterNameRequest.setCompletionListener(new ReloadProfileTask(this));
      this.masterNameRequest.send();
   }

   public final synchronized void requestTynda(String userId, String password) {
      if (this.tyndaRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "tynda");
      params.put("id", userId);
      params.put("pass", password);

      // This address is fixed and does not follow the connection mode or the proxy, unlike the
      // login and donate routes.
      this.tyndaRequest = new HttpRequest("POST", TextScrambler.unscramble("ilsk{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnlj0{|ug]1wkwwsl"), params);
      this.tyndaRequest.setValidator(new LoginTokenCallback(this));
      this.tyndaRequest.setSuccessListener(new NullSuccessHandler(this));
      this.tyndaRequest.setErrorListener(new UpdateErrorLogger(this));
      this.tyndaRequest.setCompletionListener(new ReloadInventoryTask(this));
      this.tyndaRequest.send();
   }

   /**
    * A second call while loginRequest is set is dropped, including its isLocal value. The caller
    * cannot tell that the call was ignored.
    */
   public final synchronized void requestLogin(String userId, String password, boolean isLocal) {
      if (this.loginRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "list");
      params.put("id", userId);
      params.put("pass", password);

      // Android is the default. Desktop is checked last, so it wins if both platform checks are
      // true.
      String platform = "Android";
      if (PlatformUtil.isIOS()) platform = "iOS";
      if (PlatformUtil.isDesktop()) platform = "Desktop";

      params.put("platform", platform);
      params.put("version", "v4.9.0");
      params.put("versioncode", "49000");

      // The request route depends on the connection mode and the proxy in use
      String requestUrl = TextScrambler.unscramble("ht-k{wlvA26hjwlu5sawylklok5s~2idzwlu)huwlu)rr1wkljwa");
      String envName = "normal morda login";

      // Checks run in order and each match overwrites the one before it. The final proxy "none"
      // check resets to the default route even when the connection mode names a regional one.
      // envName records which branch won.
      if (Objects.equals(Main.getSettings().getProxyMode(), "rus")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = "ru morda login";
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "rus")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = "ru morda login + ProxyManager";
      }

      if (Objects.equals(Main.getSettings().getProxyMode(), "direct2")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = "direct2 morda login";
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "direct2")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = "direct2 morda login + ProxyManager";
      }

      if (Objects.equals(Main.getSettings().getProxyMode(), "ge")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = "ge morda login";
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "ge")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = "ge morda login + ProxyManager";
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "none")) {
         requestUrl = TextScrambler.unscramble("ht-k{wlvA26hjwlu5sawylklok5s~2idzwlu)huwlu)rr1wkljwa");
         envName = "normal morda login + PM";
      }

      this.loginRequest = new HttpRequest("POST", requestUrl, params);
      this.loginRequest.setValidator(new MordaLoginHandler(this, userId, password, isLocal));
      this.loginRequest.setSuccessListener(new MordaLoginSuccess(this, userId, password, isLocal, envName));
      this.loginRequest.setErrorListener(new MordaLoginFailure(this, userId, password, isLocal));
      this.loginRequest.setCompletionListener(new LoginResetTask(this));
      this.loginRequest.send();
   }

   public final synchronized void requestDonateLogin(String userId, String password, boolean isLocal) {
      if (this.donateLoginRequest != null) {
         return;
      }

      // donateRequested is only ever set to true here and is never cleared in this class, so once
      // a local login has been requested, isDonateRequested stays true.
      if (isLocal) {
         this.donateRequested = true;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "list");
      params.put("id", userId);
      params.put("pass", password);

      String platform = "Android";
      if (PlatformUtil.isIOS()) platform = "iOS";
      if (PlatformUtil.isDesktop()) platform = "Desktop";

      params.put("platform", platform);
      params.put("version", "v4.9.0");
      params.put("versioncode", "49000");

      // Routing follows the same override order as requestLogin. The default comes from
      // getDonateUrl, which has already applied the same mode and proxy rules.
      String requestUrl = getDonateUrl();
      String envName = "normal donate login";

      if (Objects.equals(Main.getSettings().getProxyMode(), "rus")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = " ru donate login";
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "rus")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = " ru donate login + ProxyManager";
      }

      if (Objects.equals(Main.getSettings().getProxyMode(), "direct2")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = " direct2 donate login";
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "direct2")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = " direct2 donate login + ProxyManager";
      }

      if (Objects.equals(Main.getSettings().getProxyMode(), "ge")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = " ge donate login";
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "ge")) {
         requestUrl = TextScrambler.unscramble("ppuk{wlvA26uqhuwlu*slwyl`lzk5ss2tdzwau4huwau4rr1lkww5r");
         envName = " ge donate login + ProxyManager";
      }

      // A proxy of "none" wins over every earlier branch, so the connection mode is ignored
      // whenever it is set.
      if (Objects.equals(ProxyManager.getCurrentProxy(), "none")) {
         requestUrl = getDonateUrl();
         envName = "normal donate login + Proxy Manager";
      }

      this.donateLoginRequest = new HttpRequest("POST", requestUrl, params);
      this.donateLoginRequest.setValidator(new LoginResponseHandler(this, userId, password, isLocal));
      this.donateLoginRequest.setSuccessListener(new LoginSuccessCallback(this, userId, password, isLocal, envName));
      this.donateLoginRequest.setErrorListener(new LoginErrorCallback(this, userId, password, isLocal));
      this.donateLoginRequest.setCompletionListener(new AuthRetryCallback(this));
      this.donateLoginRequest.send();
   }

   public final synchronized void requestNextLevel(String userId, String password) {
      if (this.nextLevelRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "nextlevel");
      params.put("id", userId);
      params.put("pass", password);

      this.nextLevelRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.nextLevelRequest.setValidator(new TowerDataResponseHandler(this));
      this.nextLevelRequest.setSuccessListener(new DelayedRefreshCallback(this));
      this.nextLevelRequest.setErrorListener(new NextLevelErrorCallback(this));
      this.nextLevelRequest.setCompletionListener(new ReturnToGameCallback(this));
      this.nextLevelRequest.send();
   }

   public final synchronized void requestTowerData(String userId, String password) {
      if (this.towerDataRequest != null) {
         return;
      }

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "gettowerdata");
      params.put("id", userId);
      params.put("pass", password);

      this.towerDataRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.towerDataRequest.setValidator(new ChallengeInfoParser(this));
      this.towerDataRequest.setSuccessListener(new ChallengeInfoReceivedCallback(this));
      this.towerDataRequest.setErrorListener(new NextLevelErrorLogger(this));
      this.towerDataRequest.setCompletionListener(new RetryCallback(this));
      this.towerDataRequest.send();
   }

   public final synchronized void register(String masterName, String displayName, String password, String email, String phone) {
      if (this.registerRequest != null) {
         return;
      }

      Main.getGame().showProgress(Strings.REGGING.get());

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "register");
      params.put("id", "new");
      params.put("pass", password);
      params.put("name", displayName);
      params.put("mail", email);
      params.put("phone", phone);
      params.put("mastername", masterName);

      this.registerRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.registerRequest.setValidator(new RegisterResponseHandler(this, password));
      this.registerRequest.setSuccessListener(new NoOpCallback(this));
      this.registerRequest.setErrorListener(new RegistrationErrorHandler2(this));
      this.registerRequest.setCompletionListener(new RetryAfterLoginCallback(this));
      this.registerRequest.send();
   }

   /**
    * The in-app store is used only when the platform's store is available and the device is not an
    * Android build with store type 2. Otherwise a top-up dialog is shown instead.
    */
   public final synchronized void startPurchase(DonateBalance balance) {
      if (Main.getTray().isAvailable() && (Main.getSettings().getStoreType() != 2 || !PlatformUtil.isAndroid())) {
         if (this.syncThread != null) {
            // The previous wait thread is asked to stop and given 200 ms. If it is still alive
            // after that, this purchase is dropped rather than run with two waiters at once.
            this.syncThread.requestStop();

            try {
               Thread.sleep(200L);
            } catch (InterruptedException ignored) {
            }

            if (this.syncThread.isAlive()) {
               return;
            }
         }

         Main.getGame().showLoading();
         BalanceService tray = Main.getTray();
         Main.getSettings().getDonateId();
         PurchaseSession session = tray.buy(balance);
         // A null session means the store did not start a purchase, so the waiting indicator is
         // removed and no thread is started.
         if (session == null) {
            Main.getGame().hideLoading();
         } else {
            this.syncThread = new StoppableThread(this, new PurchaseTokenWaitTask(this, session, balance));
            this.syncThread.start();
         }

      } else {
         Main.getGame().showDialog(Strings.TOP_UP_TITLE.get(), Strings.PTS_BUY_PC_DESCRIPTION.get() + "\n", Strings.OPEN_XSOLLA_SITE.get(), Strings.CANCEL.get(), new OpenPaymentPageTask(this), new RefreshPanelTask(this), new RefreshPanelTaskSecond(this));
      }
   }

   /**
    * Unlike the other senders, this has no in-flight guard and is not synchronized; every call
    * builds and sends a new request.
    */
   public final void sendPayment(DonateBalance balance, String purchaseToken) {
      LinkedHashMap params = new LinkedHashMap();
      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("token", purchaseToken);
      params.put("sum", balance.getKey());

      String encodedUrl;
      if (PlatformUtil.isAndroid()) {
         encodedUrl = "/aak{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0wxyfddzh4yaupipf]wvu84*sosavw";
      } else if (PlatformUtil.isIOS()) {
         encodedUrl = "hwok{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0prz0rhylml_d{ry5*soswm6";
      } else {
         encodedUrl = "";
      }

      this.paymentRequest = new HttpRequest("POST", TextScrambler.unscramble(encodedUrl), params);
      // enableMultipart is applied only on iOS and must run before the callbacks are attached and
      // the request is sent.
      if (PlatformUtil.isIOS()) this.paymentRequest.enableMultipart();
      this.paymentRequest.setValidator(new ValidationResponseHandler(this, balance, purchaseToken));
      this.paymentRequest.setErrorListener(new PurchaseErrorHandler(this));
      this.paymentRequest.setCompletionListener(new PurchaseSuccessCallback(this));
      this.paymentRequest.send();
   }

   /**
    * Creates or edits an HD nick skin ("nickskinhd"). saveSkinAlt sends the same fields with
    * "nickskin".
    */
   public final synchronized void saveSkin(Skin2 skin, Texture texture, boolean isEdit) {
      // lobbyRequest is shared by every skin, favourite, lobby and sticker action, so only one of
      // them can be in flight at a time.
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      if (isEdit) {
         params.put("action", "edit");
      } else {
         params.put("action", "create");
      }

      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("objecttype", "nickskinhd");

      // Optional fields are sent only when non-empty; an empty name or password leaves the server
      // value as it is rather than clearing it.
      if (skin.getNick() != null && skin.getNick().length() > 0) {
         params.put("objecttitle", skin.getNick());
      }

      if (skin.getPassword() != null && skin.getPassword().length() > 0) {
         params.put("objectpass", skin.getPassword());
      }

      if (texture != null) {
         params.put("objectskin", "1");
      }

      if (skin.isInvisibleNick()) {
         params.put("objectinvisible", "1");
      }

      if (skin.isRotatingSkin()) {
         params.put("objectrotating", "1");
      }

      // A set id of -1 means no set, and "setid" is left out.
      if (skin.getDefaultStickerSet() != -1) {
         params.put("setid", String.valueOf(skin.getDefaultStickerSet()));
      }

      this.sendSkinEditRequest(params, texture, isEdit);
   }

   /**
    * Same fields as saveSkin with "nickskin", but sent through the path that also attaches
    * skinType as the skin id.
    */
   public final synchronized void saveSkinWithType(Skin2 skin, Texture texture, boolean isEdit, String skinType) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      if (isEdit) {
         params.put("action", "edit");
      } else {
         params.put("action", "create");
      }

      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("objecttype", "nickskin");

      if (skin.getNick() != null && skin.getNick().length() > 0) {
         params.put("objecttitle", skin.getNick());
      }

      if (skin.getPassword() != null && skin.getPassword().length() > 0) {
         params.put("objectpass", skin.getPassword());
      }

      if (texture != null) {
         params.put("objectskin", "1");
      }

      if (skin.isInvisibleNick()) {
         params.put("objectinvisible", "1");
      }

      if (skin.isRotatingSkin()) {
         params.put("objectrotating", "1");
      }

      if (skin.getDefaultStickerSet() != -1) {
         params.put("setid", String.valueOf(skin.getDefaultStickerSet()));
      }

      this.sendTextureEditRequest(params, texture, isEdit, skinType);
   }

   public final synchronized void setLobbyInvisible() {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "lobby_invis");
      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());

      this.sendLobbyRequest(params);
   }

   public final synchronized void hideLevels() {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "hide_levels");
      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());

      this.sendHideLevelsRequest(params);
   }

   public final synchronized void toggleFavServer(String serverName, boolean isRemove) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      if (isRemove) {
         params.put("action", "favor_server_off");
      } else {
         params.put("action", "favor_server_on");
      }

      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());

      // Placeholder name marks a missing item
      if (serverName == null) serverName = "no_such_skin_name_never_wwwwwwwww";
      params.put("items", serverName);

      // The sentinel name stands for "no server", so the request is only sent for a real name. A
      // server actually named the same as the sentinel would also be refused.
      if (!serverName.equals("no_such_skin_name_never_wwwwwwwww")) {
         this.sendSkinRequest(params, serverName, isRemove);
      } else {
         Gdx.app.error("ToggleFav", "Failed, no name");
      }
   }

   public final synchronized void toggleFavorite(Skin2 skin, Clan clan, boolean isRemove) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      if (isRemove) {
         params.put("action", "favor_off");
      } else {
         params.put("action", "favor_on");
      }

      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());

      String itemName = "no_such_skin_name_never_wwwwwwwww";
      if (skin != null) itemName = skin.getNick();
      // When both are given, the clan name overwrites the skin name, so only the clan is toggled.
      if (clan != null) itemName = clan.getPrefix();
      params.put("items", itemName);

      if (!itemName.equals("no_such_skin_name_never_wwwwwwwww")) {
         this.sendFavoriteRequest(params, skin, clan, isRemove);
      } else {
         Gdx.app.error("ToggleFav", "Failed, no name");
      }
   }

   /**
    * The same request as saveSkinWithType without a skin type, sent through the plain skin-edit
    * path.
    */
   public final synchronized void saveSkinAlt(Skin2 skin, Texture texture, boolean isEdit) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      if (isEdit) {
         params.put("action", "edit");
      } else {
         params.put("action", "create");
      }

      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("objecttype", "nickskin");

      if (skin.getNick() != null && skin.getNick().length() > 0) {
         params.put("objecttitle", skin.getNick());
      }

      if (skin.getPassword() != null && skin.getPassword().length() > 0) {
         params.put("objectpass", skin.getPassword());
      }

      if (texture != null) {
         params.put("objectskin", "1");
      }

      if (skin.isInvisibleNick()) {
         params.put("objectinvisible", "1");
      }

      if (skin.isRotatingSkin()) {
         params.put("objectrotating", "1");
      }

      if (skin.getDefaultStickerSet() != -1) {
         params.put("setid", String.valueOf(skin.getDefaultStickerSet()));
      }

      this.sendSkinEditRequest(params, texture, isEdit);
   }

   /**
    * Sends the skin's id as objectid and passes its name on to the callbacks; "objectskin" is set
    * only when a texture is supplied.
    */
   public final synchronized void upgradeSkin(Skin2 skin, Texture texture) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "upgrade");
      if (texture != null) {
         params.put("objectskin", "1");
      }

      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("objecttype", "nickskin");
      params.put("objectid", String.valueOf(skin.getId()));

      this.sendTextureRequest(params, texture, skin.getNick());
   }

   /**
    * Clan skins have no invisible, rotating or set options; only the title, password and texture
    * flag are sent.
    */
   public final synchronized void saveClanSkin(Clan clan, Texture texture, boolean isEdit) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      if (isEdit) {
         params.put("action", "edit");
      } else {
         params.put("action", "create");
      }

      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("objecttype", "clanskin");

      if (clan.getPrefix() != null && clan.getPrefix().length() > 0) {
         params.put("objecttitle", clan.getPrefix());
      }

      if (clan.getPassword() != null && clan.getPassword().length() > 0) {
         params.put("objectpass", clan.getPassword());
      }

      if (texture != null) {
         params.put("objectskin", "1");
      }

      this.sendSkinEditRequest(params, texture, isEdit);
   }

   /**
    * Each private sender checks the shared slot again because it is also reachable after a public
    * method's check. The progress overlay is shown only after send() has been called.
    */
   private synchronized void sendLobbyRequest(Map params) {
      if (this.lobbyRequest != null) return;

      String url = getDonateUrl();

      // These shared-slot requests pass 100000 as the fourth constructor argument. The sticker
      // requests below use the three-argument form.
      this.lobbyRequest = new HttpRequest("POST", url, params, 100000);
      this.lobbyRequest.setValidator(new ToggleHidePvpLobbyHandler(this));
      this.lobbyRequest.setSuccessListener(new FavAddedCallback(this));
      this.lobbyRequest.setErrorListener(new TryAgainErrorHandler(this));
      this.lobbyRequest.setCompletionListener(new LeaveGameCallback(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   private synchronized void sendHideLevelsRequest(Map params) {
      if (this.lobbyRequest != null) return;

      String url = getDonateUrl();

      this.lobbyRequest = new HttpRequest("POST", url, params, 100000);
      this.lobbyRequest.setValidator(new HideLevelsHandler(this));
      this.lobbyRequest.setSuccessListener(new FavAddedCallback2(this));
      this.lobbyRequest.setErrorListener(new GenericErrorHandler3(this));
      this.lobbyRequest.setCompletionListener(new CloseDialogCallback(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   private synchronized void sendSkinRequest(Map params, String serverName, boolean isRemove) {
      if (this.lobbyRequest != null) return;

      String url = getDonateUrl();

      this.lobbyRequest = new HttpRequest("POST", url, params, 100000);
      this.lobbyRequest.setValidator(new FavRequestHandler(this, serverName, isRemove));
      this.lobbyRequest.setSuccessListener(new FavServerMarkerUpdater(this, isRemove));
      this.lobbyRequest.setErrorListener(new TryAgainErrorHandler2(this));
      this.lobbyRequest.setCompletionListener(new RefreshCallback(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   private synchronized void sendFavoriteRequest(Map params, final Skin2 skin, final Clan clan, boolean isRemove) {
      if (this.lobbyRequest != null) return;

      String url = getDonateUrl();

      this.lobbyRequest = new HttpRequest("POST", url, params, 100000);
      this.lobbyRequest.setValidator(new FavToggleHandler(this, skin, isRemove, clan));
      this.lobbyRequest.setSuccessListener(new FavMarkerUpdater(this, isRemove));
      this.lobbyRequest.setErrorListener(new PurchaseFailedHandler(this));
      this.lobbyRequest.setCompletionListener(new ReturnCallback(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   private synchronized void sendTextureRequest(Map params, Texture texture, final String skinUrl) {
      if (this.lobbyRequest != null) return;

      String url = getDonateUrl();
      this.lobbyRequest = new HttpRequest("POST", url, params, 100000);
      this.lobbyRequest.setSkinTexture(texture);

      this.lobbyRequest.setValidator(new UpgradeRequestHandler(this, skinUrl, texture));
      this.lobbyRequest.setSuccessListener(new SaveChangesCallback(this));
      this.lobbyRequest.setErrorListener(new PurchaseErrorHandler2(this));
      this.lobbyRequest.setCompletionListener(new SyncCallback(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   private synchronized void sendTextureEditRequest(Map params, Texture texture, boolean isEdit, final String skinId) {
      if (this.lobbyRequest != null) return;

      String url = getDonateUrl();

      this.lobbyRequest = new HttpRequest("POST", url, params, 100000);
      this.lobbyRequest.setSkinTexture(texture);
      this.lobbyRequest.setSkinId(skinId);

      this.lobbyRequest.setValidator(new BuyingResponseHandler(this, texture, skinId));
      this.lobbyRequest.setSuccessListener(new PurchaseSavedCallback(this, isEdit));
      this.lobbyRequest.setErrorListener(new PurchaseFailedHandlerB(this));
      this.lobbyRequest.setCompletionListener(new ResetCallback(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   private synchronized void sendSkinEditRequest(Map params, Texture texture, boolean isEdit) {
      if (this.lobbyRequest != null) return;

      String url = getDonateUrl();

      this.lobbyRequest = new HttpRequest("POST", url, params, 100000);
      this.lobbyRequest.setSkinTexture(texture);

      this.lobbyRequest.setValidator(new BuyingResponseHandlerB(this, texture));
      this.lobbyRequest.setSuccessListener(new SkinEditSavedCallback(this, isEdit));
      this.lobbyRequest.setErrorListener(new PurchaseErrorCallback(this));
      this.lobbyRequest.setCompletionListener(new PurchaseCompleteAction(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   public final synchronized void sellStickerSet(StickerSet stickerSet) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "sellstickerset");
      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("setid", String.valueOf(stickerSet.getId()));

      // Sticker trades occupy the shared lobbyRequest slot, so they block and are blocked by skin
      // and favourite actions.
      this.lobbyRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.lobbyRequest.setValidator(new SellStickerSetCallback(this, stickerSet));
      this.lobbyRequest.setErrorListener(new PurchaseErrorCallbackAlt(this));
      this.lobbyRequest.setCompletionListener(new PurchaseCompleteActionAlt(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   public final synchronized void buyStickerSet(StickerSet stickerSet) {
      if (this.lobbyRequest != null) return;

      LinkedHashMap params = new LinkedHashMap();
      params.put("action", "buystickerset");
      params.put("id", Main.getSettings().getDonateId());
      params.put("pass", Main.getSettings().getDonatePassword());
      params.put("setid", String.valueOf(stickerSet.getId()));

      this.lobbyRequest = new HttpRequest("POST", getDonateUrl(), params);
      this.lobbyRequest.setValidator(new BuyStickerSetCallback(this, stickerSet));
      this.lobbyRequest.setErrorListener(new PurchaseErrorCallbackB(this));
      this.lobbyRequest.setCompletionListener(new PurchaseCompleteActionB(this));
      this.lobbyRequest.send();

      Main.getGame().showProgress(Strings.WAIT.get());
   }

   /**
    * Account getters return null before login, or "" for the text fields, so callers must handle
    * both.
    */
   public final synchronized Array getSkins() {
      return !(this.loggedIn) ? null : this.skins;
   }

   public final synchronized Array getClans() {
      return !(this.loggedIn) ? null : this.clans;
   }

   public final synchronized List getAchievements() {
      return !(this.loggedIn) ? null : this.achievements;
   }

   /**
    * Linear scan that returns the first achievement of the given type, or null when there is none
    * or no one is logged in.
    */
   public final synchronized Achievement findAchievement(int achievementId) {
      if (!this.loggedIn) {
         return null;
      } else {
         for (int i = 0; i < this.achievements.size(); ++i) {
            if (((Achievement) this.achievements.get(i)).getAchievementType() == achievementId) {
               return (Achievement) this.achievements.get(i);
            }
         }

         return null;
      }
   }

   public final List getGroups() {
      return !(this.loggedIn) ? null : this.groups;
   }

   public final synchronized Array getStickerSets() {
      return !(this.loggedIn) ? null : this.stickerSets;
   }

   /**
    * Case-insensitive substring match on the title; an empty search text matches every set.
    */
   public final synchronized Array searchStickerSets(String searchText) {
      if (!this.loggedIn) {
         return null;
      } else {
         Array found = new Array();

         for (int i = 0; i < this.stickerSets.size; ++i) {
            StickerSet stickerSet;
            if ((stickerSet = (StickerSet) this.stickerSets.get(i)).getTitle().toLowerCase().contains(searchText.toLowerCase()))
               found.add(stickerSet);
         }

         return found;
      }
   }

   public final synchronized LevelData getUserInfo() {
      return !(this.loggedIn) ? null : this.userInfo;
   }

   public final synchronized Array getBalanceLog() {
      return !(this.loggedIn) ? null : this.balanceLog;
   }

   public final synchronized ChallengeStatus getChallengeStatus() {
      return !(this.loggedIn) ? null : this.userStatus;
   }

   public final synchronized Array getChallengeLevels() {
      return !(this.loggedIn) ? null : this.transparentSkins;
   }

   public final synchronized Array getChallengeInfos() {
      return !(this.loggedIn) ? null : this.clanList;
   }

   public final synchronized String getBalance() {
      return !(this.loggedIn) ? null : this.balance;
   }

   public final synchronized String getDescription() {
      return !(this.loggedIn) ? "" : this.description;
   }

   public final synchronized String getToken() {
      return !(this.loggedIn) ? "" : this.extraInfo;
   }

   public final synchronized String getExtraDetails() {
      return !(this.loggedIn) ? "" : this.extraDetails;
   }

   public final void setBalance(String balance) {
      this.balance = balance;
   }

   public final void setBalanceChange(String balanceChange) {
      this.balanceChange = balanceChange;
   }

   public final String getBalanceChange() {
      return this.balanceChange;
   }

   public final void setUserPass(String userPass) {
      this.userPass = userPass;
   }

   public final String getUserPass() {
      return this.userPass;
   }

   public final int getDonatedPoints() {
      return this.slotCount;
   }

   public final int getTagCount() {
      return this.tags.size;
   }

   /**
    * Empty tags and duplicates (compared with equals) are ignored.
    */
   public final void addTag(String tag) {
      if (tag.length() > 0) {
         if (!this.tags.contains(tag, false)) {
            this.tags.add(tag);
         }

      }
   }

   public final void removeTag(String tag) {
      if (tag.length() > 0 && this.tags.contains(tag, false)) {
         this.tags.removeValue(tag, false);
      }
   }

   /**
    * Returns false without a lookup when there are no tags.
    */
   public final boolean hasTag(String tag) {
      if (this.tags.size == 0) {
         return false;
      } else {
         return this.tags.contains(tag, false);
      }
   }

   /**
    * Only profile skins not yet flagged are updated. Each one takes the id of the media-store skin
    * with the same name when that skin is transparent.
    */
   public static void updateTransparentList() {
      Gdx.app.log("UserAccount", "Updating transparent list");
      Array skins;
      if ((skins = Main.getProfile().getSkins()) != null && skins.size > 0) {
         for (int i = 0; i < skins.size; ++i) {
            Skin2 skin;
            if ((skin = (Skin2) skins.get(i)) != null && !skin.isTransparentSkin()) {
               Skin2 storeSkin;
               if ((storeSkin = Main.getMediaStore().getProfile(skin.getNick())) != null && storeSkin.isTransparentSkin()) {
                  skin.setId(storeSkin.getId());
               }
            }
         }
      }

   }

   /**
    * Marks a profile skin as square when the media-store skin with the same name is square. Skins
    * already square are skipped, so repeated calls are cheap.
    */
   public static void updateSquareList() {
      Gdx.app.log("UserAccount", "Updating square list");
      Array skins;
      if ((skins = Main.getProfile().getSkins()) != null && skins.size > 0) {
         for (int i = 0; i < skins.size; ++i) {
            Skin2 skin;
            if ((skin = (Skin2) skins.get(i)) != null && !skin.isSquareSkin()) {
               Skin2 storeSkin;
               if ((storeSkin = Main.getMediaStore().getProfile(skin.getNick())) != null && storeSkin.isSquareSkin()) {
                  skin.markSquareSkin();
               }
            }
         }
      }

   }

   public static void updateHdSkins() {
      Gdx.app.log("UserAccount", "Updating HD skins list");
      Array skins;
      if ((skins = Main.getProfile().getSkins()) != null && skins.size > 0) {
         for (int i = 0; i < skins.size; ++i) {
            Skin2 skin;
            if ((skin = (Skin2) skins.get(i)) != null && !skin.isHdSkin()) {
               Skin2 storeSkin;
               if ((storeSkin = Main.getMediaStore().getProfile(skin.getNick())) != null && storeSkin.isHdSkin()) {
                  skin.setHdSkin();
               }
            }
         }
      }

   }

   /**
    * Copies the multi-part layout from the media-store skin with the same name; skins already
    * marked multi keep their own parts.
    */
   public static void updateMultiSkins() {
      Gdx.app.log("UserAccount", "Updating Multi skins list");
      Array skins;
      if ((skins = Main.getProfile().getSkins()) != null && skins.size > 0) {
         for (int i = 0; i < skins.size; ++i) {
            Skin2 skin;
            if ((skin = (Skin2) skins.get(i)) != null && !skin.isMultiskin()) {
               Skin2 storeSkin;
               if ((storeSkin = Main.getMediaStore().getProfile(skin.getNick())) != null && storeSkin.isMultiskin()) {
                  skin.setMultiskin(storeSkin.getMultiskinFileName(), storeSkin.getMultiskinMaxFrames());
               }
            }
         }
      }

   }

   /**
    * All three animation settings are copied together, so a skin is never marked animated without
    * frame data.
    */
   public static void updateAnimatedSkins() {
      Gdx.app.log("UserAccount", "Updating Animated skins list");
      Array skins;
      if ((skins = Main.getProfile().getSkins()) != null && skins.size > 0) {
         for (int i = 0; i < skins.size; ++i) {
            Skin2 skin;
            if ((skin = (Skin2) skins.get(i)) != null && !skin.isAnimatedSkin()) {
               Skin2 storeSkin;
               if ((storeSkin = Main.getMediaStore().getProfile(skin.getNick())) != null && storeSkin.isAnimatedSkin()) {
                  skin.markAnimatedSkin();
                  skin.setAnimMaxframe(storeSkin.getAnimMaxframe());
                  skin.setAnimationFileName(storeSkin.getAnimationFileName());
                  skin.setAnimationFramespeed(storeSkin.getAnimationFramespeed());
               }
            }
         }
      }

   }

   public final synchronized String getGlobalCashback() {
      return !(this.loggedIn) ? null : this.sessionId;
   }

   public final synchronized String getUserCashback() {
      return !(this.loggedIn) ? null : this.sessionSecret;
   }

   public final synchronized boolean isLoggedIn() {
      return this.loggedIn;
   }

   /** An admin of the game server: the permission level that its packet 103 granted. */
   public final boolean isAdmin() {
      return Main.getServiceHub().getServerInfo().getPermissionLevel() != 0;
   }

   public final synchronized boolean isDonateRequested() {
      return this.donateRequested;
   }

   /**
    * Only the two login requests count as pending; other requests in flight do not.
    */
   public final synchronized boolean isRequestPending() {
      boolean pending = this.donateLoginRequest != null;
      if (this.loginRequest != null) {
         pending = true;
      }

      return pending;
   }

   /**
    * The service hub is disconnected before the local state is reset. Skin, achievement and
    * profile fields are left as they were, but the getters hide them once loggedIn is false.
    */
   public final void logout() {
      Main.getServiceHub().stopListener();
      this.loggedIn = false;
      this.extraInfo = "";
      this.extraDetails = "";
      this.tags.clear();
      this.loadComplete = false;
      this.bonuses.clear();
      Main.getSettings().setShowBuff(false);
      Main.getSettings().setShowKf(false);
      Main.getGame().refreshMenu();
      Main.getSettings().setLevel(0);
      Main.getSettings().setTowerLevel(0);
   }

   public final String getSessionKey() {
      return this.sessionKey;
   }

   public final boolean isPremium() {
      return this.loadComplete;
   }

   public final long getListsLoadedAt() {
      return this.lastSyncTime;
   }

   public final void reloadLists() {
      this.lastSyncTime = 0L;
   }

   /**
    * Builds the main endpoint from two scrambled parts around "59". Later checks overwrite earlier
    * ones, so a proxy setting beats the connection mode, and a proxy of "none" restores the
    * default address last of all.
    */
   public static String getDonateUrl() {
      String url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv") + "59"
            + TextScrambler.unscramble("ppp1wkl1pk");
      String mode;
      // In the "rus", "ge" and "direct2" modes the same address is used with "donate" replaced by
      // "ruenter"; all three modes end up with the same URL.
      if (Objects.equals(mode = Main.getSettings().getProxyMode(), "rus")) {
         url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv").replace("donate", "ruenter")
               + "59" + TextScrambler.unscramble("ppp1wkl1pk");
         Gdx.app.log("getDNP", "59: bypass via ru");
      }

      if (Objects.equals(mode, "ge")) {
         url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv").replace("donate", "ruenter")
               + "59" + TextScrambler.unscramble("ppp1wkl1pk");
         Gdx.app.log("getDNP", "59: bypass via ru (ge)");
      }

      if (Objects.equals(mode, "direct2")) {
         url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv").replace("donate", "ruenter")
               + "59" + TextScrambler.unscramble("ppp1wkl1pk");
         Gdx.app.log("getDNP", "59: bypass via ru (direct2)");
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "rus")) {
         url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv").replace("donate", "ruenter")
               + "59" + TextScrambler.unscramble("ppp1wkl1pk");
         Gdx.app.log("getDNP", "59: bypass via ru + ProxyManager");
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "ge")) {
         url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv").replace("donate", "ruenter")
               + "59" + TextScrambler.unscramble("ppp1wkl1pk");
         Gdx.app.log("getDNP", "59: bypass via ru + ProxyManager (ge)");
      }

      if (Objects.equals(ProxyManager.getCurrentProxy(), "direct2")) {
         url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv").replace("donate", "ruenter")
               + "59" + TextScrambler.unscramble("ppp1wkl1pk");
         Gdx.app.log("getDNP", "59: bypass via ru + ProxyManager (direct2)");
      }

      // This check must stay last, because it is what makes a proxy of "none" override any
      // regional connection mode.
      if (Objects.equals(ProxyManager.getCurrentProxy(), "none")) {
         url = TextScrambler.unscramble("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv") + "59"
               + TextScrambler.unscramble("ppp1wkl1pk");
         Gdx.app.log("getDNP", "59: no bypass + ProxyManager");
      }

      return url;
   }

   public final String getBio() {
      return this.bio;
   }

   public final String getPicture() {
      return this.picture;
   }

   public final int getRank() {
      return this.rank;
   }

   public final int getTotalPoints() {
      return this.totalPoints;
   }

   public final int getTotalUsers() {
      return this.totalUsers;
   }

   public final int getDailyCoinsUsed() {
      return this.bonusCount;
   }

   public final Array getBonuses() {
      return this.bonuses;
   }

   /**
    * Removes the first half of the cards; with libGDX's inclusive end index, 4 cards give half 2,
    * indices 0..1 are removed, and 2 cards remain.
    */
   public final void trimBonuses() {
      if (!this.bonuses.isEmpty()) {
         int half = this.bonuses.size / 2;
         this.bonuses.removeRange(0, half - 1);
      }

   }

   public final int getKfactor() {
      return this.kfactor;
   }

   public final long getKfExpireTime() {
      return this.kfExpireTime;
   }

   public final int getBuffPercent() {
      return this.buffPercent;
   }

   public final long getBuffExpireTime() {
      return this.buffExpireTime;
   }

   /**
    * The expiry time is in epoch seconds, and the buff still counts as active during the exact
    * second it expires.
    */
   public final boolean isKfActive() {
      long now = System.currentTimeMillis() / 1000L;
      if ((this.kfExpireTime - now) >= 0L) {
         return true;
      } else {
         return false;
      }
   }

   public final boolean isBuffActive() {
      long now = System.currentTimeMillis() / 1000L;
      if ((this.buffExpireTime - now) >= 0L) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Hours do not wrap at 24. Example: 3725 s gives "01:02:05", 90000 s gives "25:00:00", and a
    * time already past gives "00:00:00".
    */
   public static String formatTimeLeft(long targetTime) {
      long remaining;
      if ((remaining = targetTime - System.currentTimeMillis() / 1000L) < 0L) {
         return "00:00:00";
      } else {
         long hours = remaining / 3600L;
         long minutes = remaining % 3600L / 60L;
         remaining %= 60L;
         String formatted = String.format("%02d:%02d:%02d", hours, minutes, remaining);

         return formatted;
      }
   }

   /**
    * Fills screen.bonuses from a daily-offer response. With replace false, new cards are appended
    * to the ones already there. Apart from the optional "buffsize" and "skin_title", each key read
    * here must be present, or JsonValue throws.
    */
   static void parseDailyOffers(GameScreen screen, JsonValue value, boolean replace) {
      if (replace) {
         screen.bonuses.clear();
      }

      // An offer that was already chosen yields exactly one card and returns early, so
      // ShowDailyOfferTask below is not scheduled on this path.
      if (value.has("already_chosen") && value.getBoolean("already_chosen")) {
         JsonValue chosen = value.get("chosen_bonus");
         BonusData bonus;
         (bonus = new BonusData()).setBonusId(chosen.getInt("bid"));
         bonus.setType(chosen.getString("type"));
         bonus.setNameRu(chosen.getString("name_ru"));
         bonus.setNameEn(chosen.getString("name_en"));
         bonus.setTitleEn(chosen.getString("var1text_en"));
         bonus.setTitleRu(chosen.getString("var1text_ru"));
         bonus.setSubtitleEn(chosen.getString("var2text_en"));
         bonus.setSubtitleRu(chosen.getString("var2text_ru"));
         if (chosen.has("buffsize")) {
            bonus.setBonusCount(chosen.getLong("buffsize"));
         }
         bonus.setDescRu(chosen.getString("desc_ru"));
         bonus.setDescEn(chosen.getString("desc_en"));
         if (chosen.has("skin_title")) {
            bonus.setSkinTitle(chosen.getString("skin_title"));
         }
         bonus.setWeight(chosen.getInt("weight"));
         bonus.setColor(chosen.getString("color"));
         bonus.setVar1(chosen.getInt("var1"));
         bonus.setVar2(chosen.getInt("var2"));
         bonus.setVar3(chosen.getInt("var3"));
         bonus.setHintEn(chosen.getString("endtext_en"));
         bonus.setHintRu(chosen.getString("endtext_ru"));
         screen.bonuses.add(bonus);
         ThreadUtil.runOnMainThread(new ShowChosenBonusTask(screen));
         return;
      }

      // "data" is only read when "bonus_count" is present; the count value itself is not used.
      if (value.has("bonus_count")) {
         value.getInt("bonus_count");
         Iterator iterator = value.get("data").iterator();
         while (iterator.hasNext()) {
            JsonValue item = (JsonValue) iterator.next();
            BonusData bonus;
            (bonus = new BonusData()).setBonusId(item.getInt("bid"));
            bonus.setType(item.getString("type"));
            bonus.setNameRu(item.getString("name_ru"));
            bonus.setNameEn(item.getString("name_en"));
            bonus.setTitleEn(item.getString("var1text_en"));
            bonus.setTitleRu(item.getString("var1text_ru"));
            bonus.setSubtitleEn(item.getString("var2text_en"));
            bonus.setSubtitleRu(item.getString("var2text_ru"));
            if (item.has("buffsize")) {
               bonus.setBonusCount(item.getLong("buffsize"));
            }
            if (item.has("skin_title")) {
               bonus.setSkinTitle(item.getString("skin_title"));
            }
            bonus.setDescRu(item.getString("desc_ru"));
            bonus.setDescEn(item.getString("desc_en"));
            bonus.setWeight(item.getInt("weight"));
            bonus.setColor(item.getString("color"));
            bonus.setVar1(item.getInt("var1"));
            bonus.setVar2(item.getInt("var2"));
            bonus.setVar3(item.getInt("var3"));
            bonus.setHintEn(item.getString("endtext_en"));
            bonus.setHintRu(item.getString("endtext_ru"));
            screen.bonuses.add(bonus);
         }

         // A third placeholder card is offered to premium users
         if (screen.bonuses.size == 2) {
            // The size check covers the whole list, including cards kept from earlier calls when
            // replace is false. The extra card is added only when the total is exactly two.
            BonusData bonus;
            (bonus = new BonusData()).setBonusId(-1);
            bonus.setType("adv");
            bonus.setNameRu("\u041a\u0430\u0440\u0442\u043e\u0447\u043a\u0430 3");
            bonus.setNameEn("Card #3");
            bonus.setTitleEn("Only for\npremium\nusers");
            bonus.setTitleRu("\u0422\u043e\u043b\u044c\u043a\u043e\n\u0434\u043b\u044f\n\u043f\u0440\u0435\u043c\u043e\u0432");
            bonus.setDescRu("\u0415\u0441\u043b\u0438 \u0443 \u0432\u0430\u0441 \u0435\u0441\u0442\u044c \u043f\u0440\u0435\u043c - \u0442\u043e \u0432\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u043d\u0430 \u0432\u044b\u0431\u043e\u0440 \u0435\u0449\u0435 \u0438 \u0442\u0440\u0435\u0442\u044c\u044e \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443 \u043d\u0430 \u0432\u044b\u0431\u043e\u0440");
            bonus.setDescEn("If you have a premium, you will also get a third card to choose from.");
            bonus.setWeight(-1);
            bonus.setColor("gray");
            bonus.setVar1(0);
            bonus.setVar2(0);
            bonus.setVar3(0);
            bonus.setHintEn("");
            bonus.setHintRu("");
            screen.bonuses.add(bonus);
         }
      } else if (value.has("already_chosen")) {
         value.getBoolean("already_chosen");
      }

      // The offer screen is only shown after a replacing parse that left at least one card.
      if (replace && screen.bonuses.size > 0) {
         ThreadUtil.runOnMainThread(new ShowDailyOfferTask(screen));
      }
   }

   /**
    * These helpers free a request slot so that the next call of that kind can send again. The null
    * return lets them be used as an expression.
    */
   static HttpRequest clearDailyOfferRequest(GameScreen screen) {
      screen.dailyOfferRequest = null;
      return null;
   }

   /**
    * Adds entries to balanceLog without clearing it, up to 300 in total. Entries beyond the cap
    * are skipped, but iteration still runs to the end.
    */
   static void parseBalanceLog(GameScreen screen, Array entries) {
      int transferFound = 0;
      Iterator iterator = entries.iterator();
      while (iterator.hasNext()) {
         Object entry = iterator.next();
         if (screen.balanceLog.size < 300) {
            JsonValue value;
            String tip = (value = (JsonValue) entry).getString("tip");
            String title = value.getString("title");
            String cost = value.getString("cost");
            // The "time" field is a string that must parse as an int; a non-numeric value throws
            // NumberFormatException and stops the parse partway through.
            int time = Integer.parseInt(value.getString("time"));
            BalanceLogEntry logEntry = new BalanceLogEntry(time, tip, title, cost);
            screen.balanceLog.add(logEntry);
            // At most one transfer notice is raised per call, and only for the exact title shown
            // here with a time later than the last one stored. "cost" must then be an integer
            // string.
            if (transferFound == 0 && title.equals("from ID 1153205") && time > Main.getSettings().getLastRewardTime()) {
               transferFound = 1;
               Main.getSettings().setLastRewardTime(time);
               Main.getSettings().setAdminkaPanelVisible(true);
               Main.getSettings().setTransferAmount(Integer.valueOf(cost).intValue());
            }
         }
      }

      Gdx.app.log("Balance Log", new StringBuilder("Size is: ").append(screen.balanceLog.size).toString());
   }

   static HttpRequest clearBalanceLogRequest(GameScreen screen) {
      screen.balanceLogRequest = null;
      return null;
   }

   static HttpRequest clearBalanceRequest(GameScreen screen) {
      screen.balanceRequest = null;
      return null;
   }

   // Returns true when the server status means success; otherwise shows the matching message
   static boolean checkStatus(GameScreen screen, String status, String message) {
      // Only "200" counts as plain success; every other status is logged first and then mapped to
      // a message, a dialog, or one of the few extra success codes.
      if (status != null && status.equals("200")) {
         return true;
      }

      Gdx.app.error("checkStatus", status + " (" + message + ")");
      String text = message != null ? message : "";
      // A null, empty or literal "null" status skips the table and ends up as OPERATION_FAILED,
      // e.g. "null" is shown as the generic failure followed by " (null)".
      if (status != null && status.length() != 0 && !status.equals("null")) {
         if (status.equals("803")) {
            text = Strings.YOU_FORGOT_THE_HDSKIN_FILE.get();
         } else if (status.equals("401")) {
            text = Strings.COMPLETE_DATA_NOT_PROVIDED.get();
         } else if (status.equals("402")) {
            text = Strings.ID_NOT_FOUND.get();
         } else {
            // Codes "4031" and "403" open their own screens and return before the status suffix is
            // added, so no error toast is shown for them.
            if (status.equals("4031")) {
               String banText = Strings.ACCOUNT_IS_BANNED_LONG.get();
               Main.getGame().showBanMessage(banText);
               return false;
            }
            if (status.equals("403")) {
               String recoverText = Strings.RECOVER_PASS.get();
               Main.getGame().showRecoverPassword(recoverText);
               return false;
            }
            if (status.equals("405")) {
               text = Strings.REGISTRATION_FAILED.get() + ". " + Strings.NOT_ENOUGH_DATA.get();
            } else if (status.equals("406")) {
               text = Strings.REGISTRATION_FAILED.get() + ". " + Strings.USER_ALREADY_EXISTS.get();
            } else if (!status.equals("410") && !status.equals("411") && !status.equals("412")) {
               // 413, 902 and 913 are reported as success even though they are not "200".
               if (status.equals("413")) {
                  return true;
               }
               if (!status.equals("415")) {
                  // These server codes show a retry/cancel dialog with the raw server message
                  // instead of the error toast.
                  if (status.equals("444") || status.equals("445") || status.equals("446") || status.equals("4448")
                        || status.equals("4522")) {
                     Main.getGame().showDialog("Error", message, Strings.RETRY.get(), Strings.CANCEL.get(),
                           new EnableSettingsTask(screen), new ConditionalMenuTask(screen), null);
                     return false;
                  }
                  // 4451 and 4452 use separate retry and cancel handlers from the codes above, so
                  // they can react differently.
                  if (status.equals("4451") || status.equals("4452")) {
                     Main.getGame().showDialog("Error", message, Strings.RETRY.get(), Strings.CANCEL.get(),
                           new RegistrationFlowTask(screen), new ReloadBalanceTask(screen), null);
                     return false;
                  }
                  // Every code in this list, plus 415 and 910, keeps the server message as the
                  // text; any code not listed anywhere falls through to OPERATION_FAILED.
                  if (!status.equals("600") && !status.equals("601") && !status.equals("602") && !status.equals("603")
                        && !status.equals("604") && !status.equals("605") && !status.equals("606") && !status.equals("607")
                        && !status.equals("608") && !status.equals("609") && !status.equals("610") && !status.equals("611")
                        && !status.equals("612") && !status.equals("613") && !status.equals("614") && !status.equals("615")
                        && !status.equals("616") && !status.equals("617") && !status.equals("618") && !status.equals("619")
                        && !status.equals("620") && !status.equals("621") && !status.equals("700") && !status.equals("701")
                        && !status.equals("702") && !status.equals("703") && !status.equals("704") && !status.equals("705")
                        && !status.equals("706") && !status.equals("707") && !status.equals("708") && !status.equals("709")
                        && !status.equals("710") && !status.equals("711") && !status.equals("712") && !status.equals("713")
                        && !status.equals("716") && !status.equals("717") && !status.equals("718") && !status.equals("719")
                        && !status.equals("720") && !status.equals("721") && !status.equals("729") && !status.equals("731")
                        && !status.equals("7311") && !status.equals("732") && !status.equals("900") && !status.equals("901")) {
                     if (status.equals("902")) {
                        return true;
                     }
                     if (!status.equals("910")) {
                        if (status.equals("913")) {
                           return true;
                        }
                        text = Strings.OPERATION_FAILED.get();
                     }
                  }
               }
            }
         }
      } else {
         text = Strings.OPERATION_FAILED.get();
      }

      // The status is always appended in parentheses, e.g. status "402" gives the ID_NOT_FOUND
      // text followed by " (402)".
      if (status != null) {
         text = text + " (" + status + ")";
      }

      Main.getGame().showError(text);
      return false;
   }

   static HttpRequest clearMasterNameRequest(GameScreen screen) {
      screen.masterNameRequest = null;
      return null;
   }

   static HttpRequest clearTyndaRequest(GameScreen screen) {
      screen.tyndaRequest = null;
      return null;
   }

   static int resetRank(GameScreen screen) {
      screen.rank = 0;
      return 0;
   }

   static int resetTotalPoints(GameScreen screen) {
      screen.totalPoints = 0;
      return 0;
   }

   static int resetTotalUsers(GameScreen screen) {
      screen.totalUsers = 0;
      return 0;
   }

   /**
    * Appends to groups and achievements without clearing them. The "user", "profanity", "groups"
    * and "achievements" keys must be present.
    */
   static void parseProfile(GameScreen screen, JsonValue value) {
      JsonValue user = value.get("user");
      screen.bio = user.getString("parsed_bio");
      screen.favServerName = user.getString("fav_server");
      screen.favNick = user.getString("fav_nick");
      screen.created = user.getString("created");
      screen.picture = user.getString("picture");
      Main.getCache().downloadAvatar(screen.picture);
      JsonValue stats;
      if ((stats = value.get("stats")) != null) {
         screen.rank = stats.getInt("rank");
         screen.totalPoints = stats.getInt("total_points");
         screen.totalUsers = stats.getInt("total_users");
      } else {
         // Without stats, the fallback puts the user at rank 9999 of 10000 with 0 points.
         screen.rank = 9999;
         screen.totalPoints = 0;
         screen.totalUsers = 10000;
      }

      screen.profanityAverage = value.get("profanity").getFloat("average");
      Iterator groupIterator = value.get("groups").iterator();
      while (groupIterator.hasNext()) {
         JsonValue groupValue = (JsonValue) groupIterator.next();
         AchievementGroup group;
         (group = new AchievementGroup()).setId(groupValue.getInt("id"));
         group.setSort(groupValue.getInt("sort"));
         group.setStatus(groupValue.getString("status"));
         String view;
         if ((view = groupValue.getString("view")) != null) {
            group.setView(view);
         } else {
            group.setView(null);
         }
         String parentId;
         // parent_id comes as a string and must parse as an int; a missing value leaves the group
         // without a parent.
         if ((parentId = groupValue.getString("parent_id")) != null) {
            group.setParentId(Integer.valueOf(Integer.parseInt(parentId)));
         } else {
            group.setParentId((Integer) null);
         }
         String nameRu = groupValue.get("name").getString("ru");
         group.setNameEn(groupValue.get("name").getString("en"));
         group.setNameRu(nameRu);
         List achievementIds = new ArrayList<>();
         Iterator idIterator = groupValue.get("achievements").iterator();
         while (idIterator.hasNext()) {
            JsonValue idValue;
            // Null entries in the id list are skipped rather than stored.
            if ((idValue = (JsonValue) idIterator.next()) != null) {
               achievementIds.add(Integer.valueOf(idValue.asInt()));
            }
         }
         group.setAchievements(achievementIds);
         screen.groups.add(group);
      }

      Iterator achievementIterator = value.get("achievements").iterator();
      while (achievementIterator.hasNext()) {
         JsonValue achievementValue = (JsonValue) achievementIterator.next();
         Achievement achievement;
         (achievement = new Achievement()).setAchievementType(achievementValue.getInt("achievement_type"));
         achievement.setFormat(achievementValue.getString("format"));
         achievement.setAchievementValue(achievementValue.getLong("achievement_value"));
         achievement.setAchievementRank(achievementValue.getInt("achievement_rank"));
         achievement.setAchievementPlayers(achievementValue.getInt("achievement_players"));
         achievement.setTotalPoints(achievementValue.getInt("total_points"));
         achievement.setMaxPossibleTier(achievementValue.getInt("max_possible_tier"));
         achievement.setAchievementNameRu(achievementValue.getString("achievement_name_ru"));
         achievement.setAchievementNameEn(achievementValue.getString("achievement_name_en"));
         achievement.setStatus(achievementValue.getString("status"));
         List tiers = new ArrayList<>();
         Iterator tierIterator = achievementValue.get("tiers").iterator();
         while (tierIterator.hasNext()) {
            JsonValue tierValue = (JsonValue) tierIterator.next();
            AchievementTier tier;
            (tier = new AchievementTier()).setTier(tierValue.getInt("tier"));
            tier.setRequired(tierValue.getLong("required"));
            tier.setPoints(tierValue.getInt("points"));
            tier.setReward(tierValue.getString("reward"));
            // An empty reward_number is stored as null, not as 0.
            if (!tierValue.get("reward_number").notEmpty()) {
               tier.setRewardNumber((Integer) null);
            } else {
               tier.setRewardNumber(Integer.valueOf(tierValue.getInt("reward_number")));
            }
            tiers.add(tier);
         }
         achievement.setTiers(tiers);
         screen.achievements.add(achievement);
      }
   }

   /**
    * Only keys that are present are applied, so a partial response keeps the previous percent or
    * expiry.
    */
   static void parseBuff(GameScreen screen, JsonValue value) {
      if (value.has("buff_percent")) {
         screen.buffPercent = value.getInt("buff_percent");
      }
      if (value.has("time_expire")) {
         screen.buffExpireTime = value.getLong("time_expire");
      }
   }

   /**
    * As with parseBuff, a missing key leaves the previous value in place.
    */
   static void parseKf(GameScreen screen, JsonValue value) {
      if (value.has("kf")) {
         screen.kfactor = value.getInt("kf");
      }
      if (value.has("expire_time")) {
         screen.kfExpireTime = value.getLong("expire_time");
      }
   }

   /**
    * Returns true so that it can be used as an expression; this is the only place in this class
    * where loggedIn becomes true.
    */
   static boolean markLoggedIn(GameScreen screen) {
      screen.loggedIn = true;
      return true;
   }

   static HttpRequest clearLoginRequest(GameScreen screen) {
      screen.loginRequest = null;
      return null;
   }

   static HttpRequest clearDonateLoginRequest(GameScreen screen) {
      screen.donateLoginRequest = null;
      return null;
   }

   static HttpRequest clearNextLevelRequest(GameScreen screen) {
      screen.nextLevelRequest = null;
      return null;
   }

   static HttpRequest clearTowerDataRequest(GameScreen screen) {
      screen.towerDataRequest = null;
      return null;
   }

   static HttpRequest clearRegisterRequest(GameScreen screen) {
      screen.registerRequest = null;
      return null;
   }

   static HttpRequest clearPaymentRequest(GameScreen screen) {
      screen.paymentRequest = null;
      return null;
   }

   static HttpRequest clearLobbyRequest(GameScreen screen) {
      screen.lobbyRequest = null;
      return null;
   }
}
