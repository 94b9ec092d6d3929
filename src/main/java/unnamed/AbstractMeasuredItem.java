/*
 * Abstract base for items that report a measured width, height and label, built with a null
 * BaseItem argument.
 */
package unnamed;

public abstract class AbstractMeasuredItem extends BaseItem {

    public AbstractMeasuredItem() {
        super(null);
    }

    public abstract double getMeasuredWidth();

    public abstract double getMeasuredHeight();

    public abstract String getMeasuredLabel();
}
