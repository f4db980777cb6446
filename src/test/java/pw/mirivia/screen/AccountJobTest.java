package pw.mirivia.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.UiSteps.button;
import static pw.mirivia.UiSteps.find;
import static pw.mirivia.UiSteps.post;
import static pw.mirivia.UiSteps.press;
import static pw.mirivia.UiSteps.pressWhenShown;
import static pw.mirivia.UiSteps.shown;
import static pw.mirivia.UiSteps.shownIn;
import static pw.mirivia.UiSteps.value;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.GameSettings;
import pw.mirivia.app.Main;
import pw.mirivia.donate.ShopScreen;
import pw.mirivia.menu.MainMenuScreen;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.popup.JailDialog;
import pw.mirivia.ui.popup.LibraryPanel;
import pw.mirivia.ui.popup.MessageDialog2;

/** The account: first run and registration, login with id and password, logout, the saved logins. */
class AccountJobTest {

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 1000000;
    }

    private static void loggedOut() throws Exception {
        GameRun.onMain(() -> {
            if (Main.getProfile().isLoggedIn()) {
                Main.getProfile().logout();
            }
            Main.getGame().clearAll();
            return null;
        });
    }

    /** Logged out, types the id and password into the login dialog and presses its Enter. */
    private static void logInFromTheDialog(String id, String password) throws Exception {
        loggedOut();
        GameRun.onMain(() -> {
            LoginDialog dialog = Main.getGame().showMenu();
            dialog.toFront();
            dialog.donateField.setText(id);
            dialog.passwordField.setText(password);
            return null;
        });
        pressWhenShown(Strings.ENTER.getText(), 10);
    }

    /** Types into the shown prompt's field and submits it, as Enter or its OK does. */
    private static MessageDialog2 answerPrompt(MessageDialog2 previous, String text) throws Exception {
        GameRun.waitFor(() -> find(MessageDialog2.class) != null && find(MessageDialog2.class) != previous
                && find(RegistrationDialog.class) == null, 20);
        return GameRun.onMain(() -> {
            MessageDialog2 prompt = find(MessageDialog2.class);
            prompt.getContentLabel().setText(text);
            prompt.getContentLabel().submit();
            return prompt;
        });
    }

    @Test
    void signUpRunsFirstRunAndRegistersAnAccountThatLogsIn() throws Exception {
        loggedOut();
        GameRun.onMain(() -> {
            Main.getScreens().restart();
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 10);
        boolean eulaAccepted = GameRun.onMain(() -> Main.getSettings().isEulaAccepted());
        GameRun.onMain(() -> Main.getGame().showMenu());
        pressWhenShown(Strings.SIGN_UP.getText(), 10);
        pressWhenShown(Strings.YES.getText(), 10);
        if (!eulaAccepted) {
            // The licence comes first; its acceptance sends the first run, whose "new user" offers
            // the registration again.
            pressWhenShown("I agree", 10);
            GameRun.waitFor(() -> Main.getSettings().isFirstRunChecked() && find(RegistrationDialog.class) != null, 20);
            pressWhenShown(Strings.YES.getText(), 10);
        }
        String master = unique("master");
        MessageDialog2 namePrompt = answerPrompt(null, master);
        answerPrompt(namePrompt, "Pass12word");

        GameRun.waitFor(() -> shown().contains(Strings.REGISTRATION_SUCCESSFUL.get()), 20);
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn(), 20);
        String id = GameRun.onMain(() -> Main.getSettings().getDonateId());
        // The main menu's account panel shows the new account.
        GameRun.waitFor(() -> shown().contains(master) && shown().contains("#" + id), 10);
        String login = post("action=list&id=" + id + "&pass=Pass12word");
        assertEquals("200", value(login, "status"));
        assertEquals(master, value(login, "mastername"));
    }

    /** At start, stored account details log in by the method the user chose ("Fast login" in the settings, as the login dialog does). */
    @Test
    void theStartUpLoginTakesTheMethodTheUserChose() throws Exception {
        String id = value(post("action=register&pass=Start123&mastername=" + unique("start")), "id");
        java.util.List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.badlogic.gdx.ApplicationLogger real = GameRun.onMain(() -> com.badlogic.gdx.Gdx.app.getApplicationLogger());
        com.badlogic.gdx.Gdx.app.setApplicationLogger((com.badlogic.gdx.ApplicationLogger) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.ApplicationLogger.class}, (proxy, method, args) -> {
                    if (method.getName().equals("log") && args.length == 2) {
                        logged.add(args[0] + " " + args[1]);
                    }
                    return method.invoke(real, args);
                }));
        try {
            for (boolean fast : new boolean[] {true, false}) {
                loggedOut();
                GameRun.onMain(() -> {
                    Main.getSettings().setLoginMethod(fast);
                    Main.getSettings().setDonateId(id);
                    Main.getSettings().setDonatePassword("Start123");
                    // The account part the program makes at start; with stored details it logs in.
                    return new pw.mirivia.network.GameScreen();
                });
                String line = (fast ? "loginUser" : "loginUserMorda") + " ok (id=" + id;
                GameRun.waitFor(() -> logged.stream().anyMatch(l -> l.startsWith(line)), 20);
            }
        } finally {
            com.badlogic.gdx.Gdx.app.setApplicationLogger(real);
        }
    }

    @Test
    void masterNamePromptRefusesAnEmptyOrShortName() throws Exception {
        loggedOut();
        GameRun.onMain(() -> {
            RegistrationDialog.promptMasterName();
            return null;
        });
        answerPrompt(null, "");
        GameRun.waitFor(() -> find(JailDialog.class) != null && shownIn(find(JailDialog.class)).contains(Strings.ENTER_MASTER_NAME.get()), 10);
        answerPrompt(null, "abc");
        GameRun.waitFor(() -> find(JailDialog.class) != null && shownIn(find(JailDialog.class)).contains(Strings.MNAME_SHORT.get()), 10);
        assertFalse(GameRun.onMain(() -> shown().contains(Strings.CREATE_PASSWORD.getText())));
    }

    @Test
    void loginWithIdAndPasswordThenLogoutFromTheKey() throws Exception {
        String id = value(post("action=register&pass=Right123&mastername=" + unique("login")), "id");
        logInFromTheDialog(id, "Right123");
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn() && find(LoginDialog.class) == null, 20);
        assertEquals(id, GameRun.onMain(() -> Main.getSettings().getDonateId()));

        GameRun.onMain(() -> {
            Main.getScreens().resetGameAndClear();
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof ShopScreen, 10);
        GameRun.onMain(() -> {
            press(keyIcon());
            return null;
        });
        pressWhenShown(Strings.YES.get(), 10);
        GameRun.waitFor(() -> !Main.getProfile().isLoggedIn(), 10);
    }

    /** The test-skin screen's key icon (74 by 57), which logs out. */
    private static Actor keyIcon() {
        for (Actor actor : Main.getScreens().getScreen().getStage().getActors()) {
            if (actor instanceof IconButton && actor.getWidth() == 74 && actor.getHeight() == 57) {
                return actor;
            }
        }
        throw new AssertionError("no key icon");
    }

    @Test
    void loginDialogRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        String id = value(post("action=register&pass=Right123&mastername=" + unique("wrong")), "id");
        loggedOut();
        String[][] tries = {{"", "Right123", Strings.ENTER_DONATE_ID.getText()}, {id, "", Strings.ENTER_PASSWORD.getText()},
                {id, "Wrong999", Strings.RECOVER_PASS.get()}};
        for (String[] attempt : tries) {
            GameRun.onMain(() -> {
                Main.getGame().clearAll();
                LoginDialog dialog = Main.getGame().showMenu();
                dialog.toFront();
                dialog.donateField.setText(attempt[0]);
                dialog.passwordField.setText(attempt[1]);
                return null;
            });
            pressWhenShown(Strings.ENTER.getText(), 10);
            GameRun.waitFor(() -> shown().contains(attempt[2]), 20);
            assertFalse(GameRun.onMain(() -> Main.getProfile().isLoggedIn()));
        }
    }

    @Test
    void aPasswordWithAnAmpersandAndAPlusLogsIn() throws Exception {
        String id = value(post("action=register&pass=" + java.net.URLEncoder.encode("R&d+123", "UTF-8")
                + "&mastername=" + unique("amp")), "id");
        logInFromTheDialog(id, "R&d+123");
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn() && id.equals(Main.getSettings().getDonateId()), 20);
    }

    /** Saved logins in the old preferences file are moved at start, and the file is emptied so that the next start doesn't move them back. */
    @Test
    void savedLoginsOfTheOldPreferencesFileAreMovedOnce() throws Exception {
        String nick = unique("old");
        GameRun.onMain(() -> {
            Preferences old = Gdx.app.getPreferences("pw.mirivia.users");
            old.putString(nick, "");
            old.flush();
            new GameSettings();
            return null;
        });
        assertTrue(GameRun.onMain(() -> Main.getSettings().getAccountsMap().containsKey(nick)));
        assertFalse(GameRun.onMain(() -> Gdx.files.external("mirivia_data/pw.mirivia.users").readString()).contains(nick));
    }

    @Test
    void savedLoginIsPickedFromTheLibraryAndDeleted() throws Exception {
        String nick = unique("lib");
        GameRun.onMain(() -> {
            // What the game saves when a nick enters play (Config), then another nick in the field.
            Main.getSettings().setUserName(nick);
            Main.getSettings().setPassword("libpass1");
            Main.getSettings().saveUserCredentials();
            Main.getSettings().setUserName("someone");
            Main.getSettings().setPassword("");
            Main.getGame().showSlider();
            return null;
        });
        pressWhenShown(nick, 10);
        GameRun.waitFor(() -> nick.equals(Main.getSettings().getUserName()) && "libpass1".equals(Main.getSettings().getPassword()), 10);

        GameRun.onMain(() -> Main.getGame().showSlider());
        GameRun.waitFor(() -> button(nick) != null, 10);
        GameRun.onMain(() -> {
            Group row = (Group) button(nick);
            press(row.getChildren().peek());
            return null;
        });
        GameRun.waitFor(() -> !Main.getSettings().getAccountsMap().containsKey(nick), 10);
        assertTrue(GameRun.onMain(() -> find(LibraryPanel.class) != null));
    }
}
