/*
 * Runs the in-match screen: show() connects through the service hub when needed and attaches the
 * HUD, and render() advances the world and HUD each frame, steers the camera and draws. The camera
 * follows the first of three targets that applies: the player's own cells while Config.getCount()
 * is above zero, else the Config listener, else the overlay target for spectators. Zoom eases
 * toward a per-mode level times zoomScale, which adjustZoom changes. When a non-spectating player
 * in the square layout has nothing left, render disconnects, reconnects or schedules
 * ArenaStartWaiter, which leads on to StartCheckTask. showMessage and showNotice stop the
 * listener, then go to the PVP lobby or queue dialog tasks.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.cell.Blob;
import pw.mirivia.cell.Config;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.chat.GameHud;
import pw.mirivia.domains.GameMode;
import pw.mirivia.domains.GameServer;
import pw.mirivia.input.InputMode;
import pw.mirivia.resources.Strings;

public final class GameScreen extends BaseScreen {

	/**
	 * World camera from Main.getWorld(); if it is null, show skips the reset and render logs and
	 * ends the frame.
	 */
	private final OrthographicCamera camera2;

	private WorldRenderer level;

	GameHud hud;

	GameServer match;

	private boolean spectator;

	/**
	 * Set by markRestart so the next show() reconnects; cleared as soon as that reconnect begins.
	 */
	private boolean restartPending;
	
	private boolean countdownStarted;

	/**
	 * User zoom multiplier applied on top of each computed level; starts at 1, or 1.5 off desktop
	 * with two-finger zoom, and adjustZoom keeps it at most 1.5.
	 */
	private float zoomScale;

	/**
	 * Time of show() or of the last reconnect toggle; render measures its 2000 ms windows from
	 * here.
	 */
	private long lastTimeMillis;

	public GameScreen(GameServer match, boolean spectator) {
		this.camera2 = Main.getWorld().getSquareCamera();
		this.match = match;
		this.spectator = spectator;
		this.zoomScale = 1f;

		if (!PlatformUtil.isDesktop() && Main.getSettings().isTwoFingersZoom())
			this.zoomScale = 1.5f;

		this.hud = new GameHud();
	}

	@Override
	public final void show() {
		// Stamped first, so render's 2000 ms windows count from when the screen appears.
		lastTimeMillis = System.currentTimeMillis();
		Config.resetLoad();
		hud.updateBotNotice();
		// Connects only when a non-spectator has a Config.getCount() of zero, when isConnected() is
		// false, or after markRestart. Otherwise the existing session is reused and only the HUD is
		// re-attached.
		if ((!spectator && Config.getCount() == 0)
				|| !Main.getServiceHub().isConnected() || restartPending) {
			Config.resetAll();
			restartPending = false;

			// The renderer is built once per screen; later reconnects keep it and leave the camera
			// position alone.
			if (level == null) {
				level = new WorldRenderer();
				if (camera2 != null) {
					camera2.position.set(0.0f, 0.0f, 0.0f);
					camera2.zoom = 1.5f;
				}
			}

			try {
				if (Main.getServiceHub().connectToTarget(match.getFullAddress(),
						spectator, match)) {
					// PVP sends a fixed lobby key instead of the match id.
					if (match.getMode().getId().equals("PVP")) {
					Main.getServiceHub().getLobby()
							.requestPlayerInfo("pvparena3");
					} else {
						Main.getServiceHub()
						.getLobby()
						.requestPlayerInfo(match.getId());
					}
					// Leaderboard and chat are cleared only when connectToTarget returns true.
					hud.getLeaderboard().clear();
					hud.getChat().clear();
				}
			} catch (Exception e) {
				Gdx.app.error("GameScreen", "show",
						e);

				// A failed connect calls Screens.showDetails(match) first and then shows the error; a
				// blank exception message is left out of the text.
				Main.getScreens().showDetails(match);

				String errorMsg = Strings.CONNECTION_ERROR
						.a();
				if (e.getMessage() != null && e.getMessage().length() > 0)
					errorMsg += ": "
							+ e.getMessage();
				Main.getGame()
						.showError(errorMsg);
			}
		}
		// These run on every show, connected or not, so the HUD always gets input and a fresh
		// layout.
		Main.getOverlay().addInputProcessor(hud);
		hud.getLeaderboard().reset();
		hud.resetHud();
		Config.setListener((Blob) null);
	}

	@Override
	public final void render(float delta) {


		// The log text marks the role: spectator, Live while Config.getCount() is above zero,
		// otherwise Dead.
		if (Main.getServiceHub().isConnected()) {
			if (spectator)
				Main.getWorld(
						).logMessage(
						"MiriVia - Spectator @ "
								+ match.getStats());
			else if (Config.getCount() > 0)
				Main.getWorld(
						).logMessage(
						"MiriVia - Live @ "
								+ match.getStats());
			else
				Main.getWorld(
						).logMessage(
						"MiriVia - Dead @ "
								+ match.getStats());
		} else {
			Main.getWorld(
					).logMessage(
					"MiriVia");
		}

		Main.getOverlay().syncState();

		Main.getServiceHub().refreshPingNonce();

		// After a pause the overlay resumes; buildContent runs only if closeTopDialog returns
		// false.
		if (Main.getOverlay().isPaused()) {
			Main.getOverlay().resume();
			if (!Main.getGame().closeTopDialog()) {
				buildContent();
			}
		}

		// Each missing piece logs and ends the frame, so no update or drawing happens that frame.
		if (level == null) {
			Gdx.app.error(
					"Level is missing",
					"@ gs render");
			return;
		}

		if (hud == null) {
			Gdx.app.error(
					"HUD is missing",
					"@ gs render");
			return;
		}

		if (camera2 == null) {
			Gdx.app.error(
					"Camera is missing",
					"@ gs render");
			return;
		}

		// World and HUD advance before the camera logic below reads Config.
		level.update(delta);
		hud.act(delta);
		// In ARENA and FATBOY, disconnectAndNotify() is called every frame. Other modes call
		// toggleConnection() while under 2000 ms have passed, and after that they schedule one
		// waiter; countdownStarted keeps it from being scheduled twice.
		if (Main.getScreens().isSquareLayout()
				&& !spectator && Config.isCenterLocked() && Config.isEmpty()) {
			if (Main.getServiceHub().getSession().getGameMode() == GameMode.ARENA
					|| Main.getServiceHub().getSession().getGameMode() == GameMode.FATBOY) {
				Main.getServiceHub().disconnectAndNotify();
			} else {
				if (System.currentTimeMillis() - lastTimeMillis < 2000) {
					Main.getServiceHub().toggleConnection();
					Config.resetAll();
					lastTimeMillis = System.currentTimeMillis();
				} else {
					if(!countdownStarted) {
						// countdownStarted is cleared only once Config.getCount() is above zero
						// again.
						ThreadUtil.runAsyncDelayed(500, new ArenaStartWaiter(this));
					}
					countdownStarted = true;
				}
			}
		}

		// Having own cells clears the waiting flag and forces player mode every frame.
		if (Config.getCount() > 0) {
			countdownStarted = false;
			setSpectator(false);
			if (System.currentTimeMillis() - lastTimeMillis < 2000) {
				// Within 2000 ms of lastTimeMillis the divisor falls from 5 to 1; e.g. at 1000 ms
				// it is (2500 - 1000) / 500 = 3, so the pan uses a third of delta and eases in.
				float catchUpScale = (2500.0f - (System.currentTimeMillis() - lastTimeMillis)) / 500.0f;
				// SNAKEHERO follows Config.getTarget(); other modes follow Config.getCenterSum().
				if (Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
					panCamera(Config.getTarget().x, Config.getTarget().y, delta / catchUpScale);
				} else {
					panCamera(Config.getCenterSum().x, Config.getCenterSum().y, delta / catchUpScale);
				}
			} else {
				if (Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
					panCamera(Config.getTarget().x, Config.getTarget().y, delta);
				} else {
					panCamera(Config.getCenterSum().x, Config.getCenterSum().y, delta);
				}
			}
			// Base zoom grows by 0.005 per unit of Config.getMassSum(), starting at 1.8; e.g. a
			// value of 200 gives 2.8.
			float zoomValue = 1.8f + Config.getMassSum() * 0.005f;
			if (Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
				// In SNAKEHERO the zoom follows Config.getMass2() instead; e.g. 100 gives
				// (1.0264 + 1.48) * 1.1, about 2.76.
				zoomValue = (1.0264f + 0.0148f * Config.getMass2()) * 1.1f;
			}
			// Above 7 only a fifth of the excess is kept; e.g. 12 becomes 7 + 0.2 * 5 = 8.
			if (zoomValue > 7.0f) {
				zoomValue = 7.0f + 0.2f * (zoomValue - 7.0f);
			}
			// Mode offsets come after the soft cap, e.g. EATFORSPEED multiplies by 2.6 and
			// SPACEINVADERS adds 3; zoomCamera then clamps to 1..20.
			if (Main.getServiceHub().getSession().getGameMode() == GameMode.EATFORSPEED_ARCADE
					|| Main.getServiceHub().getSession().getGameMode() == GameMode.EATFORSPEED_RACE) {
				zoomCamera(zoomValue * 2.6f, zoomScale, delta);
			} else {
				if (Main.getServiceHub().getSession().getGameMode() == GameMode.SPACEINVADERS) {
					zoomCamera(zoomValue + 3, zoomScale, delta);
				} else if (Main.getServiceHub().getSession().getGameMode() == GameMode.SELFFEED) {
					zoomCamera(zoomValue + 2, zoomScale, delta);
				} else if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA) {
					zoomCamera(zoomValue + 2, zoomScale, delta);
				} else if (Main.getServiceHub().getSession().getGameMode() == GameMode.NEWYEARSPECIAL) {
					zoomCamera(zoomValue + 3, zoomScale, delta);
				} else {
					zoomCamera(zoomValue, zoomScale, delta);
				}
			}
		} else if (Config.getListener() != null) {
			// With no count, the camera follows the listener; it is set to its parent each frame.
			Config.setListener(Config.getListener()
					.getParent());
			// The listener's radius uses the same 1.8 + 0.005 curve and soft cap as own mass.
			float zoomValue = 1.8f + Config.getListener().getRadius() * 0.005f;
			if (zoomValue > 7.0f) {
				zoomValue = 7.0f + 0.2f * (zoomValue - 7.0f);
			}
			// Spectators drop that value for a fixed zoom, 18, or 9 for EATFORSPEED and 16 for
			// ARENA and FATBOY, and the overlay is moved to the listener.
			if (spectator) {
				zoomValue = 18;
				if (Main.getServiceHub().getSession().getGameMode() == GameMode.EATFORSPEED_ARCADE
						|| Main.getServiceHub().getSession().getGameMode() == GameMode.EATFORSPEED_RACE) {
					zoomValue = 9;
				} else if (Main.getServiceHub().getSession().getGameMode() == GameMode.ARENA
						|| Main.getServiceHub().getSession().getGameMode() == GameMode.FATBOY) {
					zoomValue = 16;
				}
				Main.getOverlay().moveTo(
						Config.getListener().getX(),
						Config.getListener().getY());
			}
			zoomCamera(zoomValue, zoomScale, delta);
			// Dividing by 4.2 makes this follow slower than the own-cell pan.
			panCamera(Config.getListener().getX(),Config.getListener().getY(), delta / 4.2f);
		} else {
			// With no cells and no listener only spectators move, with a slow pan and the fixed
			// zoom table; otherwise the camera is left where it is.
			if (spectator) {

				if (!Main.getSettings().isHudDisabled()) {
					// Setting isHudDisabled() turns off the free spectator pan, but the zoom still applies.
					panCamera(Main.getOverlay().getTargetPosition().x, Main
							.getOverlay().getTargetPosition().y, delta / 5.2f);
				}
				float zoomValue = 18f;
				if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA) {
					zoomValue = 18f;
				}
				if (Main.getServiceHub().getSession().getGameMode() == GameMode.EATFORSPEED_ARCADE
						|| Main.getServiceHub().getSession().getGameMode() == GameMode.EATFORSPEED_RACE) {
					zoomValue = 9f;
				} else if (Main.getServiceHub().getSession().getGameMode() == GameMode.ARENA
						|| Main.getServiceHub().getSession().getGameMode() == GameMode.FATBOY) {
					zoomValue = 16f;
				} 
				zoomCamera(zoomValue, zoomScale, delta);
			}
		}
		// Rebuilds camera2.combined from the position and zoom set above; it must run before the
		// batch gets the projection.
		camera2.update();

		SpriteBatch batch = Main.getWorld().getBatch();
		// Blending stays on for both world and HUD drawing and is switched off at the end of the
		// frame.
		Gdx.gl.glEnable(Gdx.gl.GL_BLEND);
		Gdx.gl.glBlendFunc(Gdx.gl.GL_SRC_ALPHA,
				Gdx.gl.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		batch.setColor(Color.WHITE);
		batch.setProjectionMatrix(camera2.combined);
		level.render();
		hud.drawHud(batch);
		Gdx.gl.glDisable(Gdx.gl.GL_BLEND);
	}

	@Override
	public final void resize(int width, int height) {
		super.resize(width, height);
		hud.layoutHud();
		Main.getGame().bringAllToFront();
	}

	@Override
	public final void pause() {
		super.pause();
		hud.layoutHud();
	}

	@Override
	public final void hide() {
		// Only HUD input is removed; the connection is untouched, so a later show() can reuse it
		// while isConnected() holds.
		Main.getOverlay().removeInputProcessor(hud);
	}

	@Override
	public final void dispose() {
		// "None" replaces the lobby key sent in show().
		Main.getServiceHub().getLobby()
				.requestPlayerInfo("None");
		hud.dispose();
		// stopListener() is also called before showMessage and showNotice hand off their work.
		Main.getServiceHub().stopListener();
		super.dispose();
	}

	public final WorldRenderer getLevel() {
		return level;
	}

	public final GameHud getHud() {
		return hud;
	}

	/**
	 * Jumps with no easing, clamping each coordinate into 0..bounds, e.g. x = -50 becomes 0;
	 * unlike panCamera, no padding is allowed.
	 */
	public final void centerCamera(float x, float y) {
		float camPosX = Math.min(
				Math.max(0.0f, x),
				level.getBounds().getWidth());
		float camPosY = Math
				.min(Math.max(
						0.0f, y),
						level.getBounds().getHeight());

		camera2.position.set(camPosX, camPosY,
				0.0f);
	}

	/**
	 * With the session's visible flag, padding widens the range by 1000 on each side; e.g. posX =
	 * -400 stays -400 (max(0, 600) - 1000) but becomes 0 without it.
	 */
	private void panCamera(float posX, float posY, float deltaBlend) {
		int padding = 0;

		if (Main.getServiceHub().getSession().isVisibleFlag()) {
			padding = 1000;
		}

		float camPosX = Math.min(Math.max((float) 0.0f, posX + padding) - padding,
				level.getBounds().getWidth() + padding);
		float camPosY = Math.min(Math.max((float) 0.0f, posY + padding) - padding,
				level.getBounds().getHeight() + padding);

		// The lerp factor is deltaBlend * 30, so at delta 0.016 about half of the gap closes each
		// frame; callers divide delta to slow this down. Without the smooth camera it jumps there.
		camera2.position.lerp(new Vector3(  camPosX,
				camPosY, 0.0f), Main.getSettings().isSmoothCamera() ? deltaBlend * 30.0f : 1.0f);
	}

	/**
	 * Eases zoom toward scale * zoomLevel, keeping 1 - 8 * delta of the current zoom; e.g. delta
	 * 0.016 blends by 0.128. zoomLevel is clamped to 1..20 and cut to 76% for the small interface
	 * before scale is applied.
	 */
	private void zoomCamera(float zoomLevel, float scale, float deltaBlend) {
		if (zoomLevel < 1.0f) {
			zoomLevel = 1.0f;
		} else if (zoomLevel > 20.0f) {
			zoomLevel = 20.0f;
		}

		if (Main.getSettings().isSmallInterface()) {
			zoomLevel *= 0.76f;
		}

		deltaBlend *= 8.0f;

		camera2.zoom *= 1.0f - deltaBlend;

		camera2.zoom += scale * zoomLevel * deltaBlend;
	}

	public final GameServer getMatch() {
		return match;
	}

	public final void resetZoom() {
		zoomScale = 1.0f;

		if (zoomScale < 0.2f) {
			zoomScale = 0.2f;
		} else if (zoomScale > 1.5f) {
			zoomScale = 1.5f;
		}
	}

	/**
	 * With the visible flag the floor drops from 0.2 to 0.006, and steps below 0.2 are cut to a
	 * tenth; e.g. at 0.1 a factor of -0.05 reaches only 0.095.
	 */
	public final void adjustZoom(float factor) {
		float zoomScaleLocated = 1.0f;

		if (Main.getServiceHub().getSession().isVisibleFlag()) {
			zoomScaleLocated = 0.03f;
			
			if (zoomScale < 0.2f)
				factor *= 0.1f;
		}

		zoomScale += factor;

		if (zoomScale < 0.2f * zoomScaleLocated) {
			zoomScale = 0.2f * zoomScaleLocated;
		} else if (zoomScale > 1.5f) {
			zoomScale = 1.5f;
		}
	}

	public final void markRestart() {
		restartPending = true;
	}

	public final boolean isSpectator() {
		return spectator;
	}

	/**
	 * Re-layout happens only on a real change, since render calls this every frame with own cells.
	 */
	public final void setSpectator(boolean spectator) {
		if (this.spectator != spectator) {
			this.spectator = spectator;
			hud.layoutHud();
		}
	}

	/**
	 * PVP leaves through Screens.showPvpLobby() at once. Other modes queue the dialog for the main
	 * thread with the match captured beforehand.
	 */
	public final void showMessage(CharSequence message, boolean spectate) {
		GameServer currentMatch = match;
		Main.getServiceHub().stopListener();
		if(match.getMode().getId().equals("PVP")){
		Main.getScreens().showPvpLobby();
		return;
		}

		ThreadUtil.runOnMainThread(new ShowMessageTask2(this, spectate, message, currentMatch));
	}

	public final void showNotice(CharSequence error, short closeReason) {
		GameServer currentMatch = match;
		Main.getServiceHub().stopListener();
		if(match.getMode().getId().equals("PVP")){
		Main.getScreens().showPvpLobby();
		return;
		}

		ThreadUtil.runOnMainThread(new SubmitTaskLauncher(this, error, closeReason, currentMatch));
	}

	@Override
	protected final void buildContent() {
		// Off desktop in tap mode with the Android mouse setting, the overlay is refreshed and the
		// game stays shown; otherwise showGame(false) hides it and popupOpen is set.
		boolean hideOverlay = true;

		if (!PlatformUtil.isDesktop()
				&& Main.getOverlay().getMode() == InputMode.MODE_TAP
				&& Main.getSettings().isAndroidMouse()) {
			hideOverlay = false;
			Main.getOverlay().refresh();
		}

		if (hideOverlay) {
			Main.getGame().showGame(
					false);
			Main.getGame().popupOpen = true;
		}
	}
}
