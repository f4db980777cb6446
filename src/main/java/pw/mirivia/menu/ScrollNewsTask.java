/*
 * Scrolls the chat pane to its origin corner, the bottom in scene2d's y-up coordinates, and snaps
 * instantly only when scrollToTop is set.
 */
package pw.mirivia.menu;

final class ScrollNewsTask implements Runnable {
	
	private UpdateNewsTask owner;
	
	ScrollNewsTask(UpdateNewsTask parent){
		this.owner = parent;
	}
	
	@Override
	public final void run(){
		owner.owner.listPanel.getScrollPane().scrollTo(0, 0, 0, 0);
		if (owner.scrollToTop)
			owner.owner.listPanel.getScrollPane().updateVisualScroll();
	}

}
