/*
 * Sorts sticker sets by title in reverse String.compareTo order by swapping the operands;
 * itemsInTier uses it when the sort order is za.
 */
package pw.mirivia.nicks;

import java.util.Comparator;

final class NameDescSortComparator implements Comparator
{
    private ItemCatalog catalog;
    
    NameDescSortComparator(final ItemCatalog catalog) {
        this.catalog = catalog;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final StickerSet first = (StickerSet)o;
        return ((StickerSet)o2).getTitle().compareTo(first.getTitle());
    }
}
