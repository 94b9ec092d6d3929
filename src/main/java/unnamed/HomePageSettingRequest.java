package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;

import io.reactivex.Observer;

/**
 * The two answers of the "set this channel as your home page" card in the news list.
 * setHomePage asks the server to make the channel the home page (channel/set-as-home);
 * requestClose turns the offer down for good: the channel's stored time becomes -1, which
 * HomePageCardInserter reads as "never offer again" for this user.
 */
public class HomePageSettingRequest {

    /** Receives the set-as-home answer on the main thread. */
    public interface RequestCallback extends Observer<EmptyBean> {
    }

    public interface CloseListener {
        void onClose();
    }

    public static void setHomePage(String channelId, String groupFromId, RequestCallback callback) {
        ApiClient.create(ChannelApi.class)
                .setAsHome(channelId, groupFromId)
                .compose(RxTransformers.<EmptyBean>applySchedulers())
                .subscribe(callback);
    }

    public static void requestClose(String channelId, CloseListener listener) {
        HomepageSettingPref.getInstance().putLongForUser(channelId, -1L);
        if (listener != null) {
            listener.onClose();
        }
    }
}
