/*
 * Orders sticker sets by ascending price as first price minus second; 30 against 50 gives -20, so
 * the cheaper set comes first.
 */
package pw.mirivia.nicks;

import java.util.Comparator;

final class CostAscComparator implements Comparator
{
    private ItemCatalog catalog;
    
    CostAscComparator(final ItemCatalog catalog) {
        this.catalog = catalog;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((StickerSet)o).getPrice() - ((StickerSet)o2).getPrice();
    }
}
