/*
 * Modal overlay that lists every input action with two rebindable slots. The slots sit in a
 * scrollable table between a title bar and a bottom bar with a back button. The dialog holds the
 * pending capture state that BindKeyAction fills and that KeyCaptureListener, ResetBindingsAction
 * and cancelPending clear; a new capture always calls cancelPending first, so at most one
 * KeyCaptureListener is registered. Closing through the dimmer or the back button goes through
 * remove(), which cancels the capture and gives scroll focus back to the settings screen.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.EnumMap;
import java.util.Map;

import pw.mirivia.app.Main;
import pw.mirivia.input.InputAction;
import pw.mirivia.input.KeyBindings;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class KeybindDialog extends Group {

    private final OrthographicCamera camera = Main.getWorld().getCamera();
    private TextLabel titleWindow;
    private TextLabel backButton;
    private TextLabel resetButton;
    private IconButton middleWindow;
    private IconButton bottomWindow;
    private IconButton dimmer;
    private ScrollPane scrollPane;
    private Table bindingTable;

    /**
     * Maps each action to its two slot buttons; it is refilled with the table and read by
     * refreshBindingButtons.
     */
    private final Map<InputAction, TextLabel[]> bindingButtons = new EnumMap<>(InputAction.class);
    /**
     * Pending capture state shared with BindKeyAction and KeyCaptureListener; pendingAction and
     * pendingButton are null when no capture is running, while pendingIndex keeps its last value.
     */
    InputAction pendingAction;
    int pendingIndex;
    TextLabel pendingButton;
    /**
     * Overlay listener of the running capture, or null when none is running.
     */
    KeyCaptureListener keyListener;

    public KeybindDialog() {
        clear();

        float windowWidth = 880;
        // Left edge of the 880-wide window centered on the camera's x: 880 / 2 = 440.
        float leftX = camera.position.x - 440;

        // Title bar (top)
        titleWindow = new TextLabel(Strings.KEYBIND_TITLE.getText(), FontStyle.MENU, 40, Color.WHITE, GameTexture.WINDOW1.getRegion(),
                leftX, camera.viewportHeight - GameTexture.WINDOW1.getRegion().getRegionHeight() - 20);
        titleWindow.setWidth(windowWidth);

        // Back button area (bottom)
        bottomWindow = new IconButton(GameTexture.WINDOW3.getRegion(), leftX, 20);
        bottomWindow.setWidth(windowWidth);

        // Content area (middle)
        middleWindow = new IconButton(GameTexture.WINDOW2.getRegion(), leftX, bottomWindow.getY(2));
        middleWindow.setWidth(windowWidth);
        // The middle panel fills the gap from its own bottom up to the title bar's y.
        middleWindow.setHeight(titleWindow.getY() - middleWindow.getY());

        // Dimmer
        dimmer = new IconButton(GameTexture.GLOW.getRegion(), -5000, -5000);
        // Offset to -5000 and widened by 10000 in each direction, so the black dimmer covers the
        // viewport with a wide margin; a click on it closes the dialog.
        dimmer.setSize(camera.viewportWidth + 10000, camera.viewportHeight + 10000);
        dimmer.setColor(Color.BLACK);
        dimmer.addListener(new DialogCloseListener(this));

        // The dimmer is added first, so it draws behind the panels, and clicks that land on a
        // panel are hit-tested there first.
        this.addActor(dimmer);
        this.addActor(titleWindow);
        this.addActor(middleWindow);
        this.addActor(bottomWindow);

        titleWindow.addListener(new NoOpClickListenerA(this));
        middleWindow.addListener(new NoOpClickListenerB(this));
        bottomWindow.addListener(new NoOpClickListenerC(this));
        // Dragging the title bar moves the whole dialog.
        titleWindow.addListener(new DialogDragListener(this));

        // Binding table
        bindingTable = new Table();
        bindingTable.top().left();
        rebuildBindingTable();

        // Scrollpane
        final var skin = new Skin();
        // The skin only wraps the knob region into a drawable for the scroll style.
        skin.add("vScrollKnob", GameTexture.KNOB.getRegion());
        final var style = new ScrollPane.ScrollPaneStyle();
        style.vScrollKnob = skin.getDrawable("vScrollKnob");

        scrollPane = new ScrollPane(bindingTable, style);
        // The pane is 800 wide, centered on the camera, from y 160 up to the viewport height minus
        // 91; it scrolls only vertically and its bar stays shown.
        scrollPane.setBounds(camera.position.x - 400, 160, 800, camera.viewportHeight - 251);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setScrollingDisabled(true, false);
        this.addActor(scrollPane);

        // Back button
        backButton = new TextLabel(Strings.BACK.getText(), FontStyle.MENU, 60, Color.WHITE, GameTexture.AVERAGE_BLUE_BUTTON.getRegion(),
                camera.position.x - GameTexture.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                bottomWindow.getY() + 30);
        // The back button closes through remove(), the same path as the dimmer.
        backButton.setPressAction(new CloseDialogAction(this));
        this.addActor(backButton);
    }

    /**
     * Clears and refills the table: a hint row spanning three columns, then one row per
     * InputAction with its name and two slot buttons, then a reset button row. Each slot button
     * starts with the current key name and gets a BindKeyAction for its action and index.
     */
    private void rebuildBindingTable() {
        bindingTable.clear();
        bindingButtons.clear();

        // Hint
        WrappedLabel hintLabel = new WrappedLabel(Strings.KEYBIND_HINT.getText(), FontStyle.MENU, 24, Palette.TONE_06, 0, 0);
        bindingTable.add(hintLabel).colspan(3).align(Align.left).width(760).padTop(10).padBottom(10);
        bindingTable.row();

        InputAction[] actions = InputAction.values();
        for (InputAction action : actions) {
            WrappedLabel label = new WrappedLabel(action.getActionName(), FontStyle.MENU, 30, Palette.TONE_06, 0, 0);

            TextLabel[] buttons = new TextLabel[2];
            bindingTable.add(label).align(Align.left).width(440).padTop(8).padRight(10);

            for (int i = 0; i < 2; i++) {
                final int index = i;
                final InputAction act = action;
                TextLabel button = new TextLabel("", FontStyle.MENU, 30, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
                button.setSize(150, 56);

                int keyCode = getBindingKeycode(action, i);
                setButtonText(button, keyCode);

                button.setPressAction(new BindKeyAction(this, act, index, button));

                buttons[i] = button;
                bindingTable.add(button).align(Align.right).width(165).height(56).padTop(8);
            }

            bindingButtons.put(action, buttons);
            bindingTable.row();
        }

        // Reset button
        resetButton = new TextLabel(Strings.KEYBIND_RESET.getText(), FontStyle.MENU, 28, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
        resetButton.setSize(540, 64);
        resetButton.setPressAction(new ResetBindingsAction(this));
        bindingTable.add(resetButton).colspan(3).width(540).height(64).padTop(25).padBottom(15);
        bindingTable.row();
    }

    /**
     * Stops the running capture: it unregisters the overlay listener and puts the current
     * binding's name back on the button that showed the press prompt. With nothing pending it only
     * sets the fields to null again.
     */
    void cancelPending() {
        removeKeyListener();
        if (pendingButton != null && pendingAction != null) {
            setButtonText(pendingButton, getBindingKeycode(pendingAction, pendingIndex));
        }
        pendingAction = null;
        pendingButton = null;
    }

    /**
     * Does nothing when no listener is set; otherwise it removes the listener from the overlay and
     * nulls the field, so repeated calls have no further effect.
     */
    void removeKeyListener() {
        if (keyListener != null) {
            Main.getOverlay().removeInputProcessor(keyListener);
            keyListener = null;
        }
    }

    /**
     * Rewrites the text of every slot button from the saved bindings; it runs after a binding is
     * set, cleared or reset.
     */
    void refreshBindingButtons() {
        for (var entry : bindingButtons.entrySet()) {
            TextLabel[] buttons = entry.getValue();
            for (int i = 0; i < buttons.length; i++) {
                int keyCode = getBindingKeycode(entry.getKey(), i);
                setButtonText(buttons[i], keyCode);
            }
        }
    }

    /**
     * Returns the keycode in the given slot of the action's array from settings; the dialog passes
     * index 0 or 1.
     */
    private static int getBindingKeycode(InputAction action, int index) {
        return Main.getSettings().getKeyBindings().getBindingKeycodes(action)[index];
    }

    /**
     * Names of six or more characters use font size 24, and names of five or fewer use 30.
     */
    private static void setButtonText(TextLabel button, int keyCode) {
        String name = KeyBindings.getKeyName(keyCode);
        button.setText(name);
        button.setFontSize(name.length() > 5 ? 24 : 30);
    }

    // Keys that cannot be bound to an action
    static boolean isReservedKey(int keyCode) {
        // Escape and Back are caught earlier by KeyCaptureListener as cancel keys; the other keys
        // listed here are only ignored.
        switch (keyCode) {
            case Input.Keys.BACK:
            case Input.Keys.ENTER:
            case Input.Keys.GRAVE:
            case Input.Keys.MENU:
            case Input.Keys.ESCAPE:
            case Input.Keys.NUMPAD_ENTER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Cancels any capture first, so the overlay listener does not outlive the dialog. The stage is
     * read before super.remove(), which detaches the group so getStage() returns null. It then
     * gets scroll focus on the settings screen's options scroll, if that screen exists and is on a
     * stage.
     */
    @Override
    public boolean remove() {
        cancelPending();
        final var saveStage = getStage();
        final boolean removed = super.remove();
        final SettingsScreen settings;
        if (saveStage != null
                && (settings = Main.getGame().getSettingsScreen()) != null
                && settings.getStage() != null) {
            saveStage.setScrollFocus(settings.getOptionsScroll());
        }
        return removed;
    }

    public ScrollPane getScrollPane() {
        return scrollPane;
    }
}
