/*
 * Third action passed to the EULA dialog; running it changes nothing.
 */
package pw.mirivia.screen;

final class EulaIgnoreTask implements Runnable {

	private EulaCheckTask parent;

	EulaIgnoreTask(EulaCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// `Ignore` EULA.
	}
}
