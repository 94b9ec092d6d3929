/*
 * Contract that reports a column count and each column's span changes.
 */
package unnamed;

public interface ColumnSpanListener {
    /**
     * 返回列数。
     *
     * @return 列数
     */
    int getColumnCount();

    void onSpanChanged(final int columnIndex, final int spanCount);
}
