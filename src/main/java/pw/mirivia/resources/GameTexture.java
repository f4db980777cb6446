/*
 * Maps each constant to an image under the internal "textures/" folder and turns it, on first use,
 * into one libGDX TextureRegion owned by that constant. The first getRegion, get or newActor call
 * runs loadTexture. loadTexture picks the French, Russian or default path from the current
 * language setting, decides from the entry's flag and the global mipmap setting whether to build
 * mipmaps, and sets the filters to match. The region object is created once and then reused:
 * dispose frees only its Texture, and the static reload methods fill that same region again, so
 * drawables made earlier keep following it. Texture creation and disposal go through OpenGL, so
 * these calls belong on the libGDX rendering thread once the application is running.
 */
package pw.mirivia.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import pw.mirivia.app.Main;

/**
 * Constants with one path load that file for every language. Constants with three paths switch by
 * language, and their second path is read only when the language is French.
 */
public enum GameTexture implements Disposable {
    /**
     * With the language set to RU, loadTexture skips the French branch and reads
     * textures/logo_ru.png. With FR it reads the second path, which here is the same file as the
     * default. With any other language it reads textures/logo_en.png.
     */
    LOGO("logo_en.png", "logo_en.png", "logo_ru.png"),
    /**
     * Fixed-language variants like this one ignore the language setting and always load their
     * single path, so callers pick them directly instead of relying on the switch in LOGO.
     */
    LOGO_RU("logo_ru.png"),
    /**
     * Uses the same file as LOGO_EN, but each constant builds and disposes its own Texture, so
     * loading both keeps two copies of the image in memory.
     */
    LOGO_FR("logo_en.png"),
    LOGO_EN("logo_en.png"),
    LOGO_PIXEL("logo_en_pixel2.png", "logo_en_pixel2.png", "logo_ru_pixel3.png"),
    LOGO_PIXEL_RU("logo_ru_pixel3.png"),
    LOGO_PIXEL_FR("logo_en_pixel2.png"),
    LOGO_PIXEL_EN("logo_en_pixel2.png"),
    LOGO_NY("logo_ny_en.png", "logo_ny_en.png", "logo_ny_ru.png"),
    LOGO_NY_RU("logo_ny_ru.png"),
    LOGO_NY_FR("logo_ny_en.png"),
    LOGO_NY_EN("logo_ny_en.png"),
    LOGO1("logo_en1.png", "logo_en1.png", "logo_ru1.png"),
    LOGO2("logo_en2.png", "logo_en2.png", "logo_ru2.png"),
    LOGO12("logo_en12.png", "logo_en12.png", "logo_ru12.png"),
    GLOW("glow.png"),
    GLOW2("glow2.png"),
    KNOB("knob.png"),
    DOSH("dosh.jpg"),
    CIR1("cir1.png"),
    CIR2("cir2.png"),
    PIX("pix.png"),

    HOVER_PIXEL("skins/hoverpixel.png"),
    HOVER_PIXEL_OVER("skins/hoverpixel2.png"),
    HOVER_PIXEL_CROSS("skins/hoverpixel3.png"),
    HOVER_PIXEL_ERASER("skins/hoverpixel4.png"),

    PIX_FOR_RESIZER("pix_resizer.png"),

    EMPTY("controls/empty.png"),

    ANIMATION_OVERLAY("animationoverlay.png"),

    GAME_CHAT_ROUNDED_CORNER("roundedcorner128.png"),
    GAME_CHAT_ROUNDED_CORNER_TL("roundedcornerTL.png"),
    GAME_CHAT_ROUNDED_CORNER_TR("roundedcornerTR.png"),
    GAME_CHAT_ROUNDED_CORNER_BL("roundedcornerBL.png"),
    GAME_CHAT_ROUNDED_CORNER_BR("roundedcornerBR.png"),
    SOLID_PIXEL("solidpixel.png"),
    WHITE_PIXEL("whitepixel.png"),

    EASTER_EGG("overlay.png"),
    HALLOWEEN_WEB("halloween0.png"),
    HALLOWEEN_JACK("halloween1.png"),

