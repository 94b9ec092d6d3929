/*
 * Listener base class whose four callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package unnamed;

/**
 * 监听器
 */
public class SimpleListener {
    public void onIndexSelected(int currentPosition) {

    }

    public void onFlagChanged(boolean showFlag) {

    }

    public void onCountChanged(int count) {

    }

    public void onStateChanged(int state) {

    }
}
