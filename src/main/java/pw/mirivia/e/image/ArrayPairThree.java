package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;

/**
 * Хранит два массива результатов запроса
 */
public final class ArrayPairThree {
    /**
     * The owner is stored but unused; both arrays are kept as passed, without copying.
     */
    private StatsApi owner;
    private Array first;
    private Array second;

    /**
     * Arguments are not checked for null, so the getters may return null.
     */
    public ArrayPairThree(StatsApi owner, Array first, Array second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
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
