/*
 * Press action that rebuilds the owning BalanceLogScreen's content.
 */
package pw.mirivia.menu;

final class OwnerTask implements Runnable {
	
	private BalanceLogScreen owner;

	OwnerTask(BalanceLogScreen owner){
		this.owner = owner;
	}

	@Override
	public final void run(){
		owner.buildContent();
	}
}
