/*
 * Orders sticker sets highest id first as second id minus first; getTopItems sorts with it and
 * then keeps the first 50.
 */
package pw.mirivia.nicks;

import java.util.Comparator;

final class IdDescComparator implements Comparator
{
    private ItemCatalog catalog;
    
    IdDescComparator(final ItemCatalog catalog) {
        this.catalog = catalog;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final StickerSet first = (StickerSet)o;
        return ((StickerSet)o2).getId() - first.getId();
    }
}
