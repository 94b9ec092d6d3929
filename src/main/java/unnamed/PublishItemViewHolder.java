/*
 * Row in the publish menu that shows an icon and title for a publish option, chosen by the item's
 * extra key, and starts that publish flow on tap. A tap launches an activity, capture plugin or
 * web editor, logs a statistics event with the page id, clears the pending activity id, then
 * notifies the dialog listener. The web flows append the activity id to their URLs through
 * appendActivityId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong.HomePagePublishDuanneirongActivity;
import com.wellatro.news.ui.publish.view.PublishDialogView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

public class PublishItemViewHolder extends RecyclerView.ViewHolder implements NightModeListener2 {
    public final YdImageView icon;
    public final YdTextView nameView;
    public String activityId;
    public final int pageId;

    public PublishItemViewHolder(View itemView, String activityId, int pageId) {
        // The itemView argument is used only as the parent for inflating navibar_publish_item
        // without attaching it. The holder's view is the newly inflated layout.
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.navibar_publish_item, (ViewGroup) itemView, false));
        this.pageId = pageId;
        icon = this.itemView.findViewById(R.id.icon);
        nameView = this.itemView.findViewById(R.id.name);
        this.activityId = activityId;
    }


    /**
     * Binds the icon and title and installs the click handler. The extra key picks both the icon
     * and the action, and it must be non-null because a switch on a null String throws.
     */
    public void bindItem(ArticleLink item, Context context, PublishDialogView.OnItemClickListener listener) {
        icon.setBackgroundResource(getIconRes(item.getExtra()));
        nameView.setText(item.getTitle());
        itemView.setOnClickListener((v) -> {
            switch (item.getExtra()) {
                case "publish_short_content":
                    Intent intent = new Intent(v.getContext(), HomePagePublishDuanneirongActivity.class);
                    // v.getContext() must be a FragmentActivity for this cast.
                    ActivityResultLauncher.of((FragmentActivity) v.getContext()).launch(intent, null);
                    logClickMenu("DuanNeiRong");
                    break;
                case "publish_video":
                    // The index is posted sticky, so a subscriber that registers later in the
                    // launched flow still gets it. An empty activityId maps to -1, and a
                    // non-numeric one makes parseInt throw NumberFormatException.
                    EventBus.getDefault().postSticky(new IndexHolder(TextUtils.isEmpty(activityId) ? -1 : Integer.parseInt(activityId)));
                    CapturePluginLauncher.PluginLauncher launcher = new CapturePluginLauncher.PluginLauncher((Activity) context, CommonUgcReceiverActivity.class);
                    // Only the long-video option sets a capture activity; the short-video launcher
                    // below uses its defaults.
                    launcher.setCaptureActivity("com.wellatro.news.ugcplug.ChooseMediaActivity");
                    launcher.launch();
                    logClickMenu("Video");
                    break;
                case "publish_short_video":
                    EventBus.getDefault().postSticky(new IndexHolder(TextUtils.isEmpty(activityId) ? -1 : Integer.parseInt(activityId)));
                    new CapturePluginLauncher.PluginLauncher((Activity) context, CommonUgcReceiverActivity.class).launch();
                    logClickMenu("MicroVideo");
                    break;
                case "publish_atlas":
                    HipuWebViewActivity.WebViewIntentBuilder albumBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context, WmPublishWebActivity.class);
                    // Each web option builds the same transparent, untitled web editor and differs
                    // only in its path.
                    albumBuilder.setUrl(appendActivityId("https://mp.newsapp.example/mobilePlus/album"));
                    albumBuilder.setToolbarType("transparent");
                    albumBuilder.setTitle("");
                    WmPublishWebActivity.launch(albumBuilder);
                    logClickMenu("PictureGallery");
                    break;
                case "publish_article":
                    HipuWebViewActivity.WebViewIntentBuilder articleBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context, WmPublishWebActivity.class);
                    articleBuilder.setUrl(appendActivityId("https://mp.newsapp.example/mobilePlus/editor"));
                    articleBuilder.setToolbarType("transparent");
                    articleBuilder.setTitle("");
                    WmPublishWebActivity.launch(articleBuilder);
                    logClickMenu("News");
                    break;
                case "draft_box":
                    HipuWebViewActivity.WebViewIntentBuilder draftBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context, WmPublishWebActivity.class);
                    draftBuilder.setUrl(appendActivityId("https://mp.newsapp.example/mobilePlus/draft"));
                    draftBuilder.setToolbarType("transparent");
                    draftBuilder.setTitle("");
                    WmPublishWebActivity.launch(draftBuilder);
                    logClickMenu("DraftBox");
                    break;
                default:
                    // An unknown extra just shows its title as a toast.
                    ToastUtil2.show(itemView.getContext(), item.getTitle());
                    break;
            }

            // The activity id is cleared after any click, so later taps on this holder post -1 and
            // build URLs without activity_id.
            activityId = null;
            if (null != listener) {
                listener.onItemClick();
            }
        });
    }

    public final void logClickMenu(String actionId) {
        // Logs the action name with the page id, then sends statistics event 2502 with card id
        // 1058.
        LogUtils3.d(PublishItemViewHolder.class.getSimpleName(),
                "clickMenuLog:  [actionId] = " + actionId
                        + " [pageId] = " + this.pageId);
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setPageId(this.pageId);
        eventBuilder.setActionName(actionId);
        eventBuilder.setCardId(1058);
        eventBuilder.send();
    }

    public final String appendActivityId(String url) {
        // For example, with activityId "12" a URL becomes "<url>?activity_id=12", and with an
        // empty id the URL is unchanged. Both results then go through buildWebUrl.
        String activityUrl = TextUtils.isEmpty(activityId) ? url : (url + "?activity_id=" + activityId);
        return WemediaPublishLauncher.buildWebUrl(activityUrl);
    }

    /**
     * The night mode setting is read on each call, so the icon matches the mode at bind time. An
     * extra with no matching case returns -1.
     */
    public final int getIconRes(String extra) {
        boolean isNight = NightModePrefs.getInstance().isNightMode();
        switch (extra) {
            case "publish_short_content":
                return isNight ? R.drawable.publish_short_content_nt : R.drawable.publish_short_content;
            case "publish_video":
                return isNight ? R.drawable.publish_video_icon_nt : R.drawable.publish_video_icon;
            case "publish_short_video":
                return isNight ? R.drawable.publish_short_video_icon_nt : R.drawable.publish_short_video_icon;
            case "publish_atlas":
                return isNight ? R.drawable.publish_atlas_nt : R.drawable.publish_atlas;
            case "publish_article":
                return isNight ? R.drawable.publish_article_nt : R.drawable.publish_article;
            case "draft_box":
                return isNight ? R.drawable.draft_box_nt : R.drawable.draft_box;
        }
        return -1;
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
    }
}
