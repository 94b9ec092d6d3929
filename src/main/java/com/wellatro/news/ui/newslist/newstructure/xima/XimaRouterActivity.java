/*
 * Routes into the audio screens. Static launch methods put a PageType ordinal under "page_type",
 * plus page-specific extras, into an Intent, and onCreate reads them back to add the matching
 * fragment to content_container and set the toolbar title. Album detail launches go to
 * XimaAlbumDetailActivity instead, and launchToTrackDirectly opens no screen: it validates a track
 * JSON and hands the values to XimaPlayerHelper. Leaderboard launches also write the chosen rank
 * into the LeaderboardRepository singleton before starting. The short overloads only fill in
 * defaults and forward to fuller ones.
 */
package com.wellatro.news.ui.newslist.newstructure.xima;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.XimaAlbumDetailActivity;
import com.wellatro.nightmode.widget.YdView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TimeUtils2;
import unnamed.XimaCategoryAllFragment;
import unnamed.XimaPagerFragment;
import unnamed.AlbumListFragment;
import unnamed.XimaPlayerHelper;
import unnamed.ToastUtil;
import unnamed.LeaderboardRepository;

public class XimaRouterActivity extends BaseRefreshPageActivity {

    /**
     * Only the ordinal travels in the Intent, so launchers and onCreate must both use this enum.
     * onCreate handles four of the five constants; ALBUM_DETAIL is sent to
     * XimaAlbumDetailActivity.
     */
    public enum PageType {
        MY_AUDIO_PAGER,
        ALL_AUDIO_CATAGORYS,
        AUDIO_LEADERBOARD,
        ALBUM_LIST,
        ALBUM_DETAIL;

        /**
         * Holds one array from values() so callers need not allocate a fresh copy on each call.
         */
        public static final PageType[] values = values();
    }

    /**
     * 音频专辑详情页面接口
     */
    public static void launchToAlbumDetailPage(Context context, String docId, String ctype,
                                               PushMeta pushMeta,
                                               MediaReportElement mediaReportElement) {

        // The null argument selects the Card overload, which then uses autoplay true, request
        // start 0, track id 1, album id 0 and no play-history flag.
        XimaRouterActivity.launchToAlbumDetailPage(context, docId, ctype, null, pushMeta, mediaReportElement);
    }

