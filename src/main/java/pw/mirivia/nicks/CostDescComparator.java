/*
 * Orders sticker sets by descending price as second price minus first; 30 against 50 gives 20, so
 * the 50 set comes first.
 */
package pw.mirivia.nicks;

import java.util.Comparator;

final class CostDescComparator implements Comparator
{
    private ItemCatalog catalog;
    
    CostDescComparator(final ItemCatalog catalog) {
        this.catalog = catalog;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final StickerSet first = (StickerSet)o;
        return ((StickerSet)o2).getPrice() - first.getPrice();
    }
}
