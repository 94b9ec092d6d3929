/*
 * Contract for adding and removing tasks, resetting, reporting idle, running and type, and finding
 * BitmapPainter tasks by book id.
 */
package unnamed;

import java.util.List;

public interface ReadTaskController {
    /**
     * 添加新的任务
     */
    void addTask(int add, int bookId, BitmapSource source, int size);

    /**
     * 删除任务
     */
    void removeTask(LikeParticleListener task);

    void reset();

    boolean isIdle();

    boolean isRunning();

    int getType();

    List<BitmapPainter> findTasks(long bookId);
}
