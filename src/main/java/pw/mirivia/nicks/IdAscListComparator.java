/*
 * Orders sticker sets by ascending id; itemsInTier sorts with it first, and the newfirst setting
 * then reverses that order.
 */
package pw.mirivia.nicks;

import java.util.Comparator;

final class IdAscListComparator implements Comparator
{
    private ItemCatalog catalog;
    
    IdAscListComparator(final ItemCatalog catalog) {
        this.catalog = catalog;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((StickerSet)o).getId() - ((StickerSet)o2).getId();
    }
}
