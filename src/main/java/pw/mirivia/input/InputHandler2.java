/*
 * Turns libGDX pointer, mouse, keyboard and scroll events into game actions: aiming cursors,
 * camera panning, zoom, pause, chat entry and packets sent through PacketHandler. Pointer events
 * pass through touchDown, touchDragged and touchUp into pressCursor and releaseCursor, which
 * update a per-pointer Cursor and move the shared overlay; mouseMoved also feeds touchDragged.
 * Keys are looked up in the settings' key bindings and run through performAction on press and
 * releaseAction on release, so many actions come in press/release pairs. The chat buffer, whisper
 * target, pause flag and pan-drag state are instance fields shared by these callbacks. Most
 * handlers stop early when the game is not running or is paused.
 */
package pw.mirivia.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.OnscreenKeyboardType;
import com.badlogic.gdx.math.Vector2;

import java.util.Date;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ViewportController;
import pw.mirivia.cell.Blob;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.Config;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.domains.GameMode;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.resources.Strings;
import pw.mirivia.chat.GameHud;

/**
 * As an InputProcessor, each callback's return value tells libGDX whether the event was consumed.
 * The touch callbacks mostly return false, so later processors still see the event, while keyDown
 * in game and keyUp return true.
 */
final class InputHandler2 implements InputProcessor {
    /**
     * Fetched once when the handler is built, so this is the world's camera as it was at
     * construction.
     */
    final OrthographicCamera camera = Main.getWorld().getSquareCamera();
    /**
     * Holds one Cursor per touch pointer, indexed by pointer number. The pointer < 15 guards in
     * the touch callbacks keep every index inside this array.
     */
    private final Cursor[] cursors;
    /**
     * The cursor that updateCursor follows. Only the player branch of pressCursor sets it, and it
     * is cleared by releaseCursor, which pause also calls, and by clearActiveCursor.
     */
    private Cursor activeCursor;
    /**
     * Only openChat's fast-input path changes this. While it is true, keyDown and keyTyped send
     * keys to the chat buffer instead of to game actions.
     */
    private boolean chatOpen;
    /**
     * While true, the pointer callbacks pin the overlay to the camera centre and skip aiming. It
     * is flipped by the TOGGLE_PAUSE action and cleared by resume.
     */
    private boolean paused;
    /**
     * Chat text being composed, shared by keyTyped (editing), keyDown (paste and send) and
     * openChat (display and clearing). keyTyped keeps typed text under 184 minus the CHAT_END
     * suffix length.
     */
    private final StringBuilder sb;
    /**
     * Whisper recipient passed to the HUD chat input. When it is non-null, sending prefixes the
     * message with "!pm" and whisperId.
     */
    private String whisperTarget;
    /**
     * Set by openChat, whose plain-chat callers pass -1. keyDown's paste path reopens as a whisper
     * only when this is 0 or more.
     */
    private int whisperId;
    private boolean active = false;
    /**
     * Pan-mode state. dragging is true from a pointer-0 press until its release, and dragMoved
     * records whether the drag went past one pixel. At release, dragMoved decides between ending a
     * pan and treating the touch as a click.
     */
    private boolean dragging = false;
    private boolean dragMoved = false;
    /**
     * Screen point and camera position at the last drag step. touchDragged measures movement from
     * these and then advances both, so each event applies only the new delta.
     */
    private final Vector2 dragStartScreen = new Vector2();
    private final Vector2 cameraStart = new Vector2();

    /**
     * All cursors are created up front, so cursors[pointer] is non-null for every pointer below
     * 15.
     */
    public InputHandler2() {
        cursors = new Cursor[15];
        for(int i = 0; i < cursors.length; ++i) {
            cursors[i] = new Cursor(this);
        }
        sb = new StringBuilder();
    }

    public final boolean getActive() {
        return active;
    }

    public final void setActive(final boolean x) {
        active = x;
    }

    public final int getWhisperId() {
        return whisperId;
    }

    public final String getWhisperTarget() {
        return whisperTarget;
    }


    /**
     * When a cursor is held, this refreshes it and keeps the overlay on its position; with no
     * active cursor or camera it does nothing.
     */
    final void updateCursor() {
        if(activeCursor != null && camera != null) {
            activeCursor.update();
            Main.getOverlay().moveTo(activeCursor.getPosition().x, activeCursor.getPosition().y);
        }
    }