    /**
     * 音频栏目列表页面接口
     */
    public static void launchToAlbumListPage(Context context,
                                             String audioCategoryId, String audioCategoryName,
                                             MediaReportElement mediaReportElement) {

        Intent intent = new Intent(context, XimaRouterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", PageType.ALBUM_LIST.ordinal());
        bundle.putString("category_id", audioCategoryId);
        bundle.putString("category_name", audioCategoryName);
        // onCreate passes this whole bundle to AlbumListFragment and uses category_name as the
        // toolbar title.
        bundle.putSerializable("media_report_element", mediaReportElement);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 音频全部分类页面接口
     */
    public static void launchToAllCategoryPage(Context context, MediaReportElement mediaReportElement) {
        Intent intent = new Intent(context, XimaRouterActivity.class);
        Bundle bundle = new Bundle();
        // No position is stored, and onCreate builds this page's fragment with no arguments, so
        // only page_type decides what is shown.
        bundle.putInt("page_type", PageType.ALL_AUDIO_CATAGORYS.ordinal());
        bundle.putSerializable("media_report_element", mediaReportElement);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchToLeaderboardPage(Context context, MediaReportElement mediaReportElement) {

        // Opens the leaderboard at position 0, and the forwarding overload then uses 0 as the
        // default category.
        XimaRouterActivity.launchToLeaderboardPage(context, 0, mediaReportElement);
    }

    public static void launchToMyAudioPage(Context context, MediaReportElement mediaReportElement) {

        // Selects position 0 of the my-audio pager.
        XimaRouterActivity.launchToMyAudioPage(context, 0, mediaReportElement);
    }

    /**
     * 直接播放音频
     */
    public static void launchToTrackDirectly(AppCompatActivity aty, String trackJson, MediaReportElement mediaReportElement) {
        // With no activity, nothing can be opened, so the method returns without showing a toast.
        if (aty == null) {
            return;
        }

        JSONObject json = null;

        try {
            // A null trackJson throws NullPointerException here; both that and malformed JSON
            // leave json null and lead to the toast below.
            json = new JSONObject(trackJson);
        } catch (JSONException | NullPointerException e) {
            // ignore..
        }

        if (json == null) {
            ToastUtil.showToastIfNotEmpty("抱歉，文章无法打开~", true);
            return;
        }

        // ret records a negative code for each failed check: -1 for a bad album_id, -2 for a
        // missing album_docid, -4 for another source, -3 for a missing title. Each check also
        // returns at once, and only the JSON failure shows a toast.
        int ret = 0;
        long albumId = 0;
        boolean isPaid = false;
        String albumDid = null;
        long trackUid = -1;
        int orderNum = 1;

        try {
            // album_id is read as a string, so both "42" and 42 become 42L, a missing key becomes
            // 1, and a value such as "4.2" throws and ends the call. order_num defaults to 0 here,
            // replacing the initial 1.
            albumId = Long.valueOf(json.optString("album_id", "1"));
            orderNum = json.optInt("order_num", 0);
        } catch (NumberFormatException e) {
            ret = -1;
            return;
        }

        isPaid = json.optBoolean("is_paid", false);

        albumDid = json.optString("album_docid", null);
        if (TextUtils.isEmpty(albumDid)) {
            ret = -2;
            return;
        }

        // Only tracks whose audio_src equals "wellatro-inc_fm", ignoring case, are opened.
        if (!"wellatro-inc_fm".equalsIgnoreCase(json.optString("audio_src"))) {
            ret = -4;
            return;
        }

        String title = json.optString("title", null);
        if (!TextUtils.isEmpty(title)) {
            // No numeric track id is read from the JSON; the track is identified by a hash of its
            // title.
            trackUid = TimeUtils2.stringHashId(title);
        } else {
            ret = -3;
            return;
        }

        if (ret < 0) {
            return;
        }

        // Example:
        // {"album_id":"42","album_docid":"d","audio_src":"WELLATRO-INC_FM","title":"t","order_num":3}
        // reaches this call with albumId 42, isPaid false, orderNum 3 and the title's hash as
        // trackUid.
        XimaPlayerHelper.getInstance().openAlbum(aty, true,
                albumId, isPaid,
                trackUid, orderNum,
                1, albumDid, "audio", null, mediaReportElement);
    }

    public static void launchToAlbumDetailPage(Context context, String docId, String ctype,
                                               Card card,
                                               PushMeta pushMeta,
                                               MediaReportElement mediaReportElement) {

        // Uses the caller's ctype with autoplay on and the same defaults as the full overload's
        // other short forms.
        launchToAlbumDetailPage(context, docId, ctype, card, true, pushMeta, mediaReportElement, 0, 1, 0, false);
    }

    public static void launchToAlbumDetailPage(Context context, String docId, boolean isAutoPlay,
                                               Card card,
                                               PushMeta pushMeta,
                                               MediaReportElement mediaReportElement) {

        // Here the caller chooses autoplay, and ctype is fixed to "album".
        launchToAlbumDetailPage(context, docId, "album", card, isAutoPlay, pushMeta, mediaReportElement, 0, 1, 0, false);
    }

    public static void launchToLeaderboardPage(Context context, int position, MediaReportElement mediaReportElement) {

        // Forwards with default category 0.
        launchToLeaderboardPage(context, position, 0, mediaReportElement);
    }

    /**
     * Must stay equal to the literal "page_type" used by launchToAlbumListPage and
     * launchToAllCategoryPage, or onCreate would not find their page type.
     */
    public static final String PAGE_TYPE = "page_type";

    /**
     * Holds the launching Intent's extras, which are handed unchanged to the pager and album list
     * fragments.
     */
    public Bundle pageArguments;
    public Toolbar toolbar;
    public TextView titleView;
    public YdView bottomLine;

    @Override
    public int getPageEnumId() {
        return super.getPageEnumId();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fm_layout;
    }

    /**
     * 我的音频页面接口
     */
    public static void launchToMyAudioPage(Context context, int selected, MediaReportElement mediaReportElement) {
        Intent intent = new Intent(context, XimaRouterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.MY_AUDIO_PAGER.ordinal());
        // The selected index travels under "position" inside the bundle that onCreate forwards to
        // XimaPagerFragment.
        bundle.putInt("position", selected);
        bundle.putSerializable("media_report_element", mediaReportElement);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 排行榜页面接口
     */
    public static void launchToLeaderboardPage(Context context, int selected, int defCategory,
                                               MediaReportElement mediaReportElement) {
        Intent intent = new Intent(context, XimaRouterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.AUDIO_LEADERBOARD.ordinal());
        bundle.putInt("position", selected);
        bundle.putSerializable("media_report_element", mediaReportElement);
        // The selection is written to the repository singleton here, before startActivity, so it
        // is held in shared state as well as in the bundle's "position".
        LeaderboardRepository.getInstance().selectRank(selected, defCategory);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchToLeaderboardPage(Context context, String audioCategory, int sortType,
                                               MediaReportElement mediaReportElement) {
        // The category key is turned into a position using the repository's current contents; that
        // value is stored and selected without further checks.
        int position = LeaderboardRepository.getInstance().indexOfKey(audioCategory);
        Intent intent = new Intent(context, XimaRouterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.AUDIO_LEADERBOARD.ordinal());
        bundle.putInt("position", position);
        bundle.putSerializable("media_report_element", mediaReportElement);
        // Here sortType fills the second slot of selectRank, the one the other overload fills
        // with defCategory.
        LeaderboardRepository.getInstance().selectRank(position, sortType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchToAlbumDetailPage(Context context, String docId, String ctype, Card card,
                                               boolean isAutoPlay,
                                               PushMeta pushMeta,
                                               MediaReportElement mediaReportElement,
                                               int requestStartIndex,
                                               long trackId,
                                               long albumId,
                                               boolean isPlayHistoryTrack) {
        // The page type is still tagged ALBUM_DETAIL, but the target is XimaAlbumDetailActivity,
        // so this class's onCreate never sees it.
        Intent intent = new Intent(context, XimaAlbumDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.ALBUM_DETAIL.ordinal());
        bundle.putSerializable("push_meta", pushMeta);
        bundle.putString("docId", docId);
        bundle.putBoolean("is_auto_play", isAutoPlay);
        bundle.putString("ctype", ctype);
        // position is fixed at 1 for album detail, whatever the caller passed.
        bundle.putInt("position", 1);
        bundle.putSerializable("media_report_element", mediaReportElement);
        // When card is null the "doc_card" key is left absent rather than stored as null.
        if (card != null) {
            bundle.putSerializable("doc_card", card);
        }
        bundle.putInt("request_start", requestStartIndex);
        bundle.putLong("ready_to_play_track_id", trackId);
        bundle.putLong("album_id", albumId);
        bundle.putBoolean("play_history", isPlayHistoryTrack);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, since it looks up views in that layout. The action bar's own
     * title is hidden because titleView shows the title.
     */
    public final void initView() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title_view);
        bottomLine = findViewById(R.id.bottomLine);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon goes through onBack, which falls back to the normal back
                // handling.
                XimaRouterActivity.this.onBack(view);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initView, which needs its views.
        setContentView(R.layout.fragment_fm_page);

        initView();
        // Each launcher here puts extras, and this method relies on them; an unknown page_type
        // leaves only the toolbar, with no fragment added.
        pageArguments = getIntent().getExtras();

        if (pageArguments.getInt(PAGE_TYPE) == PageType.MY_AUDIO_PAGER.ordinal()) {
            // INVISIBLE hides the line but keeps its space, so the layout does not shift.
            bottomLine.setVisibility(View.INVISIBLE);
            XimaPagerFragment myAudioPagerFragment =
                    XimaPagerFragment.newInstance(pageArguments);

            // commitAllowingStateLoss lets the add go through even if the activity's state has
            // already been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_container, myAudioPagerFragment)
                    .commitAllowingStateLoss();

            titleView.setText("我的音频");
        } else if (pageArguments.getInt(PAGE_TYPE) == PageType.ALL_AUDIO_CATAGORYS.ordinal()) {

            XimaCategoryAllFragment allFragment =
                    XimaCategoryAllFragment.newInstance();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_container, allFragment)
                    .commitAllowingStateLoss();

            titleView.setText("全部分类");
        } else if (pageArguments.getInt(PAGE_TYPE) == PageType.AUDIO_LEADERBOARD.ordinal()) {
            bottomLine.setVisibility(View.INVISIBLE);
            // The leaderboard uses the same fragment class as my audio and gets the same kind of
            // bundle; only page_type and position differ.
            XimaPagerFragment pagerFragment = XimaPagerFragment.newInstance(pageArguments);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_container, pagerFragment)
                    .commitAllowingStateLoss();

            titleView.setText("排行榜");
        } else if (pageArguments.getInt(PAGE_TYPE) == PageType.ALBUM_LIST.ordinal()) {
            bottomLine.setVisibility(View.INVISIBLE);
            AlbumListFragment fragment = AlbumListFragment.newInstance(pageArguments);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_container, fragment)
                    .commitAllowingStateLoss();

            // Falls back to an empty title when no category_name was passed.
            titleView.setText(pageArguments.getString("category_name", ""));
        }

    }

    @Override
    public void onBack(View backView) {
        // Routes the toolbar's back action to the platform's standard back handling.
        onBackPressed();
    }

}
