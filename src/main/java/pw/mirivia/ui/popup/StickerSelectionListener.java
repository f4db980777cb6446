/*
 * Callback that StickerSetPicker calls with the set the user picks.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.nicks.StickerSet;

public interface StickerSelectionListener {
    void onSelect(StickerSet stickerSet);
}