    YEAR6_TR("6years/topright1.png"),
    YEAR6_TL("6years/topleft1.png"),
    YEAR6_BR("6years/bottomright1.png"),
    YEAR6_BL("6years/bottomleft1.png"),
    YEAR6_LOGO_RU("6years/logo6ru.png"),
    YEAR6_LOGO_EN("6years/logo6en.png"),
    YEAR7_LOGO_RU("6years/logo7ru.png"),
    YEAR7_LOGO_EN("6years/logo7en.png"),
    YEAR8_LOGO_RU("6years/logo8ru.png"),
    YEAR8_LOGO_EN("6years/logo8en.png"),
    YEAR9_LOGO_RU("6years/logo9ru.png"),
    YEAR9_LOGO_EN("6years/logo9en.png"),
    /**
     * The boolean form marks the entry as a mipmap candidate. It gets mipmaps only when the mipmap
     * setting is also on, and reloadMipmapped rebuilds it.
     */
    YEAR10_LOGO_RU("6years/logo11ru1.png",true),
    YEAR10_LOGO_EN("6years/logo11en1.png",true),

    V_MARTA_LOGO_MAIN("logos/logo_ru_8marta_title.png"),
    V_MARTA_LOGO_BR("logos/logo_ru_8marta_right.png"),
    V_MARTA_LOGO_BL("logos/logo_ru_8marta_left.png"),

    EGGHUNT_OVERLAY("egg_overlay2.png"),

    YEAR_TOP_1("awards/glstattop1.png"),
    YEAR_DOUBLE_TOP_1("awards/glstattop2.png"),
    YEAR_TRIPLE_TOP_1("awards/glstattop3.png"),
    YEAR_C1("awards/c1new.png",true),
    YEAR_C2("awards/c2new.png",true),
    YEAR_C3("awards/c3new.png",true),
    YEAR_P1("awards/p1new.png",true),
    YEAR_P2("awards/p2new.png",true),
    YEAR_P3("awards/p3new.png",true),

    PIXELART_ON("buttons/pixelarton.png"),
    PIXELART_OFF("buttons/pixelartoff.png"),
    CLOSE_RED("buttons/closechat.png"),
    CLOSE_CHAT("buttons/closechat2.png"),
    OPEN_CHAT("buttons/openchatblue1.png"),
    CHALLENGE_STAR("buttons/challengeDoneStar.png"),
    CHALLENGE_BAG("buttons/challengeDoneBag.png"),
    CHAT_DRAGON("buttons/chatDragon2.png"),
    CHAT_HELLO("buttons/chatHello1.png"),
    CHAT_BADER("buttons/chatBader5.png"),
    CHAT_WORTHY("buttons/chatWorthy.png"),

    SUPERNOVA_EXPLODE("animations/supernova2.png"),

