/*
 * Group that builds a modal panel for one local skin: a dark full-screen backdrop, a title bar
 * with a body and footer panel beneath it, the skin image, a 15-character name field and go-test,
 * buy and delete buttons. The contents are built in toFront, which the constructor queues to the
 * main thread, and act repositions the backdrop and title bar from the world camera each frame.
 * The listener classes read the package-visible skinId, nameField and button fields to save the
 * name, start a test, buy, delete or close, so those fields are shared state between this class
 * and its listeners.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/*
 * Dialog for a local skin: lets the player name it, try it on the skin test server,
 * buy it or delete it.
 * */
public final class SkinTestDialog extends Group {

    /**
     * World camera whose position and viewport size centre the title bar and size the backdrop.
     */
    private OrthographicCamera camera;

    /**
     * Title bar and root panel; the body panel and everything inside it are its descendants, so
     * they move with it.
     */
    private TextLabel window;
    private IconButton window2;

    /**
     * Package-visible so the button listeners can tint and reset them on hover.
     */
    protected TextLabel buyButton;
    protected TextLabel deleteButton;
    protected TextLabel gotestButton;
    private WrappedLabel nameLabel;
    private IconButton lineImage;
    /**
     * Read by the listeners, which always trim its text before storing or passing it on.
     */
    protected TextInputField nameField;

    /**
     * Footer panel, a child of the body panel placed directly below it.
     */
    private IconButton window3Image;

    /**
     * Backdrop behind the panels; clicking it closes the dialog.
     */
    private IconButton glowImage;

    /**
     * An empty value makes the name field start with the placeholder text instead.
     */
    private String defaultName;

    /**
     * toFront is queued through SkinTestDialogShowRunnable to build the contents on the main
     * thread; that build reads skinId and defaultName, which are assigned after the queuing call.
     */
    public SkinTestDialog(String skinId, String defaultName) {
        camera = Main.getWorld().getCamera();
        ThreadUtil.runOnMainThread(new SkinTestDialogShowRunnable(this));
        this.skinId = skinId;
        this.defaultName = defaultName;
    }

