package pw.mirivia.cell;

import java.util.Comparator;

final class SnakeComparator implements Comparator {
    /**
     * Compares two {@code Blob} instances by id, highest first.
     * A null blob comes before a non-null one.
     *
     * @param object1 the first blob to compare
     * @param object2 the second blob to compare
     * @return 0 if they have the same id
     *         <0 if the id of object1 is larger than that of object2
     *         >0 if the id of object1 is smaller than that of object2
     */
    @Override
    public final int compare(final Object object1, final Object object2) {
        final Blob cell1 = (Blob)object1;
        final Blob cell2 = (Blob)object2;

        // Ids are compared explicitly rather than subtracted, so extreme ids cannot overflow the
        // result. Ids sort in descending order, but nulls still sort first.
        if (cell1 != null && cell2 != null) {
            if (cell1.getId() > cell2.getId()) {
                return -1;
            } else if (cell1.getId() < cell2.getId()) {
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
