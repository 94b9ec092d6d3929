/*
 * Shows the stored text as a toast through ToastUtil3 whenever it runs.
 */
package unnamed;

public final class TextRunnable implements Runnable {

    public final String text;

    public TextRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtil3.show(text);
    }
}
