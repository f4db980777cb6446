/*
 * Asks the owning ServerScreen to build its content again whenever it runs.
 */
package pw.mirivia.menu;

final class LeaveScreenTask implements Runnable {
   private ServerScreen owner;

   LeaveScreenTask(ServerScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.buildContent();
   }
}
