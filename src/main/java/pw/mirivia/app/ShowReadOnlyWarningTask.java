/*
 * Shows an error dialog naming a file that is read-only and asking the user to delete it by hand.
 */
package pw.mirivia.app;

final class ShowReadOnlyWarningTask implements Runnable {

    private String fileName;
    private GameSettings owner;

    ShowReadOnlyWarningTask(GameSettings owner, String fileName) {
        this.owner    = owner;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        // The text uses libGDX colour markup: [RED] turns the following text red, and [] returns
        // to the previous colour.
        Main.getGame().showDialog(
                (CharSequence) "ERROR",
                (CharSequence) ("[RED]WARNING!![] \n\n"
                + fileName + " file is [RED]'read only'[], please [RED]delete[] it [RED]manually[]! "
                + "\n\nOtherwise [RED]the game might crush[] and you not be able to save your settings. "
                + "\n\nIn Windows OS game files is located in user directory (C:/Users/ADMIN/mirivia_data/)"),
                (CharSequence) "OK");
    }
}