    LIGHT_BLUE_BUTTON("buttons/lightBlueButton.png"),
    LIGHT_BLUE_BUTTON_PIXEL("buttons/lightBlueButtonPixel1.png"),
    LONG_BLUE_BUTTON("buttons/longBlueButton.png"),
    LONG_BLUE_BUTTON_OFFLINE("buttons/longBlueButtonOffline.png"),
    LONG_GREEN_BUTTON("buttons/longGreenButton.png"),
    LONG_GRAY_BUTTON("buttons/longGrayButton.png"),
    RED_BUTTON("buttons/redButton.png"),
    RED_BUTTON_PIXEL("buttons/redButtonPixel1.png"),
    ORANGE_BUTTON("buttons/orangeButton4.png"),
    ORANGE_BUTTON_PIXEL("buttons/orangeButtonPixel1.png"),
    BACK_BUTTON("buttons/backButton.png"),
    BACK_GRAY_BUTTON("buttons/backButtonGray.png"),
    BLUE_BUTTON("buttons/blueButton.png"),
    BLUE_BUTTON_OFFLINE("buttons/blueButtonOffline.png"),
    GREY_BUTTON("buttons/grayButton.png"),
    GREEN_BUTTON("buttons/greenButton.png"),
    GREEN_BUTTON_PIXEL("buttons/greenButtonPixel1.png"),
    GREEN_BUTTON_COINS("buttons/greenButtonCoins.png"),
    GOLDEN_BUTTON("buttons/goldenButton.png"),
    DARK_GREEN_BUTTON("buttons/darkGreenButton.png"),
    WHITE_BUTTON("buttons/whiteButton.png"),
    YELLOW_BUTTON("buttons/yellowButton.png"),
    AVERAGE_BLUE_BUTTON("buttons/averageBlueButton.png"),
    ROTATE_CLOCK_BUTTON("buttons/rotateClock.png"),
    ROTATE_COUNTER_CLOCK_BUTTON("buttons/rotateCoClock.png"),
    STATISTICS("buttons/statistics.png"),
    GIFTBOX("buttons/giftbox.png"),
    MODE_LINE("buttons/modeLine.png"),
    QUICK_START("buttons/quickStart.png"),
    SETTINGS("buttons/settings.png"),
    SETTINGS_PIXEL("buttons/settingsPixel.png"),
    DROPDOWN("buttons/dropdown.png"),
    BATTLE_RATING("buttons/battleRating.png"),
    COORDS("buttons/coords.png"),
    CD_1("buttons/c1c.png"),
    CD_2("buttons/c2c.png"),
    CD_3("buttons/c3c.png"),
    CD_4("buttons/c4c.png"),
    CD_5("buttons/c5c.png"),
    CHECK_BOX("buttons/checkBox.png"),
    CHECK_BOX_CHECKED("buttons/checkBoxChecked.png"),
    RADIO_BUTTON("buttons/radioButton.png"),
    RADIO_BUTTON_CHECKED("buttons/radioButtonChecked.png"),
    DELETE("buttons/delete.png"),
    VERIFIED("buttons/verified.png"),
    ADMIN("buttons/admin.png"),
    TESTER("buttons/tester.png"),
    YOUTUBER("buttons/youtuber.png"),
    TWITCHER("buttons/twitcher.png"),
    TIKTOKER("buttons/tiktoker.png"),
    INSTAGRAMMER("buttons/instagrammer.png"),
    ADMIN_NEW("buttons/admin1.png"),
    MODERATOR("buttons/moderator.png"),
    KEY_ON("buttons/keyOn.png"),
    KEY_OFF("buttons/keyOff.png"),
    KEY_ON_PIXEL("buttons/keyOnPixel.png"),
    KEY_OFF_PIXEL("buttons/keyOffPixel.png"),
    LINE("buttons/line.png"),
    SIGN_RED("buttons/signRed.png"),
    SIGN_BLUE("buttons/signBlue.png"),
    SIGN_BLUE_EYE("buttons/signBlue_2.png"),
    FACEBOOK("buttons/facebook.png"),
    X_TWITTER("soc/x.png"),
    VK("buttons/vk.png"),
    DISCORD_MAIN("buttons/discord1.png"),
    FACEBOOK_PIXEL("buttons/facebookPixel.png"),
    X_TWITTER_PIXEL("buttons/twitterPixel.png"),
    VK_PIXEL("buttons/vkPixel.png"),
    DISCORD_MAIN_PIXEL("buttons/discordPixel.png"),
    SEARCH("donate/search.png"),

    DQ_TOP1("dqtop1.png"),
    DQ_TOP10("dqtop10.png"),
    DQ_EXP("dqexp.png"),
    DQ_FRONT_STAR("buttons/dqfronticon.png"),
    DQ_FRONT_STAR64("buttons/dqfronticonsmall.png"),
    DQ_FRONT_STAR64BW("buttons/dqfronticonsmallblack.png"),

    FLBOT("langicons/flbot.png",true),
    TEXT_BG("panels/textbg.png"),
    PANEL("panels/panel.png"),
    PANEL_RED("panels/panelred.png"),
    INFO_PANEL("panels/infoPanel.png"),
    WINDOW1("panels/window1.png"),
    WINDOW1_BLANC("panels/window1blanc.png"),
    WINDOW2("panels/window2.png"),
    WINDOW3("panels/window3.png"),
    WINDOW4("panels/window4.png"),
    SPINNER1("panels/spinner1.png"),
    SPINNER1_BLANC("panels/spinner1blanc.png"),
    SPINNER2("panels/spinner2.png"),
    SPINNER3("panels/spinner3small.png"),
    /**
     * Points at the same file as SPINNER3, yet the two constants hold separate Texture objects and
     * are loaded and freed independently.
     */
    SPINNER3_SMALL("panels/spinner3small.png"),
    LEADERBOARD("panels/leaderboard.png"),
    BAR("panels/bar.png"),
    BAR_GOLDENROD("panels/bargoldenrod.png"),
    BAR_DARKGREEN("panels/bardarkgreen.png"),
    CHAT("panels/chat.png"),
    CHAT_BLACK("panels/chatblack.png"),
    CHAT_WHITE("panels/chatwhite.png"),
    PVP_PANEL("panels/pvpPanel.png"),
    PVP_CHAT("panels/pvpChat.png"),

    TIER_TOP("panels/ramkaTierTop.png"),
    TIER_CENTER("panels/ramkaTierCenter.png"),
    TIER_BOTTOM("panels/ramkaTierBottom.png"),

