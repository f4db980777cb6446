/*
 * Icon-button panel that puts a one-line shadowed title near its top and a vertically scrolling
 * table beneath it. Callers fill getContentTable. After a resize they call updateLayout, which
 * repositions both children from the current size. Scroll bars stay visible unless the settings
 * enable fading.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;

/**
 * Панель с заголовком и вертикально прокручиваемым содержимым
 */
public class ScrollMenuPanel extends IconButton {

    private WrappedLabel title;
    private Strings screenData;
    protected ScrollPane scrollPane;
    private Table contentTable;

    public ScrollMenuPanel(final TextureRegion region, final Strings screenData) {
        super(region);
        this.screenData = screenData;
        // The title and pane bounds read getWidth/getHeight, so they depend on the size the
        // superclass gives the panel from the region.
        this.title = new WrappedLabel(screenData.get(), FontStyle.MENU, 40, Color.WHITE, getWidth() / 2, getHeight() - 65);
        this.title.setMaxLines(1);
        this.title.setShadowEnabled(true);
        this.title.setX(0);
        this.title.setWidth(region.getRegionWidth());

        this.contentTable = new Table();
        this.contentTable.top();
        this.contentTable.left();
        this.contentTable.padTop(5.0f);

        // A fresh Skin holds only the knob drawable, so the pane style has a vertical knob and no
        // background or track.
        Skin skin = new Skin();
        skin.add("vScrollKnob", GameTexture.KNOB.getRegion());
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        scrollPaneStyle.vScrollKnob = skin.getDrawable("vScrollKnob");

        this.scrollPane = new ScrollPane(contentTable, scrollPaneStyle);
        // The pane is inset 20 from the left and bottom, leaving 15 on the right and 73 at the top
        // for the title; e.g. a 400×600 panel gives a 365×507 pane.
        this.scrollPane.setBounds(20,20, getWidth() - 35, getHeight() - 93);
        // Horizontal scrolling is off and vertical is on; overscroll goes up to 30 px.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setupOverscroll(0, 30, 200);
        this.scrollPane.setFadeScrollBars(false);
        if (Main.getSettings().isScrollBarFadeEnabled()) {
            this.scrollPane.setupFadeScrollBars(0.5f, 0.0f);
        }

        addActor(title);
        addActor(scrollPane);
    }

    public void updateLayout() {
        this.title.setPosition(getWidth() / 2, getHeight() - 65);
        this.scrollPane.setBounds(20,20, getWidth() - 35, getHeight() - 93);
    }

    public final Table getContentTable() {
    	return contentTable;
    }

    public final com.badlogic.gdx.scenes.scene2d.ui.ScrollPane getScrollPane() {
    	return scrollPane;
    }
}
