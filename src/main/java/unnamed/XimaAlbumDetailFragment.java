package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "详情" (details) page of a Ximalaya album in XimaPagerFragment (PagerAdapter, page
 * ALBUM_DETAIL): shows the album's description once the album's data arrives as a
 * XimaAlbumDetailGetDataEvent, as ShowListPanel, the album's program page beside it, takes its
 * track count from the same event. Events of another album than the first one are ignored.
 */
public class XimaAlbumDetailFragment extends TabPageFragment {
    public View descLayout;
    public TextView descText;
    /** The album shown; set by the first event. */
    public String albumId;

    public static XimaAlbumDetailFragment newInstance(Bundle bundle) {
        XimaAlbumDetailFragment fragment = new XimaAlbumDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_detail_detail, container, false);
        descLayout = view.findViewById(R.id.ll_album_detail_detail_desc);
        descText = (TextView) view.findViewById(R.id.txt_album_detail_detail_desc);
        // The view can be created again for the same fragment; EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (!(event instanceof XimaAlbumDetailGetDataEvent)) {
            return;
        }
        XimaAlbumDetailGetDataEvent detail = (XimaAlbumDetailGetDataEvent) event;
        if (!TextUtils.isEmpty(albumId) && !TextUtils.equals(albumId, detail.albumId)) {
            return;
        }
        albumId = detail.albumId;
        if (descText == null || TextUtils.isEmpty(detail.summary)) {
            return;
        }
        descLayout.setVisibility(View.VISIBLE);
        descText.setVisibility(View.VISIBLE);
        descText.setText(detail.summary);
    }
}
