/*
 * Listener called with a StatisticsSource and a result object.
 */
package unnamed;

public interface TaskFinishedListener extends BaseTaskListener {

    public void onFinished(StatisticsSource chapterNode, Object object);
}