    ACH_BOX_TOP("panels/achBoxTop.png"),
    ACH_BOX_CENTER("panels/achBoxCenter.png"),
    ACH_BOX_BOTTOM("panels/achBoxBottom.png"),


    PVP_BONUS ("pvp/bonus.png"),
    PVP_STREN ("pvp/stren.png"),
    PVP_CALL ("pvp/call2.png"),
    PVP_YOU_GOT_CALLED ("pvp/yougotcalled.png"),
    PVP_PTS_GREEN ("pvp/pvpptsgreen.png"),
    PVP_PTS_BLUE ("pvp/pvpptsblue.png"),
    PVP_REPORT ("pvp/report.png"),


    JOYSTICK("controls/joystick.png"),
    JOYSTICK_BACKGROUND("controls/joystickBackground.png"),
    SPLIT_BUTTON("controls/splitButton.png"),
    SPLIT_BUTTON_MINION("controls/splitButtonM.png"),
    W_BUTTON("controls/wButton.png"),
    W_BUTTON_MINION("controls/wButtonM.png"),
    W_AUTO_BUTTON("controls/wButtonAuto.png"),
    A_BUTTON("controls/aButton.png"),
    S_BUTTON("controls/sButton.png"),
    D_BUTTON("controls/dButton.png"),
    Z_BUTTON("controls/zButton.png"),
    SPEED_BUTTON("controls/speedButton.png"),
    RUN_FASTER_BUTTON("controls/runFasterButton.png"),
    VIRUS_BUTTON("controls/virusButton.png"),
    STICKER_BUTTON("controls/stickerButton.png"),
    DUAL_BUTTON("controls/dualButton.png"),

    SERVER_ADMIN_BUTTON("buttons/serveradmin.png"),

    TIMER_GREEN("buttons/timer1.png"),
    TIMER_YELLOW("buttons/timer2.png"),
    TIMER_RED("buttons/timer3.png"),
    FEEDRATE_GREEN("buttons/feedrate1.png"),
    FEEDRATE_YELLOW("buttons/feedrate2.png"),
    FEEDRATE_RED("buttons/feedrate3.png"),
    JACKPOT_GREEN("buttons/jackpot1.png"),
    JACKPOT_YELLOW("buttons/jackpot2.png"),
    JACKPOT_RED("buttons/jackpot3.png"),

