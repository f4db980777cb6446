/*
 * Base for popup menus placed at a given position. Every call to toFront clears the group and
 * rebuilds a top-left table through the subclass's buildContent, then wraps that table in a
 * 300-wide pane that scrolls only vertically. Removing the popup re-runs the current screen's show
 * when no game is running.
 */
package pw.mirivia.ui.actions.popup;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.chat.ChatMessage;

public abstract class ScrollingPopup extends com.badlogic.gdx.scenes.scene2d.Group {


  // fields
  private ScrollPane scrollPane;

  /**
   * Recreated on each toFront before buildContent runs, so subclasses must add rows only inside
   * buildContent.
   */
  protected Table table;
  private OrthographicCamera camera;
  private ChatMessage target;

  // constructor
  public ScrollingPopup(float px, float py, ChatMessage msg) {
    camera = Main.getWorld().getCamera();
    target = msg;

    setPosition(px, py);
  }

  // rebuild the popup menu
  @Override
  public void toFront() {
    // update draw order
    super.toFront();

    clear();
    // The height is 190 when not on desktop. On desktop it is 240, or 300 at permission level 1,
    // rising to 330 when that level also has a removed message.
    float scrollHeight = 190;

    table = new Table();
    table.top();
    table.left();
    // build the content
    buildContent();

    // desktop gets a taller list, more so for access level 1
    if (PlatformUtil.isDesktop()) {
      scrollHeight = 240;
      if (Main.getServiceHub().getServerInfo().getPermissionLevel() == 1) {
        scrollHeight = 300;
        if (target.isRemoved()) {
          scrollHeight = 330;
        }
      }
    }

    scrollPane = new ScrollPane(table);
    scrollPane.setSize(300, scrollHeight);
    scrollPane.setScrollingDisabled(true, false);

    addActor(scrollPane);
  }

  protected abstract void buildContent();

  @Override
  public boolean remove() {
    boolean remove = super.remove();

    // Outside a game the current screen's show() is re-run.
    if( !Main.getScreens().isInGame() ) {
      Main.getScreens().getScreen().show();
    }

    return remove;
  }

}
