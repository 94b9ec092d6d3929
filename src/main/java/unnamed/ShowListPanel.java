/*
 * Shows the episode header of an album detail tab: a play control, the episode count, a toggled
 * grid of 20-episode ranges and a child XimaDetailShowsFragment that holds the episode list. It
 * learns the album from XimaAlbumDetailGetDataEvent on the EventBus and keeps its id, doc id, paid
 * flag and removed flag in fields. The play label doubles as state: the control's click handler
 * branches on its text, and both that handler and a player status listener rewrite it through
 * updatePlayButton. Picking a range posts SelectEpisodeEvent and hides the grid.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.XimaAlbumDetailActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 节目单
 */
public class ShowListPanel extends TabPageFragment {
    /**
     * Set from getArguments() in onCreateView with no null check, so the fragment must be created
     * with arguments, as newInstance does.
     */
    public Bundle arguments;
    public YdRelativeLayout headerLayout;
    public YdRelativeLayout audioControlLayout;
    public YdImageView playButton;
    public YdTextView playDesc;
    public YdLinearLayout listNumLayout;
    public YdTextView listSizeText;
    public YdImageView arrowIcon;
    public YdRecyclerView episodeList;

    /**
     * Created on the first accepted data event and kept after that, so later events do not change
     * its track count.
     */
    public ShowNumAdapter numberAdapter;
    /**
     * Empty until the first data event; once it is set, events for other album ids are dropped.
     */
    public String albumId;
    public boolean isPaid;
    /**
     * Static, so every instance shares it. Each accepted event overwrites it, and it goes into
     * every statistics report and into openAlbum.
     */
    public static String currentDocId = "";
    /**
     * When true, both click handlers in initViews return at once and updateColors uses the dimmed
     * colours.
     */
    public boolean isRemoved;
    public MediaReportElement reportElement;
    /**
     * Built in initViews with the source "电台"; a play-control tap changes the source on this same
     * object.
     */
    public XimaPlayerHelper.ReportInfo statInfo;
    /**
     * Registered with XimaPlayerHelper in initViews and removed in onDestroy.
     */
    public IXmPlayerStatusListener playerListener;
    public XimaDetailShowsFragment showListFragment;