    DONATE_EXP_BUFF("donate/exp_buff.png",true),
    DONATE_EXP_ALL("donate/exp_all.png"),
    DONATE_EXP_GREEN("donate/exp_green.png"),
    DONATE_EXP_GOLD("donate/exp_gold.png"),
    DONATE_PTS_BUFF("donate/pts_buff2.png",true),
    DONATE_PTS_BUFF_BIG("donate/pts_buff1.png",true),
    DONATE_VIP("donate/vip2.png"),
    DONATE_NO_SKIN("donate/noskin.png"),
    DONATE_EMPTY_BG_BUTTON("buttons/empty.png"),
    DONATE_EMPTY_BG_BLUE_BUTTON("buttons/empty_blue.png"),
    DONATE_MENU_BUTTON("donate/menuButton.png"),
    DONATE_MENU_BUTTON_SMALL_CORNERS("donate/menuButtonSmallCorners.png"),
    DONATE_MENU_SQ_BUTTON("donate/menuButton1.png"),
    DONATE_MENU_ITEM("donate/menuItem.png"),
    DONATE_BACK_BUTTON("donate/backButton.png"),
    DONATE_CLOSE_BUTTON("donate/closeButton.png"),
    DONATE_DELETE_BUTTON("donate/delete.png"),
    DONATE_COIN1("donate/coin1.png"),
    DONATE_COIN2("donate/coin2.png"),
    DONATE_COIN3("donate/coin3.png"),
    DONATE_COIN4("donate/coin4.png"),
    DONATE_COINS_BG1("donate/coinsbg1.png"),
    DONATE_COINS_BG2("donate/coinsbg2.png"),
    DONATE_COINS_BG3("donate/coinsbg3.png"),
    DONATE_COINS_BG4("donate/coinsbg4.png"),
    DAILY_COINS_REWARD("donate/drc.png",true),
    DONATE_DISCOUNT_BG1("donate/discountbg1.png"),
    DONATE_DISCOUNT_BG2("donate/discountbg2.png"),
    ENTERBONUS_GREEN_BG("donate/enterbonus_bg_green.png"),
    ENTERBONUS_GRAY_BG("donate/enterbonus_bg_gray.png"),
    ENTERBONUS_GOLD_BG("donate/enterbonus_bg_gold.png"),
    ENTERBONUS_BLUE_BG("donate/enterbonus_bg_blue.png"),
    ENTERBONUS_VIOLET_BG("donate/enterbonus_bg_violet.png"),
    ENTERBONUS_BG_STARS("donate/enterbonus_bg_stars.png",true),
    ENTERBONUS_PREM_ICON("donate/enterbonus_prem_icon.png",true),
    ENTERBONUS_LOGO1("donate/eb_icon1.png",true),
    ENTERBONUS_LOGO2("donate/eb_icon2.png",true),
    ENTERBONUS_EB1("donate/eb1.png",true),
    ENTERBONUS_EB2("donate/eb2.png",true),
    ENTERBONUS_EB3("donate/eb3.png",true),
    ENTERBONUS_EB4("donate/eb4.png",true),
    ENTERBONUS_EB5("donate/eb5.png",true),
    ENTERBONUS_EB6("donate/eb6.png",true),
    ENTERBONUS_EB7("donate/eb7.png",true),
    ENTERBONUS_EB8("donate/eb8.png",true),
    ENTERBONUS_EB9("donate/eb9.png",true),
    ENTERBONUS_EB10("donate/eb10.png",true),
    DONATE_ACHIE_TROPHY("donate/trophy.png"),
    DONATE_ACHIE_RANKING("donate/ranking.png"),
    DONATE_COINS_NEW1("donate/coinsnew1.png"),
    DONATE_COINS_NEW2("donate/coinsnew2.png"),
    DONATE_COINS_NEW3("donate/coinsnew3.png"),
    DONATE_COINS_NEW4("donate/coinsnew4.png"),
    DONATE_COINS_NEW5("donate/coinsnew5.png"),
    DONATE_COINS_NEW6("donate/coinsnew6.png"),
    DONATE_COINS_NEW7("donate/coinsnew7.png"),
    DONATE_CROSSED("donate/crossed.png"),
    DONATE_CHANGE_PASSWORD_ICON("donate/changePasswordIcon.png"),
    DONATE_UPGRAFE_TO_HD_ICON("donate/upgrade.png"),
    DONATE_SKIN_ICON("donate/skinIcon.png"),
    DONATE_SKIN_HD_ICON("donate/skinIconHD.png"),
    DONATE_CLAN_ICON("donate/clanIcon.png"),
    DONATE_STICKER_SHOP_ICON("donate/stickerShop.png"),
    DONATE_TRANSFER_PETRICKS_ICON("donate/transferPetricksIcon.png"),
    DONATE_BALANCE_LOG_ICON("donate/balancelog.png"),
    DONATE_ACHIEVMENTS_ICON("donate/achs.png"),
    DONATE_TRANSFER_SKIN_ICON("donate/transferSkinIcon.png"),
    DONATE_USER_ICON("donate/userIcon.png"),
    DONATE_USER_ICON_FLIPPED("donate/userIcon2.png"),
    DONATE_REFILL_BALANCE_ICON("donate/refillBalanceIcon.png"),
    DONATE_HELP_ICON("donate/helpIcon.png"),
    DONATE_BUY("donate/buy.png"),
    DONATE_CHECK("donate/check.png"),
    DONATE_INVISIBLE_SKIN("donate/invisibleSkin.png"),
    DONATE_FAVOURITE_SKIN("donate/fav.png"),
    DONATE_FAVOURITE_SKIN_OFF("donate/fav1.png"),
    DONATE_SKINS_ICON("donate/skins.png"),
    DONATE_CLANS_ICON("donate/clans.png"),
    DONATE_SAVED_ICON("donate/saved.png"),
    DONATE_PASSWORD_ICON("donate/passwordIcon.png"),
    DONATE_ROTATING_SKIN("donate/rotatingSkin.png"),
    DONATE_HD_SKIN("donate/hdskin1.png",true),
    DONATE_GIF_SKIN("donate/gifskin1.png",true),
    DONATE_MS_SKIN("donate/multiskin1.png",true),
    DONATE_CASHBACK("donate/cashback.png"),
    DONATE_REFRESH("donate/refresh.png"),

