/*
 * Carries parsed recommendation data from BookRecommendHttpListener to where it is run. It then
 * shows the data in that listener's window through BookshelfAddBookWindow.showWithData.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

public class ShowRecommendRunnable implements Runnable {

    public final BookRecommendHttpListener listener;
    public final WindowData data;

    public ShowRecommendRunnable(BookRecommendHttpListener listener, WindowData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        BookshelfAddBookWindow.showWithData(this.listener.window, this.data);
    }
}
