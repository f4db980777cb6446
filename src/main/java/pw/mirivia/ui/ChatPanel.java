/*
 * A chat panel with a title, a report button and a typed message line with a blinking caret.
 * ChatInputListener edits messageBuilder and calls updateCursor; ChatToggleListener calls open and
 * close on desktop clicks. open lifts the panel to a fixed Y through setY, which this class does
 * not override. restoreY therefore keeps the Y last passed to setPosition, and close moves the
 * panel back there.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;

public final class ChatPanel extends ScrollMenuPanel {
    
    private WrappedLabel titleLabel;
    private WrappedLabel cursorLabel;
    
    private WrappedLabel messageLabel;
    
    // String would be immutable
    StringBuilder messageBuilder;
    /**
     * Set only by open and close; read by the toggle listener and by act for the caret.
     */
    boolean open;
    
    // Makes the chat panel remember its Y before opening
    private float restoreY;
    
    // Blinking cursor timer
    private float cursorBlinkTime;
    
    private IconButton reportButton;
    
    public ChatPanel() {
        super(GameTexture.PVP_CHAT.get(), Strings.EMPTY);
        
        this.messageLabel = new WrappedLabel(
                        Strings.PVP_CHAT.get(),
                        FontStyle.MENU, 40, Color.WHITE,
                        (this.getWidth() / 2) - 40, this.getHeight() - 75);
        
        this.messageLabel.setShadowEnabled(true);
        this.addActor(messageLabel);
        
        this.reportButton = new IconButton(GameTexture.PVP_REPORT.get(), 0, 0);
        this.reportButton.setSize(42, 42);
        this.reportButton.toFront();
        
        this.addActor(this.reportButton);
        this.reportButton.setPosition(this.getWidth() - 70, this.getHeight() - 80);
        this.reportButton.addPressAction(new ReportDialogOpener(this), false);
        
        // The report button stays visible only on Android.
        if (!PlatformUtil.isAndroid()) {
            this.reportButton.setVisible(false);
        }
        
        
        // The divisors scale the scroll area with the panel height; updateLayout repeats them so
        // both stay in step.
        scrollPane.setBounds(20, getHeight() / 5.7411f, this.getWidth() - 33, this.getHeight() - (this.getHeight() / 3.0886f));
        scrollPane.setFadeScrollBars(true);
        
        // Build main label area
        this.messageBuilder = new StringBuilder();
        titleLabel = new WrappedLabel(this.messageBuilder, FontStyle.GAME, 24, Color.BLACK);
        titleLabel.setPosition(210f, this.getHeight() / 9.76f, Align.bottom);
        titleLabel.setWidth(this.getWidth() - 80);
        
        this.addActor(titleLabel);
        
        cursorLabel = new WrappedLabel("|", FontStyle.GAME, 24, Color.BLACK);
        cursorLabel.setPosition(titleLabel.getX(), titleLabel.getY());
        this.addActor(cursorLabel);
        
        this.addListener(new ChatInputListener(this));
        this.addListener(new ChatToggleListener(this));
        
    }
    
    @Override
    public final void updateLayout() {
        super.updateLayout();
        
        scrollPane.setBounds(20, getHeight() / 5.7411f, this.getWidth() - 33, this.getHeight() - (this.getHeight() / 3.0886f));
        scrollPane.setFadeScrollBars(true);
        
        titleLabel.setPosition(300f, this.getHeight() / 9.76f, Align.bottom);
        titleLabel.setWidth(this.getWidth() - 80);
        cursorLabel.setPosition(titleLabel.getX(), titleLabel.getY());
    }
    
    @Override
    public final void act(float delta) {
        super.act(delta);
        
        // Run every frame, these replace the positions set in the constructor.
        this.messageLabel.setPosition((this.getWidth() / 2.0f) - 40, this.getHeight() - 52);
        this.reportButton.setPosition(this.getWidth() - 70, this.getHeight() - 60);
        
        this.cursorBlinkTime += delta;
        
        // Cursor blinks periodically
        if (!Main.getSettings().isMobile() && !this.open) {
            this.cursorLabel.setVisible(false);
        } else if (this.cursorBlinkTime > 0.5f) {
            this.cursorLabel.setVisible(!this.cursorLabel.isVisible());
            this.cursorBlinkTime = 0;
        }
    }
    
    @Override
    public final void setPosition(float x, float y) {
        this.restoreY = y;
        super.setPosition(x, y);
    }
    
    @Override
    public final void setPosition(float x, float y, int alignment) {
        
        this.restoreY = y;
        
        // Mirrors how an aligned position maps to a bottom Y: with height 100 and y 300, top
        // alignment stores 200 and centre alignment stores 250.
        if ((alignment & Align.top) != 0) {
            // Align to top
            this.restoreY -= this.getHeight();
        }else if((alignment & Align.bottom) == 0){
            //When nor bottom nor top keep centered
            this.restoreY -= this.getHeight() / 2;
        }
        super.setPosition(x, y, alignment);
    }
    
    public final void appendText(String text) {
        this.messageBuilder.append(text);
        this.updateCursor();
    }
    
    /**
     * Places the caret right after the text by adding the label's measured width to its X.
     */
    final void updateCursor() {
        // Position carret next to text 
        cursorLabel.setPosition(titleLabel.getX() + titleLabel.measureWidth(), titleLabel.getY());
    }
    
    public final void open() {
        this.open = true;
        // The open Y is 410 in the compact layout and 590 otherwise.
        if (Main.getSettings().isCompactLayout()) {
            this.setY(410f);
        } else {
            this.setY(590f);
        }
    }
    
    public final void close() {
        this.open = false;
        this.setY(this.restoreY);
    }
    
}
