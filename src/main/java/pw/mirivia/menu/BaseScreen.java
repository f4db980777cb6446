package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.chat.BubbleLayer;
import pw.mirivia.ui.WrappedLabel;

/**
 * Abstract base class for game screens providing the Scene2D stage,
 * a clickable version label and the shared render loop.
 */
public abstract class BaseScreen implements com.badlogic.gdx.Screen {

  // ── Core fields ────────────────────────────────────────────────────

  /** Camera taken from the game world. */
  protected final OrthographicCamera camera;

  /** Scene2D stage that holds and manages all UI widgets for this screen. */
  public com.badlogic.gdx.scenes.scene2d.Stage stage;

  /** Small version label in the bottom-right corner. */
  protected WrappedLabel versionLabel;

  // ── Lifecycle ───────────────────────────────────────────────────────

  /**
   * Constructor — initialises the UI stage with the game world's viewport and batch,
   * then registers it with the overlay layer.
   */
  public BaseScreen() {
    this.camera = Main.getWorld().getCamera();
    this.stage = new com.badlogic.gdx.scenes.scene2d.Stage(Main.getWorld().getMainViewport(),
        Main.getWorld().getBatch());
    Main.getOverlay().registerStage(stage);
  }

  /**
   * Clears the stage, creates the version label and adds its click listener.
   */
  @Override
  public void show() {
    // A failure while clearing the stage is logged and ignored so the label is still built.
    try {
      stage.clear();
    } catch (final Exception e) {
      Gdx.app.error("Null pointer", "@ stage clear");
    }
    versionLabel = new WrappedLabel("v4.9.0", FontStyle.MENU, 19.0f,
        Palette.TONE_04);
    versionLabel.setWidth(versionLabel.measureWidth());

    float xOffset = 0.0f;
    if (!PlatformUtil.isDesktop()) {
      xOffset = 26.0f;
    }
    // Align 16 is right alignment, so the label's right edge sits 4 units from the viewport edge;
    // off desktop it moves 26 more units left.
    versionLabel.setPosition(camera.viewportWidth - 4.0f - xOffset, 3.0f, 16);
    versionLabel.addListener(new BackClickListener(this));
    stage.addActor(versionLabel);
  }

  /**
   * Main render loop for this screen.
   * <ul>
   *   <li>Clears the colour buffer.</li>
   *   <li>Updates the Scene2D stage.</li>
   *   <li>On a back press, closes the top dialog or, with none open, rebuilds the screen
   *   content.</li>
   *   <li>Draws the world grid with the shape renderer at a fixed zoom.</li>
   *   <li>Updates and draws the bubble layer when it is visible.</li>
   *   <li>Draws the stage.</li>
   * </ul>
   *
   * @param delta time in seconds since the last frame
   */
  @Override
  public void render(final float delta) {
    // Clears only the colour buffer; 16384 is GL_COLOR_BUFFER_BIT, so depth and stencil are left
    // as they were.
    Gdx.gl.glClear(16384);
    stage.act(delta);

    // A back press (the overlay's pause flag) is cleared even when a dialog is open: it then only
    // closes the top dialog, and the content is rebuilt only when there was none.
    if (Main.getOverlay().isPaused()) {
      Main.getOverlay().resume();
      if (!Main.getGame().closeTopDialog()) {
        buildContent();
      }
    }

    if (camera != null) {
      ShapeRenderer cellRenderer;
      if ((cellRenderer = Main.getWorld().getShapeRenderer()) != null) {
        // The world camera is shared, so its zoom is saved here and restored after the grid is
        // drawn.
        final float originalZoom = this.camera.zoom;
        this.camera.zoom = 0.9f;
        this.camera.update();
        cellRenderer.setProjectionMatrix(this.camera.combined);
        // The renderer may already be drawing; begin on an active renderer would fail, so a batch
        // of another shape type is ended and restarted as Line.
        if (!cellRenderer.isDrawing()) {
          cellRenderer.begin(ShapeType.Line);
        } else if (cellRenderer.isDrawing()
            && cellRenderer.getCurrentType() != ShapeType.Line) {
          cellRenderer.end();
          cellRenderer.begin(ShapeType.Line);
        }
        WorldRenderer.drawGrid(this.camera);
        cellRenderer.end();
        this.camera.zoom = originalZoom;
      }
      // The camera is updated again after the zoom is restored so its combined matrix matches the
      // real zoom for later drawing.
      final OrthographicCamera camera = this.camera;
      camera.update();
    }

    // The bubble layer is drawn before the stage, so stage widgets appear on top of it.
    if (BubbleLayer.getInstance().isVisible()) {
      BubbleLayer.getInstance().act(delta);
      BubbleLayer.getInstance().draw(Main.getWorld().getBatch(), 1.0f);
    }

    // Draw the Scene2D stage
    try {
      // Errors while drawing the stage are logged rather than thrown, so one bad frame does not
      // end the render loop.
      stage.draw();
    } catch (final Exception e2) {
      Gdx.app.error("Null p", "@ render and stage draw: " + e2.getMessage());
    }
  }

  /** NO-OP. */
  @Override
  public void resize(final int width, final int height) {
  }

  /** NO-OP. */
  @Override
  public void pause() {
  }

  /** NO-OP. */
  @Override
  public void resume() {
  }

  /** Delegates to {@link #dispose()}. */
  @Override
  public void hide() {
    // Hiding the screen disposes it, so the stage can no longer be used after that.
    dispose();
  }

  /** Unregisters the stage from the overlay and disposes it. */
  @Override
  public void dispose() {
    // Unregisters from the overlay before disposing so the overlay never keeps a disposed stage.
    if (stage != null) {
      Main.getOverlay().removeInputProcessor(stage);
      stage.dispose();
    }
  }

  // ── Abstract / getters ──────────────────────────────────────────────

  /** Builds and populates the screen's UI content. Subclasses must implement. */
  protected abstract void buildContent();

  /** @return the Scene2D stage for this screen */
  public final com.badlogic.gdx.scenes.scene2d.Stage getStage() {
    return stage;
  }
}
