package pw.mirivia.cell;

import java.util.Comparator;

final class DepthComparator implements Comparator {
    /**
     * Compares two {@code Blob} instances by radius, smallest first.
     * A null blob comes before a non-null one.
     *
     * @param object1 the first blob to compare
     * @param object2 the second blob to compare
     * @return 0 if they have the same radius
     *         <0 if the radius of object1 is smaller than that of object2
     *         >0 if the radius of object1 is larger than that of object2
     */
    @Override
    public final int compare(final Object object1, final Object object2) {
        // Casting throws ClassCastException for anything that is not a Blob. Nulls sort first, and
        // because only < and > are used, a NaN radius compares equal to every other radius.
        final Blob cell1 = (Blob)object1;
        final Blob cell2 = (Blob)object2;

        if (cell1 != null && cell2 != null) {
            if (cell1.getRadius() < cell2.getRadius()) {
                return -1;
            } else if (cell1.getRadius() > cell2.getRadius()) {
                return 1;
            } else {
                return 0;
            }
        } else if (cell1 == null && cell2 != null) {
            return -1;
        } else if (cell1 != null && cell2 == null) {
            return 1;
        } else {
            return 0;
        }
    }
}