    CIRCLE_BORDER("skins/circleBorder.png",true),
    CIRCLED_BLOB("skins/circledBlob.png",true),
    CIRCLED_BLOB_INVERT("skins/circledBlobInvert.png",true),
    CIRCLED_BLOB_STAR("skins/circledBlobStar1.png",true),
    CIRCLED_BLOB_STAR_INVERT("skins/circledBlobStar1Invert.png",true),
    CIRCLED_BLOB_ERASER("skins/circledBlobEraser.png",true),
    BLOB("skins/blob.png",true),
    STAR("skins/star.png",true),
    PILL("skins/pill.png",true),
    PILL1("skins/t1.png",true),
    PILL2("skins/t2.png",true),
    PILL3("skins/t3.png",true),
    PILL_COIN("skins/pillcoin.png",true),
    KONFETA1("skins/konfeta1.png",true),
    KONFETA2("skins/konfeta2.png",true),
    KONFETA3("skins/konfeta3.png",true),
    PUMPKIN1("skins/pumpkin1.png",true),
    PUMPKIN2("skins/pumpkin2.png",true),
    PUMPKIN3("skins/pumpkin3.png",true),
    BOMB_SKIN("skins/bomb.png",true),
    GLOW_SKIN("skins/glowSkin.png",true),
    GLOW_SKIN2("skins/glowSkin2.png",true),
    SPACE_INVADER_SKIN("skins/spaceInvader.png",true),
    FEEDER_SKIN("skins/feeder.png",true),
    BLACKHOLE_SKIN("skins/blackhole.png",true),
    SERVER_LOGO_ANDROID("skins/serverLogoAndroid.png",true),
    SERVER_LOGO("skins/serverLogo.png",true),
    SPACE_INVADERS_SERVER_LOGO("skins/spaceInvadersServerLogo.png",true),
    TOP_FRAME_BLACK1_EN("skins/topframeenblack1.png",true),
    TOP_FRAME_BLACK1_RU("skins/topframerublack1.png",true),
    TOP_FRAME_WHITE1_EN("skins/topframeenwhite1.png",true),
    TOP_FRAME_WHITE1_RU("skins/topframeruwhite1.png",true),
    
    /**
     * Like the other entries built with the flag, these large backgrounds, with mipmaps enabled,
     * use a minifying filter that blends between mip levels when drawn scaled down.
     */
    SERVER_GRADIENT_BG("serverbg2.png",true),
    SERVER_GRID_SQUARE("grid4000square2.png",true),
    SERVER_GRID_ROUND("grid4000round2.png",true),
    SERVER_GRID_TUNNEL("tunnelgrid2.png",true),
    SERVER_GRID_SKY("skygrid2.png",true),

    CORONA_MASK("coronamask1.png",true),

    TBD_TEAM1_RU("skins/tbd_team1ru.png",true),
    TBD_TEAM2_RU("skins/tbd_team2ru.png",true),
    TBD_TEAM1_EN("skins/tbd_team1en.png",true),
    TBD_TEAM2_EN("skins/tbd_team2en.png",true),
    TBD_BASE1_RU("skins/tbd_base1ru.png",true),
    TBD_BASE2_RU("skins/tbd_base2ru.png",true),
    TBD_BASE1_EN("skins/tbd_base1en.png",true),
    TBD_BASE2_EN("skins/tbd_base2en.png",true),

    RACE_START("skins/startline2.png",true),
    RACE_FINISH("skins/finishline2.png",true),
    
    SOC_VK("soc/vk.png"),
    SOC_FB("soc/fb.png"),
    SOC_TW("soc/tw.png"),
    SOC_GL("soc/gl.png"),
    SOC_OK("soc/ok.png"),
    SOC_ML("soc/ml.png"),
    SOC_TG("soc/tg.png"),
    SOC_DISCORD("soc/discord.png"),
    SOC_EMAIL("soc/email.png"),
    
    PROMO1_EN("promo/promo1en.png"),
    PROMO1_RU("promo/promo1ru.png"),
    
