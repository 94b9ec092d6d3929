package unnamed;

/**
 * EventBus event posted by PopularChannelTipsManager when the home channel pager tells it where
 * the popular channel stands: carries that channel's position in the pager's adapter.
 */
public class StatisticsEventPos {
    public final int position;

    public StatisticsEventPos(int position) {
        this.position = position;
    }
}
