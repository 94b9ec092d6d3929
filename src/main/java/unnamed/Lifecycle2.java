package unnamed;

/**
 * 管理周期回调方法
 */
public interface Lifecycle2 {
    /**
     * 开始
     */
    void start();

    /**
     * 销毁
     */
    void destroy();
}
