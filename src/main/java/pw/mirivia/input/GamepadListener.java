/*
 * Turns gamepad buttons and stick motion into game actions and cursor movement, but only when
 * controller use is enabled in settings. During a game, buttons call the overlay or send server
 * packets. Stick axes update a shared vector, which is deadzone-filtered, clamped to unit length
 * and scaled around the world camera to place the aim point. A name check on the connected pad
 * picks which axis codes drive the stick.
 */
package pw.mirivia.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import pw.mirivia.app.Main;
import pw.mirivia.app.ViewportController;
import pw.mirivia.network.PacketHandler;

/**
 * Handles gamepad input.
 * Triggers {@link InputHandler} methods and {@link PacketHandler} packets.
 */
public final class GamepadListener implements ControllerListener
{
	/**
	 * Set from the name of the pad that connected last; disconnecting leaves it as it is.
	 */
	private boolean xboxPad;

	/**
	 * Kept between events: each axis event sets one component and the other keeps its last value.
	 */
	private final Vector2 stick;

	public GamepadListener()
	{
		this.stick = new Vector2();

		// Runs the connect logic for a pad already attached when the listener is built, so the
		// axis layout is known from the first event.
		if(Controllers.getControllers().size > 0)
		{
			this.connected(Controllers.getControllers().first());
		}
	}

	@Override
	public final void connected(Controller controller)
	{
		Gdx.app.log(controller.toString(), "connected");

		// TODO: Better way to verify this?
		this.xboxPad = controller.getName().toLowerCase().contains("xbox");
	}

	@Override
	public final void disconnected(Controller controller)
	{
		Gdx.app.log(controller.toString(), "disconnected");
	}

	@Override
	public final boolean buttonDown(Controller controller, final int buttonCode)
	{
		if(!Main.getSettings().isUseController())
		{
			return false;
		}

		// Any button press switches the input mode to drag, even outside a game.
		Main.getOverlay().setMode(InputMode.MODE_DRAG);

		if(Main.getScreens().isInGame())
		{
			switch(buttonCode)
			{
			// Pairs with button 0 in buttonUp: in the second auto-feed mode, press and release
			// send different packets.
			case 0:
				if(!Main.getSettings().isAutoFeedWsecondMode())
				{
					Main.getOverlay();
					InputHandler.pressPrimaryAction();
				}
				else
				{
					Main.getOverlay();
					PacketHandler.sendCloseChat();
				}
				break;
			case 1:
				Main.getOverlay().refresh();
				break;
			case 2:
				Main.getOverlay();
				PacketHandler.sendSplitKey();
				break;
			case 3:
				Main.getOverlay();
				PacketHandler.sendRespawn();
				break;
			case 4:
				Main.getOverlay();
				PacketHandler.sendMinionSplit();
				break;
			case 5:
				Main.getOverlay();
				PacketHandler.sendRequestInfo();
				break;
			case 6:
				Main.getOverlay();
				PacketHandler.sendRequestScores();
				break;
			// Press moves spectating forward; the release handled in buttonUp moves it back.
			case 7:
				Main.getOverlay();
				PacketHandler.sendSpectateNext();
				break;
			case 8:
				Main.getOverlay().beginDrag();
				break;
			case 9:
				Main.getOverlay().pause();
				break;
			default:
				break;
			}
		}

		return false;
	}

	@Override
	public final boolean buttonUp(Controller controller, final int buttonCode)
	{
		if(!Main.getSettings().isUseController())
		{
			return false;
		}

		if(Main.getScreens().isInGame())
		{
			switch(buttonCode)
			{
			case 0:
				if(Main.getSettings().isAutoFeedWsecondMode())
				{
					Main.getOverlay();
					PacketHandler.sendRequestRoom();
				}
				break;

			case 7:
				Main.getOverlay();
				PacketHandler.sendSpectatePrev();
				break;
			}
		}

		return false;
	}

	@Override
	public final boolean axisMoved(Controller controller, final int axisCode, final float value)
	{
		if(!Main.getSettings().isUseController())
		{
			return false;
		}

		// Deflections of 0.1 or less still update the stick but keep the current mode.
		if(Math.abs(value) > 0.1f)
		{
			Main.getOverlay().setMode(InputMode.MODE_DRAG);
		}

		if(this.xboxPad)
		{
			switch(axisCode)
			{
			case 0:
				this.stick.y = -value;
				this.applyDeadzone(0.005f);
				break;
			case 1:
				this.stick.x = value;
				this.applyDeadzone(0.005f);
				break;
            default:
                break;
			}
		}
		else
		{
			switch(axisCode)
			{
			case 2:
			case 4:
				this.stick.y = -value;
				this.applyDeadzone(0.02f);
				break;
			case 3:
			case 5:
				this.stick.x = value;
				this.applyDeadzone(0.02f);
				break;
            default:
                break;
			}
		}

		this.moveCursor();

		return false;
	}

	// Snaps small stick deflections back to zero.
	private void applyDeadzone(final float deadzone)
	{
		// Compares the squared length, so both axes are zeroed together; with 0.005, the point
		// (0.04, 0.04) gives 0.0032 and snaps to zero.
		if(Vector2.dst2(0, 0, this.stick.x, this.stick.y) < deadzone)
		{
	        this.stick.x = this.stick.y = 0;
		}
	}

	/**
	 * Move mouse cursor according to current position of joysticks.
	 */
	public final void moveCursor()
	{
		// Limits length to 1, so a full diagonal (1, 1) becomes about (0.707, 0.707).
		this.stick.clamp(0, 1);

		OrthographicCamera cam = Main.getWorld().getCamera();
		Main.getWorld();
		// Both axes scale by half the base width times zoom; stick x 0.5, zoom 2 and base width
		// 800 put the point 400 units right of the camera.
		float x = (cam.position.x + (this.stick.x * cam.zoom) * (ViewportController.baseWidth() / 2.0f));
		Main.getWorld();
		float y = (cam.position.y + (this.stick.y * cam.zoom) * (ViewportController.baseWidth() / 2.0f));

		Main.getOverlay().setAiming(true);
		Main.getOverlay().moveTo(x, y);
	}
}
