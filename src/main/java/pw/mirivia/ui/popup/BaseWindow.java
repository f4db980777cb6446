/*
 * Full-screen popup base. Each call to toFront discards all children and listeners and rebuilds
 * the window from scratch, so the constructor, refreshes and subclasses share one build path. The
 * build stacks a darkened backdrop, a title, an optional search row, a vertically scrolling table
 * filled by the subclass's populateContent, and a bottom decoration placed under it. The scroll
 * pane's height is clamped to the viewport, so long content scrolls instead of overflowing.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pw.mirivia.app.Main;
import pw.mirivia.donate.AchievementsScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.TextLabel;

public abstract class BaseWindow extends Group {
	/**
	 * Read once at construction; every position below comes from this camera's viewport size and x
	 * position.
	 */
	protected final OrthographicCamera camera = Main.getWorld().getCamera();
	protected TextLabel titleLabel;
	protected IconButton bottomDecor;
	protected ScrollPane scrollPane;
	protected Table contentTable;

	private String title;
	protected IconButton glowBackground;
	protected IconButton decorLine;
	protected IconButton searchIcon;
	protected TextInputField searchField;
	/**
	 * The search widgets are built on every rebuild; this flag only decides whether they are
	 * attached.
	 */
	private boolean showSearch;
	
	protected IconButton topDecor;
	
	protected BaseWindow(Strings title, boolean showSearch) {
		this.title = title.getText();
		this.showSearch = showSearch;
		// The whole window is built here, inside the superclass constructor, so the first
		// populateContent call sees the subclass's fields still at their defaults (null, 0,
		// false).
		toFront();
	}
	
	/**
	 * Only stores the text; the title label shows it after the next toFront rebuild.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public void toFront() {
		super.toFront();
		// Group.clear drops children, actions and listeners, so each rebuild starts empty and no
		// listener is added twice.
		clear();
		
		glowBackground = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
		// The backdrop extends 100 px past every viewport edge so the black layer covers the whole
		// screen behind the panels.
		glowBackground.setSize(camera.viewportWidth+200, camera.viewportHeight+200);
		glowBackground.setColor(Color.BLACK);
		
		titleLabel = 
				new TextLabel(title, FontStyle.MENU, 40, Color.WHITE, GameTexture.SPINNER1.getRegion(),
              camera.position.x-GameTexture.SPINNER1.getRegion().getRegionWidth()/2, 
              camera.viewportHeight-GameTexture.SPINNER1.getRegion().getRegionHeight()-20);
 		
 		topDecor = new IconButton(GameTexture.SPINNER2.getRegion());
 		topDecor.setPosition(titleLabel.getX(), titleLabel.getY()-60);
 		topDecor.setHeight(60);
 		
		decorLine = new IconButton(GameTexture.LINE.getRegion(), 62, 0);
		decorLine.setWidth(350);
		decorLine.setPosition(titleLabel.getX()+140, titleLabel.getY()-40);
 		
 		// Starts from the saved search text, so a rebuild keeps what the user typed.
 		searchField = new TextInputField(Main.getSettings().getSearchText(), FontStyle.GAME, Palette.TONE_02, "serc");
 		searchField.setSize(300, 45);
 		searchField.setPosition(decorLine.getX()+25, decorLine.getY()+0);
 	
 		searchIcon = new IconButton(GameTexture.SEARCH.getRegion());
 		searchIcon.setColor(Palette.TONE_04);
 		searchIcon.setPosition(decorLine.getX()-45, decorLine.getY()+0);
 		searchIcon.setHeight(36);
 		searchIcon.setWidth(36);
 		
 		searchIcon.setName("searchIcon");
 		decorLine.setName("decorline");
 		searchField.setName("textline");
 		
 		searchField.setTextFieldFilter(new LengthLimitFilter(this));
 		searchField.setTextFieldListener(new SearchTextListener(this));
 		
		contentTable = new Table();
		contentTable.top();
		contentTable.left();
		
		// Content must exist before the scroll pane is sized, because the pane's bounds come from
		// the table's minimum height.
		populateContent();
				
		scrollPane = new ScrollPane(contentTable);
		scrollPane.setBounds(camera.position.x-GameTexture.SPINNER2.getRegion().getRegionWidth()/2, 
								titleLabel.getY()-contentTable.getMinHeight(), 
								GameTexture.SPINNER2.getRegion().getRegionWidth(), 
								contentTable.getMinHeight());
		
		scrollPane.setScrollingDisabled(true, false);
		
		// Caps the height at the viewport minus 135 px; with a 720 px viewport, 900 px of content
		// gives a 585 px pane that scrolls, while 300 px of content gives a 300 px pane.
		scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight-135));
        // Puts the pane's top edge one pixel above the title's bottom edge, whatever the clamped
        // height.
        scrollPane.setY(titleLabel.getY()-Math.min(contentTable.getMinHeight(), camera.viewportHeight-135)+1 );
        scrollPane.setupOverscroll(0, 30, 200);
                
        bottomDecor = new IconButton(GameTexture.SPINNER3.getRegion(),
				camera.position.x-GameTexture.SPINNER3.getRegion().getRegionWidth()/2, 
				scrollPane.getY()-GameTexture.SPINNER3.getRegion().getRegionHeight()+1);
		
		addActor(glowBackground);
		addActor(titleLabel);
		
		if (showSearch) {
			addActor(topDecor);
			addActor(decorLine);
			addActor(searchField);
			addActor(searchIcon);
		}
		addActor(scrollPane);
		addActor(bottomDecor);
		
		glowBackground.addListener(new CloseClickListener(this));
		titleLabel.addListener(new TitleClickBlocker(this));
		bottomDecor.addListener(new BottomClickBlocker(this));
				
		// Subclass hook that runs after every rebuild, once all widgets exist.
		onBuilt();
	}
	
	@Override
	public boolean remove() {
		// The current screen's show() is re-run unless a game is running or the
		// current screen is the achievements screen.
		boolean res = super.remove();
		if (!Main.getScreens().isInGame() &&
			!(Main.getScreens().getScreen() instanceof AchievementsScreen)) {
			Main.getScreens().getScreen().show();
		}
		// Returns Group.remove's result, which is false when the window had no parent; the screen
		// refresh above runs either way.
		return res;
	}
	
	protected abstract void populateContent();
	
	protected void onBuilt() { }
	
	public static void clearSearch() {
		Main.getSettings().setSearchText("");
	}
	
	public final ScrollPane getScrollPane() {
		return scrollPane;
	}
	
	/**
	 * Re-applies the clamp and positions from toFront without a rebuild, for use after the content
	 * changes in place.
	 */
	protected final void updateLayout() {
		scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight-135));
        scrollPane.setY(titleLabel.getY()-Math.min(contentTable.getMinHeight(), camera.viewportHeight-135)+1 );
        bottomDecor.setPosition(camera.position.x-GameTexture.SPINNER3.getRegion().getRegionWidth()/2, 
								scrollPane.getY()-GameTexture.SPINNER3.getRegion().getRegionHeight()+1);
	}
}
