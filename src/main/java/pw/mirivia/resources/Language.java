/*
 * Lists the selectable languages, each with a label; toString gives the lowercase constant name,
 * such as "ru" for RU.
 */
package pw.mirivia.resources;

public enum Language {

    RU("Русский"), EN("English"), FR("Français"), NL("Nederlandse"), CN("Chinese"), AR("Arabic");

    String displayName = "";

    Language(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return displayName;
    }

    @Override
    public final String toString() {
        return super.toString().toLowerCase();
    }
}