    /**
     * Returns false only when no Cursor exists at that index. While spectating, only pointer 0
     * counts and the press selects the blob under the point. Otherwise the cursor becomes the
     * active one that updateCursor follows.
     */
    private boolean pressCursor(final int pointer, final float x, final float y) {
        final GameScreen screen;
        if((screen = Main.getScreens().getGameScreen()) != null && screen.isSpectator()) {
            // While spectating, extra fingers are reported as handled but are ignored.
            if(pointer > 0) return true;
            final Cursor cursor;
            if((cursor = cursors[pointer]) == null) return false;
            cursor.setPosition(x, y);
            cursor.setState(CursorState.PRESSED);

            Main.getOverlay().setAiming(true);
            // Locks on the game screen so the blob lookup and listener choice do not interleave
            // with other code that locks the same screen.
            synchronized(Main.getScreens().getGameScreen()) {
                if(cursor == null) return true;
                else if(cursor.getPosition() == null) return true;
                if(screen.getLevel() != null) {
                    // The search uses the cursor position as stored by setPosition, that is, the
                    // screen coordinates passed in.
                    Blob blob = screen.getLevel().findBlobAt(cursor.getPosition().x, cursor.getPosition().y);
                    if(Main.getSettings().isPanMode()) {
                        // No blob selection in pan mode
                        blob = null;
                    }
                    if(blob != null) {
                        // Viruses with texture 1926 in SUPERNOVA cannot be selected
                        boolean isExcludedVirus = false;
                        if(Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA) {
                            if(blob.getType() == CellType.VIRUS && blob.getTextureId() == 1926) {
                                isExcludedVirus = true;
                            }
                        }
                        if(!isExcludedVirus) {
                            // A selectable blob becomes the Config listener and the overlay moves
                            // to its centre. With no selectable blob, the listener is cleared and
                            // the overlay stays on the touch point.
                            Config.setListener(blob);
                            Main.getOverlay().moveTo(blob.getX(), blob.getY());
                        } else {
                            Config.setListener(null);
                            Main.getOverlay().moveTo(cursor.getPosition().x, cursor.getPosition().y);
                        }
                    } else {
                        Config.setListener(null);
                        Main.getOverlay().moveTo(cursor.getPosition().x, cursor.getPosition().y);
                    }
                } else {
                    Gdx.app.error("SetAction", "getLevel() was null, report this to ROOT please");
                }
            }
        } else {
            // Player path: the pressed cursor becomes activeCursor, so updateCursor keeps the
            // overlay following it until release.
            final Cursor cursor;
            if((cursor = cursors[pointer]) == null) return false;

            cursor.setPosition(x, y);
            cursor.setState(CursorState.PRESSED);
            Main.getOverlay().setAiming(true);
            Main.getOverlay().moveTo(cursor.getPosition().x, cursor.getPosition().y);

            activeCursor = cursor;
        }

        return true;
    }


    /**
     * Ends a press on the given pointer. The overlay is moved to the cursor's last position before
     * the cursor is reset; in the other order it would jump to (0, 0). With keyboard flush on and
     * not spectating, aiming stays on and a flush is requested instead.
     */
    private void releaseCursor(final int pointer) {
        final Cursor cursor;
        cursor = cursors[pointer];

        Main.getOverlay().moveTo(cursor.getPosition().x, cursor.getPosition().y);
        final GameScreen screen;
        if((screen = Main.getScreens().getGameScreen()) != null && screen.isSpectator()) {
            Main.getOverlay().setAiming(false);
        } else if(Main.getSettings().isKeyboardFlushEnabled()) {
            Main.getOverlay().requestFlush();
        } else {
            Main.getOverlay().setAiming(false);
        }

        activeCursor = null;

        // Resetting position and state frees this pointer's slot for its next press.
        cursor.setPosition(0f, 0f);
        cursor.setState(CursorState.RELEASED);
    }

    public final void clearActiveCursor() {
        activeCursor = null;
    }

