/*
 * Helpers for the discover feature: an Rx consumer that drops hidden channels from long lists, an
 * Rx function that bounds a channel list's size, and a launcher that opens the discover page in
 * the app's web view activity.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public class DiscoverLauncher {
    public static class ChannelFilterConsumer implements Consumer<List<Channel>> {
        @Override
        public void accept(List<Channel> channels) throws Exception {
            // Lists of 15 or fewer stay whole, hidden channels included; from 16 up each hidden
            // channel is removed in place, so the list must support removal.
            if (channels == null || channels.size() <= 15) {
                return;
            }
            Iterator<Channel> iterator = channels.iterator();
            while (iterator.hasNext()) {
                if (ChannelManager.getInstance().isHidden(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Opens the discover page with a top toolbar and a fixed title.
     */
    public static void launchDiscoverWebView(Context context) {
        HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(
                context);
        webViewIntentBuilder.setUrl("http://m.news.example/mp/discover");
        webViewIntentBuilder.setToolbarType("top");
        webViewIntentBuilder.setTitle("发现号");
        HipuWebViewActivity.launch(webViewIntentBuilder);
    }

    /**
     * Lists under 4 count as too short: with emptyIsError the stream fails, otherwise the list
     * passes on unchanged.
     */
    public static class ChannelLimitFunction implements Function<List<Channel>, ObservableSource<List<Channel>>> {
        public boolean emptyIsError;

        public ChannelLimitFunction(boolean emptyIsError) {
            this.emptyIsError = emptyIsError;
        }

        @Override
        public ObservableSource<List<Channel>> apply(List<Channel> channels) throws Exception {
            if (channels == null || channels.size() < 4) {
                return emptyIsError ? Observable.error(new RuntimeException()) : Observable.just(channels);
            } else if (channels.size() > 100) {
                // subList is a view of the first 100, not a copy: a list of 150 yields items 0 to
                // 99, and later changes to the source show through it.
                List<Channel> limitedList = channels.subList(0, 100);
                return Observable.just(limitedList);
            } else {
                return Observable.just(channels);
            }
        }
    }
}