    MODE_FFA("modes/ffa.png"),
    MODE_FASTFOOD_FFA("modes/fastfoodFfa.png"),
    MODE_HARDCORE_FFA("modes/hardcoreFfa.png"),
    MODE_MEGA_SPLIT("modes/megaSplit.png"),
    MODE_MEGA_SPLIT_5K("modes/megaSplit5k.png"),
    MODE_TEAM("modes/team.png"),
    MODE_CRAZY_SPLIT("modes/crazySplit.png"),
    MODE_EXPERIMENTAL("modes/experimental.png"),
    MODE_HARDCORE_EXP("modes/hardcoreExp.png"),
    MODE_ARENA("modes/arena.png"),
    MODE_FATBOYB_ARENA("modes/fatboyArena.png"),
    MODE_SNAKERDISH("modes/snakerdish.png"),
    MODE_CRAZY_FFA("modes/crazyFfa.png"),
    MODE_ONE_SHOT("modes/oneShot.png"),
    MODE_DEATHMATCH("modes/deathmatch.png"),
    MODE_SPACE_INVADERS("modes/spaceInvaders.png"),
    MODE_ZOMBIE("modes/zombie.png"),
    MODE_VIRUS_WARS("modes/virusWars.png"),
    MODE_BLACK_HOLE("modes/blackHole.png"),
    MODE_EATFORSPEED("modes/eatForSpeed.png"),
    MODE_CLANHOUSE("modes/clanHouse.png"),
    MODE_SPECIAL("modes/special.png"),
    MODE_WEEKEND("modes/weekend.png"),
    MODE_Q("modes/q.png"),
    MODE_PVP("modes/pvp.png"),
    MODE_DUAL("modes/dual.png"),
    MODE_KRAKEN("modes/kraken.png"),
    MODE_BATTLEROYALE("modes/br.png"),
    MODE_MINIONWARS("modes/mw.png"),
    MODE_SNAKEHERO("modes/snakehero.png"),
    MODE_TEAMBASEDEFEND("modes/basedefendnew2small.png"),
    MODE_OVERLIMIT("modes/overlimit.png"),
    MODE_EGGHUNT("modes/egghunt.png"),
    MODE_EMPTY("modes/empty.png"),
    MODE_SELFFEED("modes/selffeed.png"),
    MODE_SUPERNOVA("modes/supernova.png"),
    MODE_NEW("modes/new.png"),


    DAILY_REWARD("donate/dailyreward1.png"),
    SALE("promo/sale.png"),
    LOGOUT("buttons/logout.png"),


    SORT_BY_TITLE1 ("donate/itemsorttitle1.png"),
    SORT_BY_TITLE2 ("donate/itemsorttitle2.png"),
    SORT_BY_PRICE1  ("donate/itemsortprice1.png"),
    SORT_BY_PRICE2  ("donate/itemsortprice2.png"),
    SORT_BY_DATE1  ("donate/itemsortdate1.png"),
    SORT_BY_DATE2  ("donate/itemsortdate2.png"),
    
    LANG_BY ("langicons/by.png"),
    LANG_CA ("langicons/ca.png"),
    LANG_DE ("langicons/de.png"),
    LANG_EU ("langicons/eu.png"),
    LANG_FR ("langicons/fr.png"),
    LANG_JP ("langicons/jp.png"),
    LANG_NL ("langicons/nl.png"),
    LANG_RU ("langicons/ru.png"),
    LANG_UA ("langicons/ua.png"),
    LANG_US ("langicons/us.png"),
    LANG_AM ("langicons/am.png"),
    LANG_GE ("langicons/ge.png"),
    LANG_UK ("langicons/uk.png"),
    LANG_TR ("langicons/tr.png"),

    ;

    /**
     * Created on the first load and never replaced afterwards: later loads call setRegion on it,
     * and dispose only clears its Texture. A non-null region therefore does not mean a usable
     * texture.
     */
    private TextureRegion region;
    /**
     * Used for every language that has no path of its own. All paths are relative to the internal
     * textures/ folder.
     */
    private String defaultPath;
    /**
     * Checked only when the language setting is FR. It is null for single-path entries, which then
     * fall through to defaultPath.
     */
    private String frPath;
    /**
     * Checked after the French case, and only when the language is RU; null means the default path
     * is used.
     */
    private String ruPath;
    /**
     * Marks the entry as wanting mipmaps. The effective choice also needs the mipmap setting
     * enabled, and reloadMipmapped walks only the entries that have this set.
     */
    private boolean mipmap;

    /**
     * Single-path entry with no language variants and no mipmaps.
     */
    GameTexture(String defaultPath) {
        this (defaultPath,null,null,false);
    }

    /**
     * Every entry built through this form is stored with the mipmap flag set to true.
     */
    GameTexture(String defaultPath, boolean mipmap) {
        this (defaultPath,null,null,true);
    }

    /**
     * Language-switching entry without mipmaps.
     */
    GameTexture(String defaultPath, String frPath, String ruPath) {
        this (defaultPath,frPath,ruPath,false);
    }

