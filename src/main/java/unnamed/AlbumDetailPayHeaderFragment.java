/*
 * Fills the header of a paid album page from an XimaAlbumDetailGetDataEvent. onCreateView inflates
 * the layout, keeps the arguments and caches the views. onViewCreated then extends the header for
 * the status bar and binds the "event" argument. onAlbumDataReceived binds later data through the
 * same bindAlbumDetail path, which needs the views cached first.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class AlbumDetailPayHeaderFragment extends ChildFragmentHostFragment implements AlbumDetailView{
    /**
     * Captured in onCreateView and read in onViewCreated to find the "event" to bind.
     */
    public Bundle arguments;
    public YdImageView listenerIcon;
    public YdConstraintLayout rootView;
    public YdNetworkImageView coverImage;
    public YdNetworkImageView smallCoverImage;
    public YdTextView titleText;
    public YdTextView summaryText;
    public YdTextView sourceText;
    public YdTextView priceText;
    public YdTextView contentNumText;
    public YdLinearLayout playNumberLayout;
    public View playNumberGradientBackground;
    public YdTextView playNumText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_album_detail_pay_header);
        arguments = getArguments();
        initViews(view);
        return view;
    }


    public final void initViews(View view) {
        listenerIcon = view.findViewById(R.id.listenerIcon);
        // The listener icon is tinted white whatever its drawable colour.
        listenerIcon.setColorFilter(Color.WHITE);
        rootView = view.findViewById(R.id.rootView);
        coverImage = view.findViewById(R.id.coverImage);
        smallCoverImage = view.findViewById(R.id.smallCoverImage);
        playNumberLayout = view.findViewById(R.id.playNumberLayout);
        playNumberGradientBackground = view.findViewById(R.id.play_number_gradient_background);
        playNumText = view.findViewById(R.id.playNum);
        YdImageView recordImage = view.findViewById(R.id.recordImage);

        titleText = view.findViewById(R.id.title);
        summaryText = view.findViewById(R.id.summary);

        sourceText = view.findViewById(R.id.source);
        priceText = view.findViewById(R.id.price);
        contentNumText = view.findViewById(R.id.contentNum);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the status bar is supported, the root grows by the status bar height and the small
        // cover's top margin moves down by the same amount. For example, a 200 px root with a 60
        // px bar becomes 260 px, and a 16 px margin becomes 76 px. The casts require a FrameLayout
        // parent for the root and a ConstraintLayout parent for the cover.
        if (SystemBarUtil2.isStatusBarSupported()) {
            int statusBarHeight = SystemBarUtil2.getStatusBarHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            params.height += statusBarHeight;
            rootView.setLayoutParams(params);
            ConstraintLayout.LayoutParams smallCoverLayoutParams = (ConstraintLayout.LayoutParams) smallCoverImage.getLayoutParams();
            smallCoverLayoutParams.topMargin += statusBarHeight;
            smallCoverImage.setLayoutParams(smallCoverLayoutParams);
        }
        // Without arguments nothing is bound until onAlbumDataReceived delivers data.
        if (arguments == null) {
            return;
        }
        bindAlbumDetail((XimaAlbumDetailGetDataEvent) arguments.getSerializable("event"));
    }

    public static AlbumDetailPayHeaderFragment newInstance(Bundle arguments) {
        AlbumDetailPayHeaderFragment fragment = new AlbumDetailPayHeaderFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public final void bindAlbumDetail(XimaAlbumDetailGetDataEvent item) {
        if (item == null) {
            return;
        }
        titleText.setText(item.title);
        // Posted so the title has been laid out and getLayout can report its line count. A
        // one-line title lets the summary wrap to three lines; a longer title, or no layout yet,
        // keeps the summary on one line. An empty summary shows a fixed placeholder text.
        titleText.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getTitleText(AlbumDetailPayHeaderFragment.this).getLayout();
                if (layout != null && layout.getLineCount() <= 1) {
                    getSummaryText(AlbumDetailPayHeaderFragment.this).setSingleLine(false);
                    getSummaryText(AlbumDetailPayHeaderFragment.this).setMaxLines(3);
                } else {
                    getSummaryText(AlbumDetailPayHeaderFragment.this).setSingleLine(true);
                }
                getSummaryText(AlbumDetailPayHeaderFragment.this).setText(TextUtils.isEmpty(item.summary) ? "专辑暂无简介" : item.summary);
            }
        });
        coverImage.setFallbackUrl2(item.coverImage)
                .setSize(60, 24)
                .build();
        smallCoverImage.setFallbackUrl2(item.coverImage).build();

        long playTimes = item.playTimes;
        // A count of zero or below hides both the play-count row and its gradient; a positive
        // count is formatted by CountFormatter and shown.
        if (playTimes <= 0) {
            playNumberGradientBackground.setVisibility(View.GONE);
            playNumberLayout.setVisibility(View.GONE);
        } else {
            playNumText.setText(CountFormatter.formatCount(playTimes));
            playNumberGradientBackground.setVisibility(View.VISIBLE);
            playNumberLayout.setVisibility(View.VISIBLE);
        }

        priceText.setText("¥" + item.price + "元");

        contentNumText.setText("共" + item.trackCount + "集");

        String sourceName = "";
        // An empty source or "ximalaya" in any letter case shows the fixed platform name; any
        // other source is shown as given.
        if (TextUtils.isEmpty(item.source) || "ximalaya".equalsIgnoreCase(item.source)) {
            sourceName = "喜马拉雅FM";
        } else {
            sourceName = item.source;
        }
        sourceText.setText("内容来自" + sourceName);
    }

    /**
     * Static getters let the posted Runnable reach the text views.
     */
    public static YdTextView getTitleText(AlbumDetailPayHeaderFragment fragment) {
        return fragment.titleText;
    }

    public static YdTextView getSummaryText(AlbumDetailPayHeaderFragment fragment) {
        return fragment.summaryText;
    }

    /**
     * Rebinding replaces everything shown; it needs onCreateView to have cached the views.
     */
    @Override
    public void onAlbumDataReceived(XimaAlbumDetailGetDataEvent event) {
        bindAlbumDetail(event);
    }
}