    /**
     * There are three cases. If this album is current and playing, the pause icon and "暂停播放" are
     * shown. If it is current but not playing, the play icon and "继续播放" are shown. For another
     * sound or no sound, the play icon and "全部播放" are shown. The control's click handler compares
     * these exact texts, so the two must stay in step.
     */
    public final void updatePlayButton() {
        if (isCurrentAlbumPlaying(albumId)) {
            if (XimaPlayerHelper.getInstance().isPlaying()) {
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.xima_pause));
                playDesc.setText("暂停播放");
            } else {
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.xima_play));
                playDesc.setText("继续播放");
            }
        } else {
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.xima_play));
            playDesc.setText("全部播放");
        }
    }

    /**
     * Tints both icons by the removed flag and night mode, and switches both texts between the
     * subTitle_light_text and summary_text attributes; removed albums use one colour for both
     * icons.
     */
    public final void updateColors() {
        if (isRemoved) {
            if (NightModePrefs.getInstance().isNightMode()) {
                playButton.setColorFilter(getResources().getColor(R.color.gray_666666));
                arrowIcon.setColorFilter(getResources().getColor(R.color.gray_666666));
            } else {
                playButton.setColorFilter(getResources().getColor(R.color.white_bfbfbf));
                arrowIcon.setColorFilter(getResources().getColor(R.color.white_bfbfbf));
            }
            playDesc.setTextColorAttr(R.attr.subTitle_light_text);
            listSizeText.setTextColorAttr(R.attr.subTitle_light_text);
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                playButton.setColorFilter(getResources().getColor(R.color.white_bfbfbf));
                arrowIcon.setColorFilter(getResources().getColor(R.color.gray_888888));
            } else {
                playButton.setColorFilter(getResources().getColor(R.color.black_222222));
                arrowIcon.setColorFilter(getResources().getColor(R.color.gray_919191));
            }
            playDesc.setTextColorAttr(R.attr.summary_text);
            listSizeText.setTextColorAttr(R.attr.summary_text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_show_list);
        // Read before initViews, because initViews copies reportElement into the child fragment's
        // arguments.
        arguments = getArguments();
        reportElement = (MediaReportElement) arguments.getSerializable("media_report_element");
        initViews(view);
        // onCreateView can run again for the same fragment object, and EventBus refuses a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the player listener so that player callbacks no longer touch this fragment's
        // views.
        XimaPlayerHelper.getInstance().removeStatusListener(playerListener);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof XimaAlbumDetailGetDataEvent) {
            // 只处理当前专辑的数据
            XimaAlbumDetailGetDataEvent event1 = (XimaAlbumDetailGetDataEvent) event;
            // An empty albumId accepts any event and adopts its album. Otherwise only matching ids
            // pass: with albumId "12", an event for "34" is dropped.
            if (!TextUtils.isEmpty(albumId) && !TextUtils.equals(albumId, event1.albumId)) {
                return;
            }
            albumId = event1.albumId;
            currentDocId = event1.docId;
            isPaid = event1.isPaid;
            isRemoved = event1.removed;

            // A paid album with price type 2 that is not bought hides the whole header. Any other
            // case shows the count: trackCount 45 gives "共45集".
            if (isPaid && event1.priceType == 2 && !event1.isBought) {
                headerLayout.setVisibility(View.GONE);
            } else {
                listSizeText.setText("共" + event1.trackCount + "集");
                updatePlayButton();

                if (numberAdapter == null) {
                    numberAdapter = new ShowNumAdapter(event1.trackCount);
                    episodeList.setAdapter(numberAdapter);
                }
                headerLayout.setVisibility(View.VISIBLE);
                arrowIcon.setImageResource(R.drawable.xima_arrow_down);
                updateColors();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player may have changed while the fragment was paused, so the control is refreshed;
        // a hidden header is skipped.
        if (headerLayout.getVisibility() == View.VISIBLE) {
            updatePlayButton();
            updateColors();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewCreated();
    }

    public final void afterViewCreated() {
    }

    public static ShowListPanel newInstance(Bundle bundle) {
        ShowListPanel newsFragment = new ShowListPanel();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    /**
     * Compares the id as a string with the album id of the player's current sound, so "42" matches
     * album id 42. No current sound gives false, and the current sound is cast to Track.
     */
    public boolean isCurrentAlbumPlaying(String currentId) {
        PlayableModel model = XimaPlayerHelper.getInstance().getCurrentSound();
        if (model == null) {
            return false;
        }
        return TextUtils.equals(currentId, String.valueOf(((Track) model).getAlbum().getAlbumId()));
    }

    /**
     * As an inner class, its click handler reaches the fragment's episodeList. pageCount holds the
     * number of tracks, and each cell stands for a range of up to 20 of them.
     */
    public class ShowNumAdapter extends RecyclerView.Adapter {

        public int pageCount;

        public int selectedIndex = -1;

        public ShowNumAdapter(int trackCount) {
            this.pageCount = trackCount;
        }

        public void selectPage(int index) {
            // Turns a track index into its range by integer division: indexes 0 to 19 give 0, and
            // 45 gives 2.
            selectedIndex = index / 20;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Ceiling of the track count over 20: 45 tracks give 2 + 1 = 3 cells, 40 give 2, and 0
            // give none.
            return pageCount / 20 + (pageCount % 20 == 0 ? 0 : 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShowNumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_show_num, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ShowNumViewHolder viewHolder = (ShowNumViewHolder) holder;
            // One-based bounds of the range, with the last one capped at the track count. Position
            // 2 with 45 tracks gives 41 to 60, which is capped to "41-45".
            final int start = position * 20 + 1;
            int end = start + 20 - 1;
            if (end > pageCount) {
                end = pageCount;
            }
            // Both title views carry the same text; selection only swaps which one is visible.
            ShowNumViewHolder.getSelectedTitle(viewHolder).setText(start + "-" + end);
            ShowNumViewHolder.getUnSelectedTitle(viewHolder).setText(start + "-" + end);
            if (position == selectedIndex) {
                viewHolder.showSelected();
            } else {
                viewHolder.showUnselected();
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped cell is toggled at once, then notifyDataSetChanged rebinds every
                    // cell so that only selectedIndex shows as selected.
                    selectedIndex = position;
                    if (viewHolder.isSelectedState()) {
                        viewHolder.showUnselected();
                    } else {
                        viewHolder.showSelected();
                    }
                    notifyDataSetChanged();
                    // Hiding the grid is posted through ThreadUtil.postDelayed with 300L instead
                    // of being done at once.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            episodeList.setVisibility(View.INVISIBLE);
                        }
                    }, 300L);
                    // The event carries the zero-based first track of the range, so position 2
                    // posts 40.
                    EventBus.getDefault().post(new SelectEpisodeEvent(start - 1));
                }
            });
        }
    }

    /**
     * Shows selection by swapping the visibility of two titles; INVISIBLE keeps the hidden title's
     * layout space.
     */
    public static class ShowNumViewHolder extends RecyclerView.ViewHolder {
        public TextView selectedTitleView;
        public YdTextView unSelectedTitleView;

        public ShowNumViewHolder(View itemView) {
            super(itemView);
            selectedTitleView = itemView.findViewById(R.id.selectedTitle);
            unSelectedTitleView = itemView.findViewById(R.id.unSelectedTitle);
        }

        public static TextView getSelectedTitle(ShowNumViewHolder holder) {
            return holder.selectedTitleView;
        }

        public static YdTextView getUnSelectedTitle(ShowNumViewHolder holder) {
            return holder.unSelectedTitleView;
        }

        public boolean isSelectedState() {
            return selectedTitleView.getVisibility() == View.VISIBLE;
        }

        public void showSelected() {
            selectedTitleView.setVisibility(View.VISIBLE);
            unSelectedTitleView.setVisibility(View.INVISIBLE);
        }

        public void showUnselected() {
            selectedTitleView.setVisibility(View.INVISIBLE);
            unSelectedTitleView.setVisibility(View.VISIBLE);
        }
    }

    public static class ShowListSpacingDecoration extends RecyclerView.ItemDecoration {
        public int itemSpacing;

        public ShowListSpacingDecoration(int spacing) {
            itemSpacing = spacing;
        }

        /**
         * Every cell gets itemSpacing on the left and right and twice that below. Adapter
         * positions up to 3, the first row of the 4-column grid, also get twice that on top. With
         * spacing s, a first-row cell gets (s, 2s, s, 2s). A position of -1 also passes the check.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int bottom = 0;

            int index = parent.getChildAdapterPosition(view);
            int top = index <= 3 ? itemSpacing * 2 : 0;
            outRect.set(itemSpacing, top, itemSpacing, bottom + itemSpacing * 2);
        }
    }

    public final void initViews(View view) {
        headerLayout = view.findViewById(R.id.headerLayout);
        audioControlLayout = view.findViewById(R.id.audioControlLayout);
        playButton = view.findViewById(R.id.play);
        playDesc = view.findViewById(R.id.playDesc);
        listNumLayout = view.findViewById(R.id.listNumLayout);
        listSizeText = view.findViewById(R.id.listSize);
        arrowIcon = view.findViewById(R.id.arrow);
        episodeList = view.findViewById(R.id.list);
        episodeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        episodeList.addItemDecoration(new ShowListSpacingDecoration(ScreenUtil.dp2px(5.0F)));

        // 展开和关闭列表
        listNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed albums ignore the toggle and send no report.
                if(isRemoved)return;
                if (episodeList.getVisibility() == View.VISIBLE) {
                    episodeList.setVisibility(View.INVISIBLE);
                    arrowIcon.setImageResource(R.drawable.xima_arrow_down);
                } else {
                    // 选中当前节目所在的分组
                    if (numberAdapter != null) {
                        // Opening the grid first selects the range that holds the child fragment's
                        // current order number. Before the first data event the adapter is null,
                        // and nothing is selected.
                        numberAdapter.selectPage(showListFragment.getCurrentOrderNum());
                    }
                    episodeList.setVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(R.drawable.xima_arrow_up);
                }
                // 日志上报
                StatisticsEvent.EventBuilder m = new StatisticsEvent.EventBuilder(801);
                m.setPageId(310);
                m.setActionSource("audio_selections");
                m.setDocId(currentDocId);
                m.send();
            }
        });

        statInfo = new XimaPlayerHelper.ReportInfo();
        statInfo.setType(310);
        statInfo.setPageName("Album");
        statInfo.setSource("电台");

        // 跳转至播放页
        audioControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRemoved) return;
                XimaPlayerHelper helper = XimaPlayerHelper.getInstance();
                // This local names the same object as the field, so setting "play_widget" here
                // replaces the "电台" source for all later uses.
                XimaPlayerHelper.ReportInfo statInfo = ShowListPanel.this.statInfo;
                statInfo.setSource("play_widget");
                helper.setReportInfo(statInfo);

                // Branches on the label text written by updatePlayButton and by this handler:
                // "全部播放" calls openAlbum, "继续播放" resumes and "暂停播放" pauses. The label and icon are
                // set at once, and the player listener refreshes them again later.
                if (TextUtils.equals(playDesc.getText(), "全部播放")) {
                    // albumId must hold a number here, since it is parsed with Long.parseLong. The
                    // track to play and the request start come from static fields of
                    // XimaAlbumDetailActivity.
                    XimaPlayerHelper.getInstance().openAlbum(null, false, Long.parseLong(albumId), isPaid, XimaAlbumDetailActivity.trackIdReadyToPlay, XimaAlbumDetailActivity.requestStart, 1, currentDocId, "album", null, reportElement);
                    playButton.setImageDrawable(getResources().getDrawable(R.drawable.xima_pause));
                    playDesc.setText("暂停播放");
                } else if (TextUtils.equals(playDesc.getText(), "继续播放")) {
                    XimaPlayerHelper.getInstance().play();
                    playButton.setImageDrawable(getResources().getDrawable(R.drawable.xima_pause));
                    playDesc.setText("暂停播放");
                } else if (TextUtils.equals(playDesc.getText(), "暂停播放")) {
                    XimaPlayerHelper.getInstance().pause();
                    playButton.setImageDrawable(getResources().getDrawable(R.drawable.xima_play));
                    playDesc.setText("继续播放");
                }
                // 日志上报
                StatisticsEvent.EventBuilder m = new StatisticsEvent.EventBuilder(801);
                m.setPageId(310);
                m.setActionSource("play_widget");
                m.setDocId(currentDocId);
                m.send();
            }
        });

        // Every reported start, stop, pause and error redraws the control from the player's state;
        // onError still returns the base class result.
        playerListener = new SimplePlayerStatusListener() {

            @Override
            public void onPlayStart() {
                updatePlayButton();
            }

            @Override
            public void onPlayStop() {
                updatePlayButton();
            }

            @Override
            public void onPlayPause() {
                updatePlayButton();
            }

            @Override
            public boolean onError(XmPlayerException e) {
                updatePlayButton();
                return super.onError(e);
            }
        };
        XimaPlayerHelper.getInstance().addStatusListener(playerListener);

        Bundle showListArguments = new Bundle();
        // The child's doc id and request start come from static fields of XimaAlbumDetailActivity,
        // not from this fragment's event data.
        showListArguments.putString("docId", XimaAlbumDetailActivity.docId);
        showListArguments.putSerializable("media_report_element", reportElement);
        showListArguments.putInt("request_start", XimaAlbumDetailActivity.requestStart);

        showListFragment = XimaDetailShowsFragment.newInstance(showListArguments);

        // commitAllowingStateLoss does not throw if the state is already saved, at the cost that
        // this add may be lost on restore.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.content_container, showListFragment)
                .commitAllowingStateLoss();
    }
}
