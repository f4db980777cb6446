package pw.mirivia.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.UiSteps.find;
import static pw.mirivia.UiSteps.post;
import static pw.mirivia.UiSteps.press;
import static pw.mirivia.UiSteps.pressWhenShown;
import static pw.mirivia.UiSteps.shown;
import static pw.mirivia.UiSteps.value;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.DataHolder;
import pw.mirivia.app.Main;
import pw.mirivia.desktop.DesktopHandler;
import pw.mirivia.menu.BalanceLogScreen;
import pw.mirivia.menu.MainMenuScreen;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.screen.CoinShopDialog;
import pw.mirivia.screen.PreviewDialog;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;

/** The shop: hub, prices, balance and log, sticker sets, a nick skin from a file, refusals, top-up. */
class ShopJobTest {
    private static final String PASS = "Shop1234";

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 1000000;
    }

    /** A new stand-in account, with HD skins bought first to spend its coins, logged in by the program. */
    private static String loggedInAccount(int hdSkinsBought) throws Exception {
        String id = value(post("action=register&pass=" + PASS + "&mastername=" + unique("shop")), "id");
        for (int i = 0; i < hdSkinsBought; i++) {
            post("action=create&id=" + id + "&pass=" + PASS + "&objecttype=nickskinhd&objecttitle=" + unique("hd"));
        }
        GameRun.onMain(() -> {
            if (Main.getProfile().isLoggedIn()) {
                Main.getProfile().logout();
            }
            Main.getGame().clearAll();
            Main.getProfile().requestLogin(id, PASS, false);
            return null;
        });
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn() && id.equals(Main.getSettings().getDonateId()), 20);
        return id;
    }

    /** The main menu's "Shop &amp; account" opens the hub. */
    static void openHub() throws Exception {
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            Main.getScreens().restart();
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 10);
        pressWhenShown(Strings.SHOP_AND_ACCOUNT.get(), 10);
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof DonateScreen, 10);
    }

    static void openScreen(String button, Class<?> screen) throws Exception {
        pressWhenShown(button, 10);
        GameRun.waitFor(() -> screen.isInstance(Main.getScreens().getScreen()), 10);
    }

    /** Opens the sticker shop's "All" pack and presses Buy on one set. */
    static void buyStickerSet(String set) throws Exception {
        openScreen(Strings.STICKERS_SHOP.get(), StickerCatalogScreen.class);
        openScreen("All", ProgressScreen.class);
        pressWhenShown(set, 10);
        pressWhenShown(Strings.BUY.getText(), 10);
    }

    private static void waitShown(java.util.function.BooleanSupplier condition, int seconds) throws Exception {
        try {
            GameRun.waitFor(condition, seconds);
        } catch (AssertionError e) {
            throw new AssertionError("balance " + GameRun.onMain(() -> Main.getProfile().getBalance()) + ", shown:\n"
                    + GameRun.onMain(() -> shown()), e);
        }
    }

    @Test
    void hubShowsTheBalanceItsLogAndThePrices() throws Exception {
        loggedInAccount(1);
        openHub();
        GameRun.waitFor(() -> shown().contains("250"), 10);
        openScreen(Strings.BALANCE_LOG_TITLE.get(), BalanceLogScreen.class);
        GameRun.waitFor(() -> shown().contains(Strings.BALANCE_LOG_9.get()) && shown().contains("-250"), 10);
        openHub();
        openScreen(Strings.PRICES_TITLE.get(), PricesPage.class);
        GameRun.waitFor(() -> shown().contains(String.valueOf(Main.getCatalog().getNickSkinCreate()))
                && shown().contains(String.valueOf(Main.getCatalog().getClanSkinCreate())), 10);
        assertEquals(250, GameRun.onMain(() -> Main.getCatalog().getNickSkinHdCreate()));
    }

    @Test
    void theBalanceLogIsReadAgainWhenItOpens() throws Exception {
        String id = loggedInAccount(0);
        // A purchase made elsewhere after this login.
        post("action=create&id=" + id + "&pass=" + PASS + "&objecttype=nickskinhd&objecttitle=" + unique("hd"));
        openHub();
        openScreen(Strings.BALANCE_LOG_TITLE.get(), BalanceLogScreen.class);
        GameRun.waitFor(() -> shown().contains("-250"), 10);
    }

    @Test
    void eachShopScreenOpensFromItsHubButton() throws Exception {
        loggedInAccount(0);
        Object[][] buttons = {{Strings.USER_ACCOUNT_TITLE.get(), CollectionScreen.class}, {Strings.YOUR_ACHIEVEMENTS.get(), AchievementsScreen.class},
                {Strings.SKIN_HD_TITLE.get(), SkinEditPage.class}, {Strings.CLAN_TITLE.get(), ClanPurchasingScreen.class}};
        for (Object[] button : buttons) {
            openHub();
            openScreen((String) button[0], (Class<?>) button[1]);
            Thread.sleep(500);
            assertTrue(((Class<?>) button[1]).isInstance(GameRun.onMain(() -> Main.getScreens().getScreen())));
        }
    }

    @Test
    void stickerSetBoughtIsChargedAndListedAndSellingNeedsPremium() throws Exception {
        String id = loggedInAccount(0);
        openHub();
        buyStickerSet("Set 1");
        waitShown(() -> shown().contains(Strings.ITEM_PURCHASED.get()) && "440".equals(Main.getProfile().getBalance()), 20);
        assertTrue(post("action=list&id=" + id + "&pass=" + PASS).contains("\"Set 1\""));

        // Selling from the account's list is kept for premium players, which no top-up here makes.
        openHub();
        openScreen(Strings.USER_ACCOUNT_TITLE.get(), CollectionScreen.class);
        GameRun.waitFor(() -> shown().contains("Set 1"), 10);
        GameRun.onMain(() -> {
            press(deleteButton());
            return null;
        });
        pressWhenShown(Strings.YES.get(), 10);
        GameRun.waitFor(() -> shown().contains(Strings.ONLY_FOR_PREMIUMS.get()), 10);
        assertEquals("440", GameRun.onMain(() -> Main.getProfile().getBalance()));
    }

    /** The account list's sticker-set delete button, the one row button of its size (64). */
    private static IconButton deleteButton() {
        IconButton found = null;
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : UiSteps.actors()) {
            if (actor instanceof IconButton && actor.getWidth() == 64 && actor.getHeight() == 64 && actor.getListeners().size > 0) {
                found = (IconButton) actor;
            }
        }
        return found;
    }

    @Test
    void nickHdAndClanSkinsFromAChosenFileAreCroppedUploadedAndCharged() throws Exception {
        // Hub button, screen, its skin row, its picture field, price.
        Object[][] kinds = {{Strings.SKIN_TITLE.get(), SkinEditScreen.class, Strings.SKIN_TITLE.get(), "skinTexture", 100},
                {Strings.SKIN_HD_TITLE.get(), SkinEditPage.class, Strings.SKIN_HD_TITLE_SHORT.getText(), "texture", 250},
                {Strings.CLAN_TITLE.get(), ClanPurchasingScreen.class, Strings.SKIN_TITLE.get(), "texture", 200}};
        for (Object[] kind : kinds) {
            String id = loggedInAccount(0);
            openHub();
            openScreen((String) kind[0], (Class<?>) kind[1]);
            Field picture = ((Class<?>) kind[1]).getDeclaredField((String) kind[3]);
            Field nickField = ((Class<?>) kind[1]).getDeclaredField("nickField");
            pickPicture((String) kind[2], () -> get(picture) != null);
            String nick = unique("nk");
            GameRun.onMain(() -> {
                ((TextInputField) nickField.get(Main.getScreens().getScreen())).setText(nick);
                return null;
            });
            pressWhenShown(Strings.BUY.getText(), 10);
            String left = String.valueOf(500 - (Integer) kind[4]);
            waitShown(() -> shown().contains(Strings.ITEM_PURCHASED.get()) && left.equals(Main.getProfile().getBalance()), 20);
            String login = post("action=list&id=" + id + "&pass=" + PASS);
            assertTrue(login.contains("\"" + nick + "\"") && !login.contains("\"skin\":0"), login);
        }
    }

    /** Presses the picture row, picks a file in the stood-in chooser and confirms its preview. */
    private static void pickPicture(String row, java.util.function.BooleanSupplier picked) throws Exception {
        DesktopHandler chooser = chooserGiving(png());
        try {
            pressWhenShown(row, 10);
            GameRun.waitFor(() -> find(PreviewDialog.class) != null, 10);
            GameRun.onMain(() -> {
                press(UiSteps.buttonIn(find(PreviewDialog.class), Strings.OK.get()));
                return null;
            });
            waitShown(picked, 10);
        } finally {
            setDesktopHandler(chooser);
        }
    }

    /** The shown icon button that draws this picture (the HD icon of an account's nick row, a favourite star), or null. */
    private static IconButton icon(GameTexture picture) {
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : UiSteps.actors()) {
            if (actor instanceof IconButton && ((IconButton) actor).getTexture() == picture.getRegion().getTexture()) {
                return (IconButton) actor;
            }
        }
        return null;
    }

    @Test
    void anOwnedNickSkinIsMarkedFavouriteEditedAndUpgradedToHdFromItsRowsInTheAccount() throws Exception {
        String id = loggedInAccount(0);
        openHub();
        openScreen(Strings.SKIN_TITLE.get(), SkinEditScreen.class);
        pickPicture(Strings.SKIN_TITLE.get(), () -> ((SkinEditScreen) Main.getScreens().getScreen()).skinTexture != null);
        String nick = unique("up");
        GameRun.onMain(() -> {
            ((SkinEditScreen) Main.getScreens().getScreen()).nickField.setText(nick);
            return null;
        });
        pressWhenShown(Strings.BUY.getText(), 10);
        waitShown(() -> "400".equals(Main.getProfile().getBalance()), 20);
        openHub();
        openScreen(Strings.USER_ACCOUNT_TITLE.get(), CollectionScreen.class);
        // Its row opens its page, whose star marks it a favourite.
        openScreen(nick, SkinEditScreen.class);
        GameRun.onMain(() -> {
            press(icon(GameTexture.DONATE_FAVOURITE_SKIN_OFF));
            return null;
        });
        GameRun.waitFor(() -> {
            try {
                return post("action=list&id=" + id + "&pass=" + PASS).matches("(?s).*\"" + nick + "\":\\{[^}]*\"favourites\":true.*");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10);
        // A new picture chosen on its page is uploaded as an edit.
        pickPicture(Strings.SKIN_TITLE.get(), () -> ((SkinEditScreen) Main.getScreens().getScreen()).skinTexture != null);
        pressWhenShown(Strings.APPLY.getText(), 10);
        waitShown(() -> "380".equals(Main.getProfile().getBalance()), 20);
        openHub();
        openScreen(Strings.USER_ACCOUNT_TITLE.get(), CollectionScreen.class);
        GameRun.waitFor(() -> icon(GameTexture.DONATE_UPGRAFE_TO_HD_ICON) != null, 10);
        GameRun.onMain(() -> {
            press(icon(GameTexture.DONATE_UPGRAFE_TO_HD_ICON));
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof SkinUpgradeScreen, 10);
        pickPicture(Strings.SKIN_HD_TITLE_SHORT.get(), () -> ((SkinUpgradeScreen) Main.getScreens().getScreen()).hdTexture != null);
        pressWhenShown(Strings.APPLY.getText(), 10);
        waitShown(() -> "230".equals(Main.getProfile().getBalance()), 20);
        assertTrue(post("action=list&id=" + id + "&pass=" + PASS).matches("(?s).*\"" + nick + "\":\\{[^}]*\"hd\":true.*"));
    }

    private static Object get(Field field) {
        try {
            return field.get(Main.getScreens().getScreen());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void purchasesTheBalanceDoesNotCoverAreRefused() throws Exception {
        loggedInAccount(2);
        assertEquals("0", GameRun.onMain(() -> Main.getProfile().getBalance()));
        openHub();
        // The server refuses a sticker set and says why.
        buyStickerSet("Set 3");
        waitShown(() -> shown().contains("Not enough money"), 20);
        // The nick skin screen checks the balance itself (its last check) and sends nothing.
        openHub();
        openScreen(Strings.SKIN_TITLE.get(), SkinEditScreen.class);
        pressWhenShown(Strings.BUY.getText(), 10);
        GameRun.waitFor(() -> shown().contains(Strings.NOT_ENOUGH_MONEY.getText()), 10);
        assertEquals("0", GameRun.onMain(() -> Main.getProfile().getBalance()));
    }

    @Test
    void topUpOnTheDesktopOpensThePaymentPageWhichAnswersUnpaid() throws Exception {
        String id = loggedInAccount(0);
        openHub();
        GameRun.onMain(() -> {
            Field refill = DonateScreen2.class.getDeclaredField("refillButton");
            refill.setAccessible(true);
            press((IconButton) refill.get(Main.getScreens().getScreen()));
            return null;
        });
        waitShown(() -> find(CoinShopDialog.class) != null && shown().contains(Strings.BALANCE_REFILL.get()), 10);
        // The desktop has no store, so the purchase goes to the payment page, opened in the browser.
        pressWhenShown(Strings.BUY.getText(), 10);
        java.util.concurrent.BlockingQueue<String> opened = new java.util.concurrent.LinkedBlockingQueue<>();
        com.badlogic.gdx.Net real = com.badlogic.gdx.Gdx.net;
        com.badlogic.gdx.Gdx.net = (com.badlogic.gdx.Net) Proxy.newProxyInstance(com.badlogic.gdx.Net.class.getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.Net.class}, (proxy, method, args) -> method.getName().equals("openURI")
                        ? opened.add((String) args[0]) : method.invoke(real, args));
        try {
            pressWhenShown(Strings.OPEN_XSOLLA_SITE.get(), 10);
            String page = opened.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(page != null && page.endsWith("&id=" + id), String.valueOf(page));
            try (java.io.InputStream in = new java.net.URL(page).openStream()) {
                assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("unpaid"));
            }
        } finally {
            com.badlogic.gdx.Gdx.net = real;
        }
        assertEquals("500", value(post("action=balance&id=" + id + "&pass=" + PASS), "balance"));
    }

    /** The hub's refresh button reads the balance again with the account's password. */
    @Test
    void theRefreshButtonReadsTheBalanceAgain() throws Exception {
        String id = loggedInAccount(0);
        openHub();
        // A purchase made elsewhere after this login.
        post("action=create&id=" + id + "&pass=" + PASS + "&objecttype=nickskinhd&objecttitle=" + unique("hd"));
        GameRun.onMain(() -> {
            press(((DonateScreen2) Main.getScreens().getScreen()).refreshButton);
            return null;
        });
        GameRun.waitFor(() -> "250".equals(Main.getProfile().getBalance()), 10);
    }

    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xff000000 | x * 4 << 16 | y * 4 << 8);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Stands in for the desktop file chooser: the chosen file's bytes, as the chooser hands them on; returns the real handler. */
    private static DesktopHandler chooserGiving(byte[] bytes) throws Exception {
        DesktopHandler real = Main.getDesktopHandler();
        setDesktopHandler((DesktopHandler) Proxy.newProxyInstance(DesktopHandler.class.getClassLoader(),
                new Class<?>[] {DesktopHandler.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("getSkinData")) {
                        return method.invoke(real, args);
                    }
                    DataHolder chosen = new DataHolder();
                    chosen.setData(bytes);
                    chosen.setLoaded(true);
                    return chosen;
                }));
        return real;
    }

    private static void setDesktopHandler(DesktopHandler handler) throws Exception {
        Field instance = Main.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Field field = Main.class.getDeclaredField("desktopHandler");
        field.setAccessible(true);
        field.set(instance.get(null), handler);
    }
}
