/*
 * Scene2d stage that shows the log tail buffered in Main.appAccess over the main viewport, with
 * copy and close buttons. act polls the stream's write counter and lays the label out again only
 * when the counter changed. Wheel and drag input both go through scrollBy, and clampScroll bounds
 * the offset against the label height every frame. open lays out and registers input; hide
 * unregisters it.
 */
package pw.mirivia.console;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pw.mirivia.app.Main;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class ConsolePanel extends Stage
{
    private pw.mirivia.ui.IconButton glowBackground;
    private WrappedLabel logLabel;
    private pw.mirivia.ui.IconButton closeButton;
    private TextLabel copyButton;

    private boolean isOpen;
    private float scrollOffset;
    private float lastLabelHeight;
    /**
     * -1 cannot equal a counter that starts at zero, so the first act always loads the text.
     */
    private long lastLogVersion = -1;
    /**
     * True while the offset is within half a unit of zero; only then does new text leave the
     * offset unchanged.
     */
    private boolean atTop = true;

    public ConsolePanel()
    {
        super(Main.getWorld().getMainViewport(), Main.getWorld().getBatch());

        glowBackground = new pw.mirivia.ui.IconButton(pw.mirivia.resources.GameTexture.GLOW.getRegion());
        glowBackground.setColor(Color.BLACK);

        logLabel = new WrappedLabel("", pw.mirivia.resources.FontStyle.GAME, 16.0f, Color.WHITE);
        logLabel.setPosition(glowBackground.getX(), glowBackground.getY());
        logLabel.setMaxLines(12);

        closeButton = new pw.mirivia.ui.IconButton(pw.mirivia.resources.GameTexture.CLOSE_RED.getRegion());
        closeButton.setSize(42, 42);
        closeButton.setPressAction(new CloseAction(this));

        copyButton = new TextLabel(pw.mirivia.resources.Strings.COPY_TO_CLIPBOARD.getText(), pw.mirivia.resources.FontStyle.GAME, 22.0f, Color.WHITE, pw.mirivia.resources.GameTexture.PIX.getRegion());
        copyButton.setColor(new Color(0, 0, 0, 0.8f));
        copyButton.setSize(260, 42);
        copyButton.setPressAction(new CopyAction(this));

        addActor(glowBackground);
        addActor(logLabel);
        addActor(copyButton);
        addActor(closeButton);

        glowBackground.addListener(new DragScrollListener(this));
    }

    @Override
    public final boolean scrolled(float amountX, float amountY)
    {
        if (!isOpen)
        {
            return false;
        }

        // One wheel notch down (amountY 1) changes the offset by -60 world units.
        scrollBy(-amountY * 60f);
        return true;
    }

    @Override
    public final void act(float delta)
    {
        super.act(delta);

        long logVersion;
        if ((logVersion = Main.appAccess.getBytesWritten()) != lastLogVersion)
        {
            float previousHeight = lastLabelHeight;
            logLabel.setContent(Main.appAccess.toString());
            logLabel.updateLayout();
            float h = logLabel.getHeight();

            // keep the visible lines in place while the log grows
            if (!atTop && h > previousHeight && previousHeight > 0f)
            {
                // Example: the label grows from 400 to 460 with the offset at 100, so the offset
                // becomes 160 and the same lines stay in view. previousHeight > 0 skips the first
                // load.
                scrollOffset += h - previousHeight;
            }

            lastLabelHeight = h;
            lastLogVersion = logVersion;
        }

        clampScroll();
        logLabel.setPosition(0, -scrollOffset);
    }

    public final void open()
    {
        glowBackground.setPosition(-60, -60);
        // The background overhangs the viewport by 60 units on every side.
        glowBackground.setSize(Main.getWorld().getCamera().viewportWidth + 120, Main.getWorld().getCamera().viewportHeight + 120);

        logLabel.setPosition(0, 0);
        scrollOffset = 0;
        atTop = true;
        lastLabelHeight = logLabel.getHeight();

        float w = Main.getWorld().getCamera().viewportWidth;
        float h = Main.getWorld().getCamera().viewportHeight;
        closeButton.setPosition(w - 42 - 8, h - 42 - 8);
        // Both buttons sit 8 units from the top-right corner, with the copy button 8 units left of
        // the close button.
        copyButton.setPosition(w - 42 - 8 - 8 - 260, h - 42 - 8);
        closeButton.toFront();
        copyButton.toFront();

        isOpen = true;
        Main.getOverlay().addKeyListener((InputAdapter) this);
    }

    public final void hide()
    {
        isOpen = false;
        Main.getOverlay().removeInputProcessor(this);
    }

    public final boolean isOpen()
    {
        return isOpen;
    }

    void scrollBy(float delta)
    {
        scrollOffset += delta;
        clampScroll();
        atTop = scrollOffset <= 0.5f;
    }

    private void clampScroll()
    {
        float viewportHeight = Main.getWorld().getCamera().viewportHeight;
        // Example: a label 1500 high in a viewport 1080 high allows offsets from 0 to 420; a
        // shorter label allows only 0.
        float maxScroll = Math.max(0, logLabel.getHeight() - viewportHeight);
        if (scrollOffset < 0)
        {
            scrollOffset = 0;
        }
        if (scrollOffset > maxScroll)
        {
            scrollOffset = maxScroll;
        }
    }
}
