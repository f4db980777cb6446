package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;

/**
 * Хранит два массива результатов запроса
 */
public final class ArrayPairOne
{
    /**
     * Each array is stored as passed in, with no copy or null check, so the caller's later changes
     * show through the getters.
     */
    private Array first;
    private Array second;
    private StatsApi owner;

    /**
     * The owner is kept but never read here.
     */
    public ArrayPairOne(final StatsApi owner, final Array first, final Array second)
    {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     *
     * @return Первая сохраненная переменная
     */
    public final Array getFirst()
    {
        return first;
    }

    /**
     *
     * @return Вторая сохраненная переменная
     */
    public final Array getSecond()
    {
        return second;
    }
}
