/*
 * Sets the mode list's scroll after a rebuild: top (0) on reset, otherwise
 * GameModeScreen.savedScrollY, then snaps without animating.
 */
package pw.mirivia.menu;

final class ScrollListTask implements Runnable {
	
	private RefreshListTask owner;
	
	ScrollListTask(RefreshListTask parent){
		this.owner = parent;
	}

	@Override
	public void run() {
		if(!owner.reset){
			owner.owner.scrollPane.setScrollY(GameModeScreen.savedScrollY);
		} else {
			owner.owner.scrollPane.setScrollY(0.0f);
		}
		owner.owner.scrollPane.updateVisualScroll();
	}
}
