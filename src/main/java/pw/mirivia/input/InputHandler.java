package pw.mirivia.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.cell.Config;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.domains.GameMode;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.network.PacketHandler;

/**
 * Handles input.
 * Aggregates keyboard, gamepad and touch inputs.
 * Sends cursor updates via {@link PacketHandler} packets.
 * Can be paused and resumed.
 */
public final class InputHandler
{
    private final InputMultiplexer cursorSource;

    private final GestureHandler smoother;

    private final GamepadListener gamepad;
    private final InputHandler2 keyboard;
    private final GestureDetector joystick;

    private final Vector2 target;
    private final Vector2 cursor;
    private float angle;

    private volatile boolean aiming;
    private volatile boolean paused;
    private volatile boolean closing;

    private volatile boolean flushPending;
    private volatile boolean skipNextSync;

    private long lastTapTime;
    private long lastMoveTime;
	private long lastPingTime;

    private int mode;

    /**
     * Initialize a handler and start processing inputs.
     * Creates a gamepad listener if application is running on a desktop platform.
     * Creates a multiplexer to process inputs.
     * Initializes touch input.
     */
    public InputHandler()
    {
        this.smoother = new GestureHandler();
        this.keyboard = new InputHandler2();

        this.joystick = new GestureDetector(
            5.0f,
            0.6f,
            0.5f,
            0.5f,
            this.smoother
        );

        this.cursorSource = new InputMultiplexer();
        this.cursorSource.addProcessor(this.keyboard);
        this.cursorSource.addProcessor((InputProcessor) this.joystick);

        this.target = new Vector2(-1, -1);
        this.cursor = new Vector2(this.target);

        if(PlatformUtil.isDesktop())
        {
            this.gamepad = new GamepadListener();
            Controllers.addListener(this.gamepad);
        }
        else
        {
            this.gamepad = null;
        }

        this.angle = 0;

		this.lastPingTime = System.currentTimeMillis();

        Gdx.input.setCatchKey(4, true);
        Gdx.input.setCatchKey(82, true);
        Gdx.input.setInputProcessor(this.cursorSource);
    }

    /**
     * Add an input processor to process events.
     *
     * @param next Input processor
     */
    public final void addInputProcessor(final InputAdapter next)
    {
        this.cursorSource.removeProcessor(next);
        this.cursorSource.addProcessor(next);
    }

    /**
     * Add an input processor that sees events before every other one (key capture, the console).
     *
     * @param next Input processor
     */
    public final void addKeyListener(final InputAdapter next)
    {
        this.cursorSource.removeProcessor(next);
        this.cursorSource.addProcessor(0, next);
    }

    /**
     * Add a stage to process events.
     *
     * @param stage Stage
     */
    public final void registerStage(final com.badlogic.gdx.scenes.scene2d.Stage stage)
    {
        this.cursorSource.removeProcessor(this.keyboard);
        this.cursorSource.removeProcessor(this.joystick);
        this.cursorSource.removeProcessor(stage);
        this.cursorSource.addProcessor((InputProcessor) stage);
        this.cursorSource.addProcessor(this.keyboard);
        this.cursorSource.addProcessor((InputProcessor) this.joystick);
    }

    /**
     * Remove an input processor from the list.
     *
     * @param next Input processor to remove
     */
    public final void removeInputProcessor(final InputAdapter next)
    {
        this.cursorSource.removeProcessor(next);
    }

