package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;

/**
 * Хранит два массива результатов запроса
 */
public final class ArrayPairTwo {
    private StatsApi owner;
    /**
     * The arrays are kept as given, without copying, and the owner is never read here.
     */
    private Array first;
    private Array second;

    /**
     * Assignment order does not matter, since the fields are independent.
     */
    public ArrayPairTwo(final StatsApi owner, final Array first, final Array second) {
        this.owner = owner;
        this.second = second;
        this.first = first;
    }

    /**
     *
     * @return Первая сохраненная переменная
     */
    public final Array getFirst() {
        return this.first;
    }

    /**
     *
     * @return Вторая сохраненная переменная
     */
    public final Array getSecond() {
        return this.second;
    }
}
