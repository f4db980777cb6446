/*
 * Orders sticker sets by title with String.compareTo, which is case-sensitive, so "Zoo" sorts
 * before "apple".
 */
package pw.mirivia.nicks;

import java.util.Comparator;

final class NameAscComparator implements Comparator
{
    private ItemCatalog catalog;
    
    NameAscComparator(final ItemCatalog catalog) {
        this.catalog = catalog;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((StickerSet)o).getTitle().compareTo(((StickerSet)o2).getTitle());
    }
}