    /**
     * Acts only in game and for pointers 0 to 14, and returns false on every path, so other
     * processors still receive the touch.
     */
    @Override
    public final boolean touchDown(final int vx, final int vy, final int pointer, final int code) {
        if(Main.getScreens().isInGame() && pointer < 15) {
            // A press with code 0 first dismisses the tip.
            if(code == 0) {
                Main.getGame().hideTip();
            }

            final GameScreen screen;
            if((screen = Main.getScreens().getGameScreen()) != null) {
                screen.getHud().setScrollFocus(null);
            }

            // While paused, only a desktop tap bound to TOGGLE_PAUSE is acted on
            if(paused) {
                if(PlatformUtil.isDesktop() && Main.getOverlay().getMode() == InputMode.MODE_TAP
                        && !Main.getSettings().isJoystick()) {
                    final InputAction tapAction = Main.getSettings().getKeyBindings()
                            .getAction(InputAction.toCustomCode(normalizeButton(code)));
                    if(tapAction == InputAction.TOGGLE_PAUSE) {
                        handleTouchAction(code, screen);
                        return false;
                    }
                }
                // Any other touch while paused only keeps the overlay at the camera centre.
                if(camera != null) {
                    Main.getOverlay().moveTo(camera.position.x, camera.position.y);
                }
                return false;
            }

            // Touch position in viewport coordinates (joystick placement and keyboard closing)
            final float txf = vx / Main.getWorld().getMainScaleX();
            // The y axis is flipped because screen y grows downward and viewport y upward. With
            // viewport height 480 and scale 1, screen y 0 gives tyf 480 and screen y 480 gives 0.
            final float tyf = camera.viewportHeight - vy / Main.getWorld().getMainScaleY();

            // Pan mode: start dragging the camera
            if(Main.getSettings().isPanMode()) {
                // While the on-screen keyboard is up, touches start no pan, and the touch is left
                // to other processors.
                if(Main.getOverlay().isKeyboardActive()) return false;
                if(pointer == 0) {
                    dragging = true;
                    dragStartScreen.set(vx, vy);
                    // These two starting points are what touchDragged measures the pan from.
                    cameraStart.set(camera.position.x, camera.position.y);
                } else if(pointer > 0) {
                    // A second pointer cancels the drag
                    dragging = false;
                }
                return false;
            }

            // Spectators select blobs with a code-0 press. Players either get a joystick at the
            // touch point or, with touch control, aim through pressCursor.
            if(screen != null && screen.isSpectator()) {
                if(code == 0) {
                    pressCursor(pointer, vx, vy);
                }
            } else {
                if(Main.getSettings().isJoystick()) {
                    // Show the joystick at the touch position
                    if(screen != null) {
                        screen.getHud().showJoystickAt(txf, tyf);
                    }
                } else {
                    if(Main.getSettings().isTouchControl()) {
                        pressCursor(pointer, vx, vy);
                    }
                }
            }
            // On mobile in tap mode with Android mouse and joystick both on: codes 0 and 3 run the
            // primary action, or a freeze in SNAKEHERO, and codes 1 and 4 refresh the overlay.
            // Other codes do nothing.
            if(!PlatformUtil.isDesktop()) {
                Main.getOverlay().getMode();
                if(Main.getOverlay().getMode() == InputMode.MODE_TAP && Main.getSettings().isAndroidMouse()
                        && Main.getSettings().isJoystick()) {
                    if(code != 0 && code != 3) {
                        if(code == 1 || code == 4) {
                            Main.getOverlay().refresh();
                        }
                    } else if(Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                        Main.getOverlay();
                        PacketHandler.sendFreeze();
                    } else {
                        Main.getOverlay();
                        InputHandler.pressPrimaryAction();
                    }
                }
            }
            // In tap mode, desktop clicks go through the key bindings in handleTouchAction. Mobile
            // uses fixed codes, pairing 0 with 3 and 1 with 4, as normalizeButton pairs libGDX's
            // LEFT/BACK and RIGHT/FORWARD; code 2 resets zoom.
            if(Main.getOverlay().getMode() == InputMode.MODE_TAP) {
                if(Main.getSettings().isJoystick()) {
                    // Handled above at joystick placement
                } else if(PlatformUtil.isDesktop()) {
                    handleTouchAction(code, screen);
                } else {
                    // Mobile: act on the touched button
                    if(code == 0 || code == 3) {
                        if(Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                            Main.getOverlay();
                            PacketHandler.sendFreeze();
                        } else {
                            Main.getSettings();
                            // With auto-feed second mode, the press sends sendCloseChat instead of
                            // the primary action. touchUp then sends sendRequestRoom for the same
                            // codes, so the two form a pair.
                            if(!Main.getSettings().isAutoFeedWsecondMode()) {
                                Main.getOverlay();
                                InputHandler.pressPrimaryAction();
                            } else {
                                Main.getOverlay();
                                PacketHandler.sendCloseChat();
                            }
                        }
                    } else if(code == 1 || code == 4) {
                        Main.getSettings();
                        Main.getOverlay().refresh();
                    } else if(code == 2) {
                        if(screen != null) {
                            screen.resetZoom();
                        }
                    }
                }
            } else {
                // Outside tap mode, a touch whose tyf is below 300, counted up from the viewport's
                // bottom edge, closes the on-screen keyboard.
                if(tyf < 300) {
                    Main.getOverlay().closeKeyboard();
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Desktop form of the mobile tap branch: the button is normalised and looked up in the key
     * bindings. EJECT_MASS, SPLIT and ZOOM_RESET are handled here in touch form, and any other
     * action goes to performAction as if its bound key were pressed. An unbound button does
     * nothing.
     */
    private void handleTouchAction(final int code, final GameScreen screen) {
        final InputAction action =
            Main.getSettings().getKeyBindings().getAction(InputAction.toCustomCode(normalizeButton(code)));
        if(action == null) return;

        switch(action) {
            case EJECT_MASS:
                // Unlike performAction, the eject binding here sends a freeze in SNAKEHERO, and
                // touchUp answers it with sendUnfreeze.
                if(Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                    Main.getOverlay();
                    PacketHandler.sendFreeze();
                } else {
                    Main.getSettings();
                    if(!Main.getSettings().isAutoFeedWsecondMode()) {
                        Main.getOverlay();
                        InputHandler.pressPrimaryAction();
                    } else {
                        Main.getOverlay();
                        PacketHandler.sendCloseChat();
                    }
                }
                break;
            case SPLIT:
                // A SPLIT click only refreshes the overlay; the SNAKEHERO freeze that
                // performAction does for SPLIT is not applied here.
                Main.getSettings();
                Main.getOverlay().refresh();
                break;
            case ZOOM_RESET:
                if(screen != null) screen.resetZoom();
                break;
            default:
                if(screen != null) performAction(action, screen);
                break;
        }
    }

    /** Maps the back and forward buttons onto the left and right buttons. */
    private static int normalizeButton(final int button) {
        // Other codes pass through unchanged, so a side button shares the binding of its paired
        // main button.
        if(button == Input.Buttons.BACK) return Input.Buttons.LEFT;
        if(button == Input.Buttons.FORWARD) return Input.Buttons.RIGHT;
        return button;
    }

    /**
     * Mirrors touchDown. Pan drags end here, which also happens outside a game because the pan
     * check comes first. In tap mode the release half of each press/release pair is sent.
     */
    @Override
    public final boolean touchUp(final int vx, final int vy, final int pointer, final int code) {
        // Pan mode: end drag or treat as click if no movement occurred
        if(Main.getSettings().isPanMode()) {
            if(pointer == 0 && dragging) {
                // A drag that moved leaves the camera where it was panned and makes that point the
                // overlay target. A drag that did not move becomes a pressCursor at the tap point.
                // dragMoved only needs resetting on the moved path.
                if(dragMoved) {
                    dragging = false;
                    dragMoved = false;
                    Main.getOverlay().setTarget(camera.position.x, camera.position.y);
                } else {
                    // Tap without drag: treat as a click
                    pressCursor(pointer, vx, vy);
                    dragging = false;
                }
                return true;
            }
            return false;
        }

        if(Main.getScreens().isInGame() && pointer < 15) {
            if(paused) {
                if(camera != null) {
                    Main.getOverlay().moveTo(camera.position.x, camera.position.y);
                }
                return false;
            }

            if(Main.getSettings().isTouchControl()) {
                // A lifted finger releases its cursor only with keyboard flush on and outside tap
                // mode. Otherwise the cursor keeps its pressed state.
                if(Main.getSettings().isKeyboardFlushEnabled()
                        && Main.getOverlay().getMode() != InputMode.MODE_TAP) {
                    releaseCursor(pointer);
                }
            }

            if(Main.getOverlay().getMode() == InputMode.MODE_TAP) {
                if(!Main.getSettings().isJoystick()) {
                    if(PlatformUtil.isDesktop()) {
                        // Uses the same lookup as handleTouchAction, so the release matches the
                        // action the press ran.
                        final InputAction action =
                            Main.getSettings().getKeyBindings().getAction(InputAction.toCustomCode(normalizeButton(code)));
                        if(action != null) {
                            switch(action) {
                                // The SNAKEHERO unfreeze pairs with the freeze sent on press. In
                                // auto-feed second mode, sendRequestRoom pairs with the press's
                                // sendCloseChat.
                                case EJECT_MASS:
                                    if(Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                                        Main.getOverlay();
                                        PacketHandler.sendUnfreeze();
                                    } else {
                                        Main.getSettings();
                                        if(Main.getSettings().isAutoFeedWsecondMode()) {
                                            Main.getOverlay();
                                            PacketHandler.sendRequestRoom();
                                        }
                                    }
                                    break;
                                case SPLIT:
                                    // Desktop tap: touchDown acted as the split,
                                    // touchUp has nothing to do
                                    break;
                                case ZOOM_RESET: break;
                                default:
                                    // Any other bound action gets the same release handling as a
                                    // key release.
                                    releaseAction(action);
                            }
                        }
                    } else {
                        // Mobile tap mode
                        if(code == 0 || code == 3) {
                            if(Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                                Main.getOverlay();
                                PacketHandler.sendUnfreeze();
                            } else {
                                Main.getSettings();
                                if(Main.getSettings().isAutoFeedWsecondMode()) {
                                    Main.getOverlay();
                                    PacketHandler.sendRequestRoom();
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /** A cancelled touch ends like a release. */
    @Override
    public final boolean touchCancelled(final int vx, final int vy, final int pointer, final int code) {
        return touchUp(vx, vy, pointer, code);
    }

    /**
     * In pan mode, pointer-0 drags move the camera directly. Otherwise a drag updates the aim
     * angle and, for touch-control or Android-mouse players, presses the cursor again at the new
     * point.
     */
    @Override
    public final boolean touchDragged(final int vx, final int vy, final int pointer) {
        // Pan mode: update camera on drag
        if(Main.getSettings().isPanMode()) {
            if(pointer == 0 && dragging && !Main.getOverlay().isKeyboardActive()) {
                // dx and dy run from the new point back to the start. Dragging left gives a
                // positive dx and moves the camera right, so the world follows the finger.
                final float dx = dragStartScreen.x - vx;
                final float dy = dragStartScreen.y - vy;
                // Movement of more than one pixel on either axis marks the drag as moved, so
                // touchUp will not treat it as a click.
                if(Math.abs(dx) > 1f || Math.abs(dy) > 1f) dragMoved = true;
                // px and py work out to the current pointer position (start minus delta), which
                // becomes the next step's start.
                final float px = dragStartScreen.x - dx;
                final float py = dragStartScreen.y - dy;
                // The screen delta becomes world units by dividing by 1.25 / zoom. At zoom 1 a
                // 25-pixel drag moves the camera 20 units; at zoom 2 it moves 40.
                final float scale = 1.25f / camera.zoom;
                float newX = cameraStart.x + dx / scale;
                // y is subtracted because screen y grows downward while world y grows upward.
                float newY = cameraStart.y - dy / scale;
                // Clamp to arena bounds
                final WorldRenderer wr = Main.getScreens().getWorldRenderer();
                if(wr != null) {
                    // Keeps each axis between -1000 and the arena size plus 1000. In a 5000-wide
                    // arena, newX -1500 gives max(0, -500) - 1000 = -1000, and newX 7000 gives
                    // min(7000, 6000) = 6000.
                    newX = Math.min(Math.max(0f, newX + 1000f) - 1000f, wr.getBounds().getWidth() + 1000f);
                    newY = Math.min(Math.max(0f, newY + 1000f) - 1000f, wr.getBounds().getHeight() + 1000f);
                }
                camera.position.y = newY;
                camera.position.x = newX;
                dragStartScreen.y = py;
                dragStartScreen.x = px;
                // The start position takes the clamped value, so pushing against a bound does not
                // build up hidden offset.
                cameraStart.x = newX;
                cameraStart.y = newY;
                return true;
            }
            return false;
        }
        if(Main.getScreens().isInGame() && pointer < 15) {
            if(paused) {
                if(camera != null) {
                    Main.getOverlay().moveTo(camera.position.x, camera.position.y);
                }
                return false;
            }
            // The aim angle is computed from the raw screen point and the window size.
            Main.getOverlay().updateAngle(vx, vy, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            final GameScreen screen = Main.getScreens().getGameScreen();
            // This runs on every drag event, so the pressed cursor keeps up with the finger.
            if((Main.getSettings().isTouchControl() || Main.getSettings().isAndroidMouse())
                    && screen != null && !screen.isSpectator()) {
                pressCursor(pointer, vx, vy);
            }
            if(screen != null && screen.isSpectator() && Main.getSettings().isPanMode()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Converts the mouse point to world coordinates for the hover marker. It then passes the same
     * point to touchDragged as pointer 0, so plain mouse movement also aims.
     */
    @Override
    public final boolean mouseMoved(final int screenX, final int screenY) {
        float llx = Main.getWorld().getMainScaleX();
        float lly = Main.getWorld().getMainScaleY();
        // gameX and gameY are the world coordinates of the visible area's bottom-left corner: the
        // camera centre minus half the zoomed viewport.
        float gameX = camera.position.x - ((float)this.camera.viewportWidth * this.camera.zoom / 2.0F);
        float gameY = camera.position.y - ((float)this.camera.viewportHeight * this.camera.zoom / 2.0F);
        // Screen pixels become viewport units through the main scale, then world units through
        // zoom.
        float x_ = (float)screenX / llx;
        float y_ = (float)screenY / lly;
        x_ *= camera.zoom;
        y_ *= camera.zoom;
        x_ = x_ + gameX;
        // Flips y within the zoomed viewport height, because screen y counts from the top.
        y_ = (float)this.camera.viewportHeight * this.camera.zoom - y_;
        y_ = y_ + gameY;
        WorldRenderer r = Main.getScreens().getWorldRenderer();
        y_ = (float)Math.floor((double)y_);
        x_ = (float)Math.floor((double)x_);
        // Snap to a 10-unit grid, one step lower for negative coordinates
        float snappedX = x_ - x_ % 10.0F;
        // Example: 37 becomes 30. For -37, Java's % keeps the sign, so -37 - (-7) = -30, and the
        // extra step gives -40.
        if(x_ < 0.0F) {
            snappedX -= 10.0F;
        }
        float snappedY = y_ - y_ % 10.0F;
        if(y_ < 0.0F) {
            snappedY -= 10.0F;
        }
        if(r != null) {
            r.setHoverPosition(snappedX, snappedY);
        }
        // Any mouse motion switches the overlay into tap mode.
        Main.getOverlay().setMode(InputMode.MODE_TAP);
        return touchDragged(screenX, screenY, 0);
    }

    /**
     * Works in three stages. Outside a game, only a few global keys are handled. With chat open,
     * every key is used by the chat. Otherwise fixed keys run first, and then the key is looked up
     * in the bindings and passed to performAction.
     */
    @Override
    public final boolean keyDown(final int keycode) {
        if(Main.getScreens() == null) return false;
        final GameScreen screen = Main.getScreens().getGameScreen();
        if(!Main.getScreens().isInGame()) {
            switch(keycode) {
                // These keycodes close the debug tools if they are open, and otherwise pause
                // through the overlay.
                case 4:
                case 111: {
                    if(Main.getDebugTools().isOpen()) {
                        Main.getDebugTools().hide();
                        return true;
                    }
                    Main.getOverlay().pause();
                    break;
                }
                case 66: {
                    // Alt + Enter toggles the chat
                    if(!Gdx.input.isKeyPressed(Input.Keys.ALT_LEFT) && !Gdx.input.isKeyPressed(Input.Keys.ALT_RIGHT)) {
                        if(Main.getScreens().isInGame() && !Main.getSettings().isDisableChat()) {
                            this.openChat(true, -1, null);
                        }
                        break;
                    }
                    // Alt + Enter switches fullscreen and borderless together, then reapplies the
                    // window size.
                    if(Main.getSettings().isFullscreen()) {
                        Main.getSettings().setFullscreen(false);
                        Main.getSettings().setBorderless(false);
                        Main.getWorld();
                        ViewportController.applyWindowSize();
                        break;
                    }
                    Main.getSettings().setFullscreen(true);
                    Main.getSettings().setBorderless(true);
                    Main.getWorld();
                    ViewportController.applyWindowSize();
                    break;
                }
                // Closes the debug tools if open; otherwise opens them, but only when the current
                // screen is not the game screen.
                case 68: {
                    if(Main.getDebugTools().isOpen()) {
                        Main.getDebugTools().hide();
                    } else if(Main.getScreens().getScreen() != Main.getScreens().getGameScreen()) {
                        Main.getDebugTools().open();
                    }
                    return true;
                }
                case 133: {
                    Main.getGame().showMessage("Info test");
                    break;
                }
                default: {
                    break;
                }
            }
            return false;
        }
        // While chat is open, the default branch swallows every key not listed, so game bindings
        // never fire during typing. The listed closing keys break out to openChat(false).
        if(this.chatOpen && screen != null) {
            switch(keycode) {
                case 4:
                case 82:
                case 111:
                    break;
                case 50: {
                    // Ctrl + V pastes the clipboard
                    if(!Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) && !Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT)) {
                        return true;
                    }
                    try {
                        // Line breaks and tabs are removed so the pasted text stays on one line.
                        // Reopening the chat redraws the buffer and keeps any whisper in place.
                        this.sb.append(Gdx.app.getClipboard().getContents().replaceAll("\n", "").replaceAll("\t", ""));
                        if(this.whisperId >= 0) {
                            this.openChat(true, this.whisperId, this.whisperTarget);
                            return true;
                        }
                        this.openChat(true, -1, null);
                        return true;
                    } catch(Exception ex) {
                        // If reading the clipboard fails, a visible error marker is added to the
                        // buffer instead of the paste being dropped silently.
                        Gdx.app.error("Paste error", "Can paste only plain-text! (" + ex.toString() + ")");
                        this.sb.append("*** error ***");
                        if(this.whisperId >= 0) {
                            this.openChat(true, this.whisperId, this.whisperTarget);
                            return true;
                        }
                        this.openChat(true, -1, null);
                        return true;
                    }
                }
                case 66:
                case 160: {
                    String message;
                    // The trimmed message is cut so that, once CHAT_END is added, it is at most
                    // 184 characters. If CHAT_END were 4 long, a 200-character message would be
                    // cut to 180 and sent as 184. An empty message sends nothing, but the chat
                    // still closes.
                    if((message = this.sb.toString().trim()).length() > 184 - Strings.CHAT_END.getText().length()) {
                        message = message.substring(0, 184 - Strings.CHAT_END.getText().length());
                    }
                    if(message.length() != 0) {
                        final String text = message + Strings.CHAT_END.getText();
                        // A whisper goes out through the same chat packet as "!pm", the recipient
                        // id, and the text.
                        if(this.whisperTarget != null) {
                            PacketHandler.sendChat("!pm " + this.whisperId + " " + text);
                            break;
                        }
                        PacketHandler.sendChat(text);
                    }
                    break;
                }
                // With Ctrl held, this closes the chat and adds a fixed local message to the HUD
                // chat; nothing is sent to the server. Without Ctrl the key is swallowed.
                case 131: {
                    if(!Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) && !Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT)) {
                        return true;
                    }
                    this.openChat(false, -1, null);
                    final GameHud hud;
                    if((hud = Main.getScreens().getHud()) != null) {
                        hud.getChat().addServerMessage(7777,
                            "\u2022\u0124\u1eaf\u0163\u023f\u1eed\u00f1\u00e9 \u1e3e\u012f\u1d84\u1eed\u2022",
                            "\u0421\u044a\u0435\u0448\u044c \u0435\u0449\u0451 \u044d\u0442\u0438\u0445 \u043c\u044f\u0433\u043a\u0438\u0445 \u0444\u0440\u0430\u043d\u0446\u0443\u0437\u0441\u043a\u0438\u0445 \u0431\u0443\u043b\u043e\u043a, \u0434\u0430 \u0432\u044b\u043f\u0435\u0439 \u0447\u0430\u044e \u2655\u0160\u20ad\u012c\u0141\u013b\u2122\u2655 \u20ac\u20b4\u20b5\u20b8\u20b9\u20ba\u20bb\u20bc\u20bd\u0141\u2655  ~!@#$%^&*'\"()[]{};:\\|/<>,.\u00a9\u00ae\u2020\u2021 :en",
                            Color.ORANGE, new Date(), 39, 41);
                    }
                    return true;
                }
                // Same as the case above, with a different fixed local message.
                case 132: {
                    if(!Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) && !Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT)) {
                        return true;
                    }
                    this.openChat(false, -1, null);
                    final GameHud hud;
                    if((hud = Main.getScreens().getHud()) != null) {
                        hud.getChat().addServerMessage(0, "root", "**coords:5000,5000 :en",
                            Color.RED, new Date(), 350, 111);
                    }
                    return true;
                }
                default: {
                    return true;
                }
            }
            // Every key that breaks out of the switch closes the chat and counts as handled.
            this.openChat(false, -1, null);
            return true;
        }
        switch(keycode) {
            case 4:
            case 111: {
                if(Main.getDebugTools().isOpen()) {
                    Main.getDebugTools().hide();
                    return true;
                }
                // For a non-spectating player with no game menu open, the key closes an open
                // popup, or else marks a pending pause and pauses. In any other case it closes the
                // current menu and pauses.
                if(Main.getScreens().isInGame() && !Main.getScreens().getGameScreen().isSpectator() && !Main.getGame().gameOpen) {
                    if(Main.getGame().popupOpen) {
                        Main.getGame().closeMenu();
                    } else {
                        Main.getScreens().setPending(true);
                        Main.getOverlay().pause();
                    }
                    return true;
                }
                if(Main.getGame().getCurrentMenu() != null) {
                    Main.getGame().closeMenu();
                }
                Main.getOverlay().pause();
                break;
            }
            case 66: {
                if(!Gdx.input.isKeyPressed(Input.Keys.ALT_LEFT) && !Gdx.input.isKeyPressed(Input.Keys.ALT_RIGHT)) {
                    if(Main.getScreens().isInGame() && !Main.getSettings().isDisableChat()) {
                        this.openChat(true, -1, null);
                    }
                    break;
                }
                if(Main.getSettings().isFullscreen()) {
                    Main.getSettings().setFullscreen(false);
                    Main.getSettings().setBorderless(false);
                    Main.getWorld();
                    ViewportController.applyWindowSize();
                    break;
                }
                Main.getSettings().setFullscreen(true);
                Main.getSettings().setBorderless(true);
                Main.getWorld();
                ViewportController.applyWindowSize();
                break;
            }
            case 68: {
                if(Main.getDebugTools().isOpen()) {
                    Main.getDebugTools().hide();
                } else {
                    Main.getDebugTools().open();
                }
                return true;
            }
            case 160: {
                if(Main.getScreens().isInGame() && !Main.getSettings().isDisableChat()) {
                    this.openChat(true, -1, null);
                }
                break;
            }
            default: {
                break;
            }
        }
        // Without a game screen, bindings are skipped but the key still counts as handled.
        if(screen == null) {
            return true;
        }
        // Keycode 17 always resets zoom, whatever the bindings say.
        if(keycode == 17) {
            screen.resetZoom();
            return true;
        }
        // Keys that only break out of the switch above also reach this lookup, so a key that is
        // both handled above and bound runs both.
        this.performAction(Main.getSettings().getKeyBindings().getAction(keycode), screen);
        return true;
    }

    /**
     * Press half of each bound action; a null action does nothing. Several branches depend on the
     * session's game mode. Actions that have release behaviour have a matching case in
     * releaseAction.
     */
    private void performAction(final InputAction action, final GameScreen screen) {
        if(action == null) return;
        switch(action) {
            case EJECT_MASS:
                // Unlike handleTouchAction, this does not check for SNAKEHERO. In auto-feed second
                // mode it sends sendCloseChat, which releaseAction pairs with sendRequestRoom.
                if(!Main.getSettings().isAutoFeedWsecondMode()) {
                    Main.getOverlay();
                    InputHandler.pressPrimaryAction();
                } else {
                    Main.getOverlay();
                    PacketHandler.sendCloseChat();
                }
                break;
            case SPLIT:
                // In SNAKEHERO the split key sends a freeze, and releaseAction sends the unfreeze
                // on key up. In other modes it refreshes the overlay.
                if(Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                    Main.getOverlay();
                    PacketHandler.sendFreeze();
                }
                else {
                    Main.getOverlay().refresh();
                }
                break;
            case ZOOM_RESET: screen.resetZoom(); break;
            case SPLIT_A: Main.getOverlay(); PacketHandler.sendSkinRequest(); break;
            case SPLIT_S: Main.getOverlay(); PacketHandler.sendRespawn(); break;
            case SPLIT_D: Main.getOverlay(); PacketHandler.sendRequestChallenge(); break;
            case SPLIT_Z: Main.getOverlay(); PacketHandler.sendRequestLeaderboard(); break;
            case EJECT_MASS_MINION: Main.getOverlay(); PacketHandler.sendRequestInfo(); break;
            case MINION_Q:
                // With no teams, the key steps spectating forward and its release steps back
                // through sendSpectatePrev. With teams, it sends sendRequestBans instead.
                if(Main.getServiceHub().getSession().getTeamCount() == 0) {
                    Main.getOverlay(); PacketHandler.sendSpectateNext();
                } else {
                    Main.getOverlay(); PacketHandler.sendRequestBans();
                }
                break;
            case RELEASE_VIRUS:
                // Acts only in VIRUSWARSFFA; releaseAction sends the same request in EGGHUNT.
                if(Main.getServiceHub().getSession().getGameMode() == GameMode.VIRUSWARSFFA) {
                    Main.getOverlay(); PacketHandler.sendRequestScores();
                }
                break;
            case DUAL_SWITCH:
                if(Main.getServiceHub().getSession().getGameMode() == GameMode.DUAL
                        || Main.getServiceHub().getSession().getGameMode() == GameMode.DUAL_ARENA) {
                    Main.getOverlay().beginDrag();
                }
                break;
            case TOGGLE_PAUSE:
                // Toggles only while in game. pause releases cursor 0 and shows the hint; unpause
                // hides the hint.
                if(Main.getScreens().isInGame()) {
                    if(paused) unpause();
                    else pause();
                }
                break;
            case STICKER_MENU:
                Main.getOverlay();
                InputHandler.triggerPrimaryAction();
                break;
            case REMOVE_DEAD_CELLS: screen.getLevel().requestUpdate(); break;
            case SEND_COORDS: PacketHandler.sendCoordinates(); break;
            case TOGGLE_RAY: screen.getHud().togglePopup(); break;
            // Zoom steps of 0.1 match one scroll notch with amountY of ±1 in scrolled; a negative
            // step zooms in.
            case ZOOM_IN: screen.adjustZoom(-1/10f); break;
            case ZOOM_OUT: screen.adjustZoom(1/10f); break;
            // Each sticker key sends its digit. STICKER_0 sends 0, the same value releaseAction
            // sends to clear a sticker.
            case STICKER_1: PacketHandler.sendSetFlag7(1); break;
            case STICKER_2: PacketHandler.sendSetFlag7(2); break;
            case STICKER_3: PacketHandler.sendSetFlag7(3); break;
            case STICKER_4: PacketHandler.sendSetFlag7(4); break;
            case STICKER_5: PacketHandler.sendSetFlag7(5); break;
            case STICKER_6: PacketHandler.sendSetFlag7(6); break;
            case STICKER_7: PacketHandler.sendSetFlag7(7); break;
            case STICKER_8: PacketHandler.sendSetFlag7(8); break;
            case STICKER_9: PacketHandler.sendSetFlag7(9); break;
            case STICKER_0: PacketHandler.sendSetFlag7(0); break;
            default: break;
        }
    }

    /**
     * Every key release is looked up in the bindings and reported as consumed, even while chat is
     * open.
     */
    @Override
    public final boolean keyUp(final int keycode) {
        releaseAction(Main.getSettings().getKeyBindings().getAction(keycode));
        return true;
    }

    private void releaseAction(final InputAction action) {
        if(action == null) return;
        switch(action) {
            case EJECT_MASS:
                if(Main.getSettings().isAutoFeedWsecondMode()) {
                    Main.getOverlay();
                    PacketHandler.sendRequestRoom();
                }
                break;
            case SPLIT:
                if(Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                    Main.getOverlay();
                    PacketHandler.sendUnfreeze();
                }
                break;
            case MINION_Q: Main.getOverlay(); PacketHandler.sendSpectatePrev(); break;
            case RELEASE_VIRUS:
                // Skipped while chat is open, so typing does not trigger it.
                if(Main.getServiceHub().getSession().getGameMode() == GameMode.EGGHUNT && !this.chatOpen) {
                    Main.getOverlay(); PacketHandler.sendRequestScores();
                }
                break;
            // STICKER_0 has no case here, so releasing it sends nothing.
            case STICKER_1:
            case STICKER_2:
            case STICKER_3:
            case STICKER_4:
            case STICKER_5:
            case STICKER_6:
            case STICKER_7:
            case STICKER_8:
            case STICKER_9:
                if(!Main.getSettings().isStickersPermanent()) {
                    // Releasing a sticker key sends value 0, unless stickers are set to stay in the
                    // settings.
                    PacketHandler.sendSetFlag7(0);
                }
                break;
            default: break;
        }
    }

    /**
     * Edits the chat buffer only while in game with chat open; otherwise it returns false so other
     * processors get the character. After each edit, the whole buffer is pushed to the HUD chat
     * input along with the whisper target.
     */
    @Override
    public final boolean keyTyped(final char character) {
        if(!Main.getScreens().isInGame()) return false;
        if(this.chatOpen) {
            if(character == '\b') {
                if(this.sb.length() > 0) {
                    // Ctrl + Backspace removes back to the last space
                    if(Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT)) {
                        // Example: for "hi  there" the last space is at 3, the loop steps over the
                        // space at 2, and setLength(2) leaves "hi". With no space at all, the
                        // buffer is cleared.
                        int lastSpace = sb.lastIndexOf(" ");
                        while(lastSpace > 0 && sb.charAt(lastSpace - 1) == ' ')
                            lastSpace--;
                        if(lastSpace >= 0) {
                            sb.setLength(lastSpace);
                        } else {
                            sb.setLength(0);
                        }
                    } else {
                        // Plain backspace drops the last character; an empty buffer is left as it
                        // is.
                        this.sb.setLength(this.sb.length() - 1);
                    }
                }
            } else {
                final int type = Character.getType(character);
                // Accepts letters, digits, spaces and the listed punctuation and symbol
                // categories, and drops control characters and every other type. The length check
                // uses the same cap as sending, so a character beyond 184 minus CHAT_END's length
                // is ignored.
                if((Character.isLetterOrDigit(character) || Character.isSpaceChar(character) || type
                        == Character.DASH_PUNCTUATION || type == Character.CONNECTOR_PUNCTUATION || type
                        == Character.CURRENCY_SYMBOL || type == Character.OTHER_SYMBOL || type
                        == Character.MATH_SYMBOL || type
                        == Character.MODIFIER_SYMBOL || type == Character.OTHER_PUNCTUATION || type
                        == Character.END_PUNCTUATION || type == Character.START_PUNCTUATION || type
                        == Character.FINAL_QUOTE_PUNCTUATION || type == Character.INITIAL_QUOTE_PUNCTUATION)
                        && sb.length() < 184 - Strings.CHAT_END.getText().length()) {
                    final GameHud hud;
                    if((hud = Main.getScreens().getHud()) != null) {
                        // On the first character of a plain chat, text already in the HUD input is
                        // copied into the buffer, so typing continues from it instead of replacing
                        // it.
                        if(whisperId == -1 && whisperTarget == null) {
                            if(this.sb.length() == 0 && !Objects.equals(hud.getChat().getInput(), "")) {
                                this.sb.append(hud.getChat().getInput());
                            }
                        }
                    }
                    this.sb.append(character);
                }
            }
        } else {
            return false;
        }
        final GameHud hud;
        if((hud = Main.getScreens().getHud()) != null) {
            hud.getChat().setInput(sb.toString(), whisperTarget);
        }
        return true;
    }

    /**
     * Vertical scroll changes zoom by a tenth of the scroll amount. The event counts as consumed
     * only in game.
     */
    @Override
    public final boolean scrolled(final float amountX, final float amountY) {
        if(!Main.getScreens().isInGame()) return false;
        final GameScreen screen;
        if((screen = Main.getScreens().getGameScreen()) != null) {
            screen.adjustZoom(amountY * 0.1f);
        }
        return true;
    }

    public final boolean isChatOpen() {
        return chatOpen;
    }
    /**
     * Opens or closes a plain chat with no whisper.
     */
    public final void requestChat(final boolean open) {
        openChat(open, -1, null);
    }

    /**
     * Needs both the game screen and the HUD; if either is missing, nothing happens. In fast-input
     * mode, the HUD chat line is edited in place through keyTyped. Otherwise, opening shows the
     * platform text-input dialog, whose result goes to ChatTextListener, and chatOpen is left
     * unchanged.
     */
    public final void openChat(final boolean open, final int whisperId, final String whisperTarget) {
        final GameScreen screen;
        if((screen = Main.getScreens().getGameScreen()) == null) return;
        final GameHud hud;
        if((hud = Main.getScreens().getHud()) == null) return;
        // The HUD's egg-hunt flag follows the chat state, so it is set exactly while a chat is
        // being opened and cleared on close.
        hud.eggHuntDisabled = open;
        if(!Main.getSettings().isAutoSpectate()) {
            screen.isSpectator();
        }
        if(open) {
            // The whisper fields are set only on open; closing keeps the last values.
            this.whisperTarget = whisperTarget;
            this.whisperId = whisperId;
            if(hud.getChat() != null) {
                // The whisper target prefix is left out of the length count, or none for a plain chat.
                hud.getChat().setMode(whisperTarget != null ? whisperTarget.length() : 0);
            }
        }
        if(Main.getSettings().isFastChatInput()) {
            this.chatOpen = open;
            if(!PlatformUtil.isIOS()) {
                com.badlogic.gdx.Input input = Gdx.input;
            } else {
                com.badlogic.gdx.Input input = Gdx.input;
            }
            final GameHud inputHud;
            if((inputHud = Main.getScreens().getHud()) != null) {
                // Opening shows the current buffer, which may already hold pasted text. Closing
                // clears both the HUD input and the buffer, so the next chat starts empty.
                if(open && Main.getScreens().isInGame()) {
                    inputHud.getChat().setInput(sb.toString(), whisperTarget);
                    return;
                }
                inputHud.getChat().clearInput();
                sb.setLength(0);
            }
            return;
        }
        if(open) {
            final ChatTextListener listener = new ChatTextListener(this);
            final Input input = Gdx.input;
            input.getTextInput(listener, Strings.ENTER_MESSAGE.getText(), "", "");
        }
    }


    /**
     * Clears the pause flag without hiding the pause hint, unlike unpause.
     */
    public final void resume() {
        paused = false;
    }

    private void unpause() {
        paused = false;
        final GameScreen screen;
        if((screen = Main.getScreens().getGameScreen()) != null) {
            screen.getHud().hidePauseHint();
        }
    }

    /**
     * Sets the flag first so the pointer callbacks ignore input at once. It then releases pointer
     * 0's cursor so aiming stops, and shows the hint.
     */
    private void pause() {
        paused = true;

        if(camera != null) {
            final float pauseX = camera.position.x;
            final float pauseY = camera.position.y;
            releaseCursor(0);
        }

        final GameScreen screen;
        if((screen = Main.getScreens().getGameScreen()) != null && screen.getHud() != null) {
            screen.getHud().showPauseHint();
        }
    }
}
