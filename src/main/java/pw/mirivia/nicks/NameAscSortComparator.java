/*
 * Sorts sticker sets by title in String.compareTo order for itemsInTier's az setting; uppercase
 * letters sort before lowercase ones.
 */
package pw.mirivia.nicks;

import java.util.Comparator;

final class NameAscSortComparator implements Comparator
{
    private ItemCatalog catalog;
    
    NameAscSortComparator(final ItemCatalog catalog) {
        this.catalog = catalog;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((StickerSet)o).getTitle().compareTo(((StickerSet)o2).getTitle());
    }
}