    /**
     * Apply buffered input to {@link #target} and send updated
     * target position to server via {@link PacketHandler#sendCursorPosition(float, float)}.
     * <p>
     * Regular updates are throttled to one every 100 ms since
     * {@link #lastTapTime}; a requested flush is handled immediately.
     */
    public final void syncState()
    {
		Config.noop();

		// In this game mode the angle is sent at most about every 30 ms on each sync.
		if(Main.getServiceHub().getServer().getGameMode() == GameMode.SNAKEHERO && (System.currentTimeMillis() - this.lastPingTime > 30))
        {
			PacketHandler.sendZoom(this.angle);
            this.lastPingTime = System.currentTimeMillis();
        }

        if(this.flushPending)
        {
            if(this.aiming)
            {
                Vector2 offset = Config.getCenterSum();
                if(Main.getServiceHub().getServer().getMinionCount() > 0)
                {
                    offset = Config.getTeamCenter();
                }

	            // The target is shrunk to a unit direction from the minion centre when minions
	            // exist, otherwise from the player centre, and then placed 100 units out, so only
	            // the direction counts. A target equal to the centre leaves a zero vector.
	            this.target.x -= offset.x;
	            this.target.y -= offset.y;

	            this.target.nor();

	            this.target.x = offset.x + (this.target.x * 100.0f);
	            this.target.y = offset.y + (this.target.y * 100.0f);

                // After beginDrag the visible cursor keeps the position just sent instead of
                // jumping to the drag origin.
                if(this.skipNextSync)
                {
                    this.skipNextSync = false;
                }
                else
                {
                    this.cursor.set(this.target);
                }

                WorldRenderer world = Main.getScreens().getWorldRenderer();
                if(world != null)
                {
	                // The server expects y measured from the top of the view, so it is flipped
	                // against the view height plus its y offset.
	                PacketHandler.sendCursorPosition(this.target.x, world.getBounds().getHeight() + world.getBounds().getY() - this.target.y);
                }

                this.aiming = false;
            }

            this.flushPending = false;
        }
        else
        {
            if(this.aiming)
            {
                // Without a flush, updates are sent at most once every 100 ms, counted from
                // lastTapTime.
                if (System.currentTimeMillis() - this.lastTapTime > 100L)
                {
                    this.keyboard.updateCursor();

                    if (this.gamepad != null && Main.getSettings().isUseController())
                    {
                        this.gamepad.moveCursor();
                    }

                    if (this.skipNextSync)
                    {
                        this.skipNextSync = false;
                    }
                    else
                    {
                        this.cursor.set(this.target);
                    }

                    WorldRenderer world = Main.getScreens().getWorldRenderer();
                    if (world != null)
                    {
	                    PacketHandler.sendCursorPosition(this.target.x, world.getBounds().getHeight() + world.getBounds().getY() - this.target.y);
                    }

                    // The send time is stored so the 100 ms throttle counts from this update.
                    this.lastTapTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Return cursor position.
     *
     * @return Cursor position
     */

    public final Vector2 getCursorPosition()
    {
        return this.cursor;
    }

    public final void setCursorPosition(final float x, final float y)
    {
        this.cursor.set(x, y);
    }

    /**
     * Return target position.
     *
     * @return Target position
     */

    public final Vector2 getTargetPosition()
    {
        return this.target;
    }

    public final void updateAngle(final float cursorX, final float cursorY, final float screenWidth, final float screenHeight)
	{
		float distX = cursorX - (screenWidth / 2.0f);
		float distY = cursorY - (screenHeight / 2.0f);

		// atan2 gets (x, y) in that order, so the angle is measured from the y axis.
		float mangle = (float)Math.atan2(distX, distY);

		if(Float.isNaN(cursorX))
		{
			return;
		}

		if(Float.isNaN(cursorY))
		{
			return;
		}

		if(Float.isNaN(mangle))
		{
			return;
		}

		this.angle = mangle;
	}

    public final void setTarget(final float x, final float y)
    {
        this.target.set(x, y);
    }

    /**
     * Set coordinates and, if enabled in settings, inform the server of new target position.
     *
     * @param x X coordinate
     * @param y Y coordinate
     */
    public final void moveTo(final float x, final float y)
    {
        if(Main.getSettings().isTapToMove())
        {
            WorldRenderer world = Main.getScreens().getWorldRenderer();
            if(world != null)
            {
                float screenY = world.getBounds().getHeight() + world.getBounds().getY() - y;

                // The place-cell packet is rate limited by the server's move interval; the target
                // is still updated between sends.
                if((System.currentTimeMillis() - Main.getOverlay().lastMoveTime) >= Main.getServiceHub().getServer().getMoveInterval())
                {
	                PacketHandler.sendPlaceCell(x, screenY, Main.getSettings().getTapMoveMode());
                    this.lastMoveTime = System.currentTimeMillis();
                }

                this.target.set(x, y);
            }
        }
        else
        {
            this.target.set(x, y);
        }
    }

    public final long getLastMoveTime()
    {
        return this.lastMoveTime;
    }

    public final boolean isAiming()
    {
        return this.aiming;
    }

    public final void setAiming(final boolean aiming)
    {
        this.aiming = aiming;
    }

    /**
     * Request an immediate sync on the next call to {@link #syncState()}.
     */
    public final void requestFlush()
    {
        this.flushPending = true;
    }

    /**
     * Immediately synchronize input and send team switch packet.
     */
    public final void refresh()
    {
        this.syncState();
		PacketHandler.sendTeamSwitch();
    }

    /**
     * Send stats request or open chat packet, depending on settings.
     */
    public static void pressPrimaryAction()
    {
        if(!Main.getSettings().isAutoFeedW())
        {
			PacketHandler.sendRequestStats();
        }
        else
        {
			PacketHandler.sendOpenChat();
        }
    }

    /**
     * Send the current target and an eject packet, then move the target
     * to the drag origin for the next sync.
     */
    public final void beginDrag()
    {
        // The target is sent before the eject packet so the eject uses the current aim.
        this.cursor.set(this.target);

        WorldRenderer world = Main.getScreens().getWorldRenderer();
        if(world != null)
        {
            float screenY = world.getBounds().getHeight() + world.getBounds().getY() - this.target.y;
	        PacketHandler.sendCursorPosition(this.target.x, screenY);
        }

		PacketHandler.sendEjectMass();

        this.lastTapTime = System.currentTimeMillis();

        // Moving the target to the drag origin and setting skipNextSync keeps the next sync from
        // copying the origin into the cursor.
        this.target.set(Config.getTarget());
        this.skipNextSync = true;
    }

    /**
     * Clear the keyboard's active cursor input.
     */
    public final void resetKeyboard()
    {
        this.keyboard.clearActiveCursor();
    }

    public static void triggerPrimaryAction()
    {
        if(Main.getServiceHub().isConnecting() || Main.getGame().isJoining())
        {
            return;
        }

        GameScreen game = Main.getScreens().getGameScreen();
        if(game != null && !Main.getGame().popupOpen)
        {
            // Stickers need a login; with touch controls a guest may also use them if stickers are
            // enabled and the nick has its own sticker set.
            if((!Main.getSettings().isKeyboardMode() && ((Main.getSettings().isStickersEnabled() && Config.isRanked()) || Main.getProfile().isLoggedIn())) || (Main.getSettings().isKeyboardMode() && Main.getProfile().isLoggedIn()))
            {
                if (Main.getSettings().isKeyboardMode())
                {
                    Main.getGame().showSidePanel();
                }
                else
                {
                    // A sticker shown on the cell is taken off first; otherwise the sticker menu
                    // opens when a set is known, else the set picker.
                    if (Config.getSplits() != 0)
                    {
						PacketHandler.sendSetFlag7(0);
                    }
                    else if (Config.isRanked() || Config.getSelectedSkinId() != 0)
                    {
                        Main.getGame().showButtons();
                    }
                    else
                    {
                        Main.getGame().showSidePanel();
                    }
                }
            }
        }
    }

    public final boolean isPaused()
    {
        return this.paused;
    }

    /** True while a game is shown. */
    public final boolean isOpen()
    {
        return Main.getScreens().isInGame();
    }

    /** The mode of the game shown. */
    public final pw.mirivia.domains.GameMode2 getActive()
    {
        return Main.getScreens().getGameScreen().getMatch().getMode();
    }

    /** Set while the game shown is being left for the PvP arena. */
    public final void setClosing(boolean closing)
    {
        this.closing = closing;
    }

    /** Leaves the game shown. */
    public final void close()
    {
        Main.getScreens().exitMatch();
    }

    public final void pause()
    {
        this.paused = true;
    }

    public final void resume()
    {
        this.paused = false;
    }

    public final void openKeyboard()
    {
        this.keyboard.requestChat(true);
    }

    public final void sendBackspace()
    {
        // With a whisper id above 1 and a non-empty target, chat reopens as a whisper to that
        // target instead of plain chat.
        if(this.keyboard.getWhisperId() > 1)
        {
            if(this.keyboard.getWhisperTarget().length() > 0)
            {
                this.keyboard.openChat(true, this.keyboard.getWhisperId(), this.keyboard.getWhisperTarget());
                return;
            }
        }

        this.keyboard.requestChat(true);
    }

    public final void setTextMode(final boolean active)
    {
        this.keyboard.setActive(active);
    }

    public final boolean isKeyboardActive()
    {
        return this.keyboard.getActive();
    }

    public final void clearText()
    {
        this.keyboard.resume();
    }

    /**
     * Sends the typed chat text as Enter on the keyboard handler would, which also closes the chat.
     */
    public final void sendChatMessage()
    {
        this.keyboard.keyDown(66);
    }

    public final void closeKeyboard()
    {
        this.keyboard.requestChat(false);
    }

    public final boolean isKeyboardOpen()
    {
        return this.keyboard.isChatOpen();
    }

    public final void openPrivateMessage(final int whisperId, final String whisperTarget)
    {
        this.keyboard.openChat(true, whisperId, whisperTarget);
    }

    public final void setMode(final int mode)
    {
        this.mode = mode;
        // Leaving tap mode drops any active keyboard cursor.
        if(this.mode != InputMode.MODE_TAP)
        {
            this.keyboard.clearActiveCursor();
        }
    }

    public final int getMode()
    {
        return this.mode;
    }
}
