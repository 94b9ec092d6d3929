/*
 * Screen listing a user's medals in a three-column grid below the user's name and avatar.
 * launchActivity puts the user id in the intent; onCreate wires the views, starts with an empty
 * adapter and calls loadMedalDetail, which shows a loading dialog and subscribes to the repository
 * fetch for that id. A successful result fills the grid, the count title and the user info; an
 * error shows a failure toast and closes the screen half a second later. MedalAdapter binds each
 * MedalInfo to a MedalViewHolder.
 */
package com.wellatro.news.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.MedalDetailInfo;
import com.wellatro.news.profile.data.MedalInfo;
import com.wellatro.news.profile.data.NormalUserInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.util.List;

import unnamed.ImageUrlBuilder;
import unnamed.MedalDetailRepository;
import unnamed.MedalViewHolder;
import unnamed.ResourceUtil;
import unnamed.ResultObserver2;
import unnamed.ScreenUtil;
import unnamed.SystemBarUtil2;
import unnamed.ToastUtil2;

public class MedalDetailActivity extends HipuBaseAppCompatActivity {
    public TextView medalTitleView;
    public TextView userNameView;
    public YdNetworkImageView avatarView;
    public RecyclerView medalGrid;
    public MedalAdapter medalAdapter;

    /**
     * Static accessors used by the anonymous observer in loadMedalDetail.
     */
    public static TextView getMedalTitleView(MedalDetailActivity activity) {
        return activity.medalTitleView;
    }

    public static MedalAdapter getMedalAdapter(MedalDetailActivity activity) {
        return activity.medalAdapter;
    }

    public static void launchActivity(@NonNull Context context, String userId) {
        Intent intent = new Intent(context, MedalDetailActivity.class);
        // The key must match the one read back in loadMedalDetail; a null id reaches
        // fetchMedalDetail unchanged.
        intent.putExtra("search_user_id", userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_feed_medal_activity);
        SystemBarUtil2.setLightStatusBar(this);
        medalTitleView = findViewById(R.id.medal_title);
        userNameView = findViewById(R.id.profile_info_user_name_text_view);
        avatarView = findViewById(R.id.profile_info_avatar_image_view);
        medalGrid = findViewById(R.id.grid);
        medalGrid.setLayoutManager(new GridLayoutManager(this, 3));
        medalGrid.setFocusableInTouchMode(false);
        medalAdapter = new MedalAdapter(this);
        medalGrid.setAdapter(medalAdapter);
        // A null list makes the grid start empty, since getItemCount treats null as zero items,
        // until the fetch returns.
        medalAdapter.setMedals(null);

        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });

        loadMedalDetail();
    }

    public static void bindUserInfoOf(MedalDetailActivity activity, NormalUserInfo normalUserInfo) {
        activity.bindUserInfo(normalUserInfo);
    }

    public final void loadMedalDetail() {
        // The dialog is local and captured by the observer, which dismisses it in onComplete;
        // touching outside it does not cancel it.
        YdLoadingDialog dialog = new YdLoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setText("数据加载中...");

        if (!dialog.isShowing()) {
            dialog.show();
        }

        final MedalDetailRepository medalDetailRepository = MedalDetailRepository.getInstance();
        medalDetailRepository.fetchMedalDetail(getIntent().getStringExtra("search_user_id")).subscribe(new ResultObserver2<MedalDetailInfo>() {
            @Override
            public void onSuccess(MedalDetailInfo medalDetailInfo) {
                // A null result leaves the grid empty and the header unchanged.
                if (medalDetailInfo!=null) {
                    getMedalAdapter(MedalDetailActivity.this).setMedals(medalDetailInfo.getMedalInfoList());

                    // The medal count fills the placeholder in the medal_title_count string.
                    getMedalTitleView(MedalDetailActivity.this).setText(String.format(ResourceUtil.getString(R.string.medal_title_count), medalDetailInfo.getMedalCount()));

                    NormalUserInfo normalUserInfo = medalDetailInfo.getNormalUserInfo();
                    bindUserInfoOf(MedalDetailActivity.this, normalUserInfo);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil2.showToast("操作失败，请重试");
                // Posted on the title view so the finish runs on the main thread 500 ms later,
                // after the toast has appeared.
                getMedalTitleView(MedalDetailActivity.this).postDelayed(() -> {
                    MedalDetailActivity.this.finish();
                }, 500);
            }
        });
    }

    public final void bindUserInfo(NormalUserInfo normalUserInfo) {
        // With user info, the name is shown and the avatar loads only for a non-empty profile url,
        // as image type 8 with a 3 dp white ring; with null info the name is left as it was and
        // the avatar is built from an empty url as image type 3, marked non-standard.
        if (normalUserInfo != null) {
            userNameView.setText(normalUserInfo.name);
            if (!TextUtils.isEmpty(normalUserInfo.profile)) {
                avatarView.setFallbackUrl2(normalUserInfo.profile)
                        .setImageType(8)
                        .setNonStandardUrl(ImageUrlBuilder.isNonStandardImageUrl(normalUserInfo.profile))
                        .setStrokeWidth(ScreenUtil.dpToPx(3.0f))
                        .setRoundBorderColor(ResourceUtil.getColor(R.color.white_ffffff))
                        .build();
            }
        } else {
            avatarView.setFallbackUrl2("")
                    .setImageType(3)
                    .setNonStandardUrl(true)
                    .setStrokeWidth(ScreenUtil.dpToPx(3.0f))
                    .setRoundBorderColor(ResourceUtil.getColor(R.color.white_ffffff))
                    .build();
        }
    }

    /**
     * These three overrides return false to turn off the base activity's translucent bar, added
     * status-bar height and status-bar cover; the light status bar is set directly in onCreate.
     */
    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    /**
     * Holds the list by reference; setMedals replaces it and refreshes the whole grid.
     */
    public static class MedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<MedalInfo> medals;
        public LayoutInflater inflater;


        public MedalAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setMedals(List<MedalInfo> medals) {
            this.medals = medals;
            notifyDataSetChanged();
        }

        public MedalInfo getMedal(int position) {
            // Returns null past the end instead of throwing: with 3 medals, position 3 gives null,
            // and a null list gives null for any position from 0 up.
            return getItemCount() <= position ? null : medals.get(position);
        }

        @Override
        public int getItemCount() {
            return medals == null ? 0 : medals.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast relies on onCreateViewHolder being the only source of holders; bind may
            // receive null from getMedal.
            MedalViewHolder medalHolder = (MedalViewHolder) holder;
            medalHolder.bind(getMedal(position));
        }

        @NonNull
        @Override
        public MedalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            return new MedalViewHolder(inflater.inflate(R.layout.profile_feed_medal_item, parent, false));
        }
    }

}