    /**
     * Only stores the paths and the flag; nothing is read from disk until the first getRegion
     * call.
     */
    GameTexture(String defaultPath, String frPath, String ruPath, boolean mipmap) {
        this.defaultPath = defaultPath;
        this.frPath = frPath;
        this.ruPath = ruPath;
        this.mipmap = mipmap;
    }

    /**
     * Loads on the first call and then returns the same region object every time. Because dispose
     * leaves the region in place with a null texture, calling this after dispose or disposeAll
     * does not reload. reloadAll or reloadMipmapped must run first.
     */
    public final TextureRegion getRegion() {
        if (region == null) {
            loadTexture();
        }
        return region;
    }

    /**
     * Short alias for getRegion, with the same load-on-first-use behaviour.
     */
    public final TextureRegion get() {
        return getRegion();
    }

    /**
     * Wraps this entry's region in a new TextureRegionDrawable each call, and loads the texture
     * first if needed.
     */
    public final TextureRegionDrawable newActor() {
        // Every drawable made here wraps the same region object, so a later reload through
        // setRegion shows up in drawables already handed out.
        return new TextureRegionDrawable(this.getRegion());
    }

    /**
     * Frees the current texture first so that a reload does not leave the old one allocated. On
     * the very first load region is null and that step does nothing.
     */
    private void loadTexture() {
        this.dispose();
        // French is tested before Russian, and each branch needs both a non-null path and the
        // matching language. Every other case, including FR or RU on a single-path entry, uses
        // defaultPath. The second Texture argument builds mipmaps only when the entry's flag and
        // the global setting are both on.
        if (frPath != null && Main.getSettings().getLanguage() == Language.FR) {
            Texture texture = new Texture(Gdx.files.internal("textures/" + frPath), this.mipmap && Main.getSettings().isMipMapsEnabled());
            // Reusing the existing region keeps its identity for drawables that already hold it.
            // setRegion also resets the bounds to cover the whole new texture.
            if (region == null)
                region = new TextureRegion(texture);
            else
                region.setRegion(texture);
        } else if (ruPath != null && Main.getSettings().getLanguage() == Language.RU) {
            // Reached, for example, by LOGO_PIXEL with the language RU, which reads
            // textures/logo_ru_pixel3.png.
            Texture texture = new Texture(Gdx.files.internal("textures/" + ruPath), this.mipmap && Main.getSettings().isMipMapsEnabled());
            if (region == null)
                region = new TextureRegion(texture);
            else
                region.setRegion(texture);
        } else {
            // Every single-path entry ends up here, whatever the language.
            Texture texture = new Texture(Gdx.files.internal("textures/" + defaultPath), this.mipmap && Main.getSettings().isMipMapsEnabled());
            if (region == null)
                region = new TextureRegion(texture);
            else
                region.setRegion(texture);
        }
        // Repeats the condition used when the texture was created, because the MipMapLinearLinear
        // minifying filter is only valid on a texture that has mipmap levels. Otherwise both
        // filters are plain linear.
        if (this.mipmap && Main.getSettings().isMipMapsEnabled()) {
            region.getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        } else {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    @Override
    public final void dispose() {
        // Frees the GPU texture but keeps the region object. A second call finds no texture and
        // does nothing, and getRegion will not reload after this.
        if (region != null && region.getTexture() != null) {
            region.getTexture().dispose();
            // Clearing the reference is what makes repeat calls harmless, and it lets the dispose
            // at the start of loadTexture skip a texture that is already freed.
            region.setTexture(null);
        }
    }

    /**
     * Rebuilds only entries whose mipmap flag is set, so their mip levels and filters follow the
     * current setting. Entries of that kind that were never loaded get loaded now too.
     */
    public static void reloadMipmapped() {
        for (GameTexture texture : GameTexture.values()) {
            if (texture.mipmap) {
                // After this call, the dispose at the start of loadTexture finds no texture and
                // has no further effect.
                texture.dispose();
                texture.loadTexture();
            }
        }
    }
    
    /**
     * Loads every entry, including ones not used so far, and re-reads each path from the current
     * language and mipmap settings; each old texture is freed inside loadTexture. This is how
     * textures are restored after disposeAll.
     */
    public static void reloadAll() {
        for (GameTexture texture : GameTexture.values()) {
            texture.loadTexture();
        }
    }

    /**
     * Frees every loaded texture but leaves each region object in place, so getRegion returns
     * regions without textures until reloadAll runs.
     */
    public static void disposeAll() {
        for (GameTexture texture : GameTexture.values()) {
            texture.dispose();
        }
    }
}
