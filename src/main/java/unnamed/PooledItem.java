package unnamed;

/**
 * Passes all three arguments unchanged to TimeStatsBase and adds no state.
 */
public class PooledItem extends TimeStatsBase {

    public PooledItem(int type, int state, long expiredTime) {
        super(type, state, expiredTime);
    }

}