    /**
     * Null checks cover frames that run before toFront has created the actors.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        // Re-sized every frame so the backdrop still covers the view after a viewport change.
        if (glowImage != null) {
            glowImage.setPosition(-100f, -100f);
            glowImage.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
        }

        if (window != null) {
            // getRegionWidth returns an int, so the halving is integer division: camera x 640 with
            // a 601-wide region gives 640 - 300 = 340.
            window.setPosition(camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + 220f);
        }

        if (window2 != null) {
            // Relative to the title bar, so a y of -440 with height 440 puts the body's top edge
            // on the title bar's bottom edge.
            window2.setPosition(0f, -440f);
        }

        if (window3Image != null) {
            // Minus its own region height places the footer's top edge on the body's bottom edge.
            window3Image.setPosition(0f, -GameTexture.WINDOW3.getRegion().getRegionHeight());
        }
    }

    /**
     * Builds the whole dialog; clear first removes any earlier children and listeners so a repeat
     * call rebuilds rather than adding a second copy.
     */
    @Override
    public final void toFront() {
        super.toFront();
        this.clear();

        //title bar
        window = new TextLabel(
                Strings.SKIN_TEST_TITLE.get(),
                FontStyle.MENU,
                40f,
                Color.WHITE,
                GameTexture.WINDOW1.getRegion(),
                camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.position.y + 220f
        );


        window2 = new IconButton(
                GameTexture.WINDOW2.getRegion(),
                0f,
                -440f
        );
        // Forced to 440 to match the -440 offset used in act.
        window2.setHeight(440f);

        window3Image = new IconButton(
                GameTexture.WINDOW3.getRegion(),
                0f,
                -GameTexture.WINDOW3.getRegion().getRegionHeight()
        );


        glowImage = new IconButton(
                GameTexture.GLOW.getRegion(),
                -100f,
                -100f
        );
        // Extends 100 past every edge: a 1280 by 720 viewport gives 1480 by 920 starting at -100,
        // -100.
        glowImage.setSize(
                camera.viewportWidth + 200f,
                camera.viewportHeight + 200f
        );
        glowImage.setColor(Color.BLACK);
        // The backdrop is added first so it draws beneath the title bar; the body and footer are
        // nested so their coordinates are relative to their parent.
        this.addActor(glowImage);
        this.addActor(window);
        window.addActor(window2);
        window2.addActor(window3Image);

        // The y of body height minus 40 is 400 with the 440 height; the x given here is replaced
        // by setX below.
        nameLabel = new WrappedLabel(
                Strings.SKIN_TEST_NAME.get() + ":",
                FontStyle.MENU,
                32f,
                Palette.TONE_06,
                (window2.getWidth() / 2) - 50f,
                window2.getHeight() - 40f
        );
        nameLabel.setMaxLines(20);
        nameLabel.setWidth(500f);
        nameLabel.setX(-265f);

        // Starts 30 past the label's right edge and 12 below it: x -265 plus width 500 gives a
        // right edge of 235, so the line starts at 265.
        lineImage = new IconButton(
                GameTexture.LINE.getRegion(),
                nameLabel.getX(Align.right) + 30f,
                nameLabel.getY() - 12f
        );
        lineImage.setWidth(280f);

        // defaultName must not be null, since equals is called on it.
        String nameFieldText = Strings.SKIN_TEST_NAME_DUMMY.get();
        if (!this.defaultName.equals("")) {
            nameFieldText = defaultName;
        }

        nameField = new TextInputField(
                nameFieldText,
                FontStyle.MENU,
                Palette.TONE_02,
                Strings.SKIN_TEST_NAME.get()
        );
        nameField.setSize(310f, 45f);
        // Centred on the underline and resting on it: line x 265 with width 280 has centre 405, so
        // the 310-wide field starts at 250.
        nameField.setPosition(lineImage.getX(Align.center), lineImage.getY(), Align.bottom);
        nameField.setAlignment(Align.center);
        nameField.setTextFieldFilter(new NameLengthFilter(this));


        // The position passed here is later overridden by setX and setY below.
        gotestButton = new TextLabel(
                Strings.SKIN_TEST_GOTEST.get(),
                FontStyle.MENU,
                30f,
                Color.WHITE,
                GameTexture.LIGHT_BLUE_BUTTON.getRegion(),
                (window2.getWidth() / 2) - GameTexture.LIGHT_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                60f
        );
        deleteButton = new TextLabel(
                Strings.SKIN_TEST_DELETE.get(),
                FontStyle.MENU,
                30f,
                Color.WHITE,
                GameTexture.RED_BUTTON.getRegion(),
                (window2.getWidth() / 2) - GameTexture.LIGHT_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                60f
        );

        buyButton = new TextLabel(
                Strings.SKIN_TEST_BUY.get(),
                FontStyle.MENU,
                30f,
                Color.WHITE,
                GameTexture.DARK_GREEN_BUTTON.getRegion()
        );
        buyButton.setSize(350f, 70f);
        buyButton.setPosition(0f, 0f);
        buyButton.setAlign(Align.center);
        // skinId must parse as an int or this throws NumberFormatException; the cached test skin
        // supplies the image.
        Actor skinImage = new IconButton(
                Main.getCache().getTestSkin(Integer.parseInt(skinId))
        );
        skinImage.setSize(350f, 350f);
        // A 350-wide image at half the body width minus 170 sits 5 to the right of centre, with
        // its bottom 20 above the body's bottom.
        skinImage.setPosition((window2.getWidth() / 2) - 170f, 20f);


        gotestButton.setSize(160f, 60f);
        // With the image at y 20 this puts the go-test button at y 0; x is body x 0 plus 420.
        gotestButton.setY(skinImage.getY() - 20f);
        gotestButton.setX(window2.getX() + 420f);

        // y is 20 minus 90, so -70: the buy button hangs below the body over the footer, and since
        // it is added to the body after the footer it draws on top.
        buyButton.setPosition(skinImage.getX(), skinImage.getY() - 90f);

        deleteButton.setSize(160f, 60f);
        deleteButton.setY(skinImage.getY() - 20f);
        // Mirrors the go-test button on the left: x 30, y 0.
        deleteButton.setX(window2.getX() + 30f);

        window2.addActor(skinImage);
        window2.addActor(nameLabel);
        window2.addActor(lineImage);
        window2.addActor(nameField);
        window2.addActor(gotestButton);
        window2.addActor(buyButton);
        window2.addActor(deleteButton);

        // Each listener gets this dialog so it can read skinId and nameField or tint its own
        // button.
        buyButton.addListener(new BuySkinListener(this));

        lineImage.setPressAction(new NoopRunnable(this));

        deleteButton.addListener(new DeleteSkinListener(this));

        gotestButton.addListener(new GoTestSkinListener(this));
        // Clicking the backdrop closes the dialog and saves the typed name for skinId.
        glowImage.addListener(new CloseSkinTestListener(this));

        // The title, body and footer panels get listeners whose clicked bodies are empty.
        window.addListener(new SkinTestTitleNoopListener(this));
        window2.addListener(new SkinTestBodyNoopListener(this));
        window3Image.addListener(new SkinTestDialogNoopListener(this));

    }

    /**
     * Numeric id of the local skin, parsed with Integer.parseInt wherever the cached skin is
     * fetched and used as the settings key by the listeners.
     */
    String skinId;

}
