/*
 * Base for reward popups: a fixed frame with an image, a close button and a container that
 * subclasses fill with their own content. The window is sized from a base of 345 by 595 scaled
 * units, and adjustHeight changes its height and the container's height by an offset. Showing the
 * dialog and clicking close each report a statistics event. Each event carries the subclass's stat
 * id, a from-type chosen by the hosting activity and any extra params. loadRewardData fetches
 * progress nodes, shows at most the first seven in a progress view and hides that view on error.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lovereward.presentation.rewardview.LoveRewardProgressView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;

public abstract class LoveRewardBaseDialog extends ScreenAdaptDialog implements View.OnClickListener {

    /**
     * Context passed to the constructor; getContext prefers it over the superclass's context
     * whenever it is non-null.
     */
    public Context context2;

    public RelativeLayout rootView;

    public YdNetworkImageView girlImage;

    public LinearLayout contentContainer;

    public YdImageView closeButton;

    public LoveRewardBaseDialog(Context context) {
        super(context, true);
        context2 = context;
        // Example: at scale 2.0 the window is 1190 high and, in setWindowHeight, 690 wide.
        int height = (int) (595 * getScale());
        setWindowHeight(height);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lovereward_base_dialog, null);
    }

    public final void setWindowHeight(int height) {
        Window window = dialog.getWindow();
        dialog.getWindow().setContentView(rootView);
        // Touches outside the window do not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (345 * getScale());
        lp.height = height;
        window.setAttributes(lp);
    }

    @Override
    public synchronized void showDialog() {
        super.showDialog();
        // 2501 is the event reported on show, and 2502 is reported for the close click.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setStatId(getStatId());
        eventBuilder.setFromType(getFromType());
        // Subclasses can change the params in addExtraParams; the builder it returns is the one
        // reported.
        eventBuilder = addExtraParams(eventBuilder);
        eventBuilder.report();
    }

    /**
     * Uses getContext, so the context given to the constructor decides between 17, 34 and 6006.
     */
    public int getFromType() {
        if (getContext() instanceof NavibarHomeActivity) {
            return 17;
        } else if (getContext() instanceof NewsActivity) {
            return 34;
        } else {
            return 6006;
        }
    }

    /**
     * Returning null leaves the container empty, and bindContentView2 is then not called.
     */
    public abstract View createContentView2(LayoutInflater inflater);

    public abstract void bindContentView2(View view);

    public abstract int getStatId();

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled here; the click is reported before the dialog is
        // dismissed.
        if (view.getId() == R.id.btn_close) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setStatId(getStatId());
            eventBuilder.setFromType(getFromType());
            eventBuilder.addParam("button", "closepopup");
            eventBuilder = addExtraParams(eventBuilder);
            eventBuilder.report();
            dismissDialog();
        }
    }

    @Override
    public final void bindContentView(View view) {
        // Keeps the inflated root so that setWindowHeight can set it as the window's content.
        rootView = (RelativeLayout) view;

        girlImage = (YdNetworkImageView) view.findViewById(R.id.image_girl_friend);
        girlImage.setStrokeColor(0);
        girlImage.setFallbackUrl2(TacitManager.getDisplayUrl())
                .build();

        closeButton = (YdImageView) view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        contentContainer = (LinearLayout) view.findViewById(R.id.love_reward_base_content);
        // Clearing first means binding again never stacks a second copy of the subclass content.
        contentContainer.removeAllViews();
        View contentView = createContentView2(LayoutInflater.from(getContext()));
        if (null != contentView) {
            contentContainer.addView(contentView);
            bindContentView2(contentView);
        }

        // Hook for subclasses, called after the frame and the subclass content are bound.
        onAfterBind();
    }

    @Override
    public Context getContext() {
        if (context2 == null) {
            return super.getContext();
        }
        return context2;
    }

    @Override
    public int getThemeRes() {
        return R.style.love_reward_dialog;
    }

    public void onAfterBind() {
    }

    public void loadRewardData(final LoveRewardProgressView progress) {
        // When the entry should not be shown, nothing is fetched and the progress view is left as
        // it is.
        if (TacitManager.shouldShowTacitEntry()) {
            TacitRepository.getInstance().fetchTacitProgress()
                    .subscribe(new ResultObserver2<TacitNodeResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            TacitManager2.getInstance().handleError(false, e);
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(TacitNodeResponse response) {
                            super.onNext(response);
                            // Nodes are shown only when hasMore is set and a list is present; for
                            // example, 10 nodes show the first 7 and 4 nodes show all 4.
                            if (response.hasMore && (response.nodes != null)) {
                                if (response.nodes.size() >= 7) {
                                    progress.setData(response.nodes.subList(0, 7));
                                } else {
                                    //弹窗最多展示7个节点
                                    progress.setData(response.nodes.subList(0, response.nodes.size()));
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    public StatisticsEvent.EventBuilder addExtraParams(StatisticsEvent.EventBuilder eventBuilder) {
        eventBuilder.addParam("", "");
        return eventBuilder;
    }

    /**
     * Example: at scale 1.0 with an offset of 60, the window becomes 655 high and the container
     * grows by 60. A negative offset keeps the window at 595 but still shrinks the container.
     */
    public void adjustHeight(int heightOffset) {
        if (heightOffset > 0) {
            int height2 = (int) (595 * getScale());
            height2 += heightOffset;
            setWindowHeight(height2);
        } else {
            int height = (int) (595 * getScale());
            setWindowHeight(height);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        params.height = params.height + heightOffset;
        contentContainer.setLayoutParams(params);
    }
}
