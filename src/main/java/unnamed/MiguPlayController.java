/*
 * Routes taps on Migu cards. h5 cards and type 1 movies open a web detail page along with report
 * values, while native cards and type 2 movies go through a check on the live plugin. Each
 * ensurePluginThen method starts an install when the plugin is neither installed nor marked ready
 * and no install is marked busy. Otherwise it shows the offline toast right away, and it also
 * shows the toast after an install the user finished. pluginReady and pluginBusy are static, so
 * every instance shares that state.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;

import java.util.Iterator;

public class MiguPlayController implements CardBinder {
    /**
     * Set to true in onFinish after any install, whatever the result, and never reset in this
     * class. Once it is true, no later call starts an install.
     */
    public static boolean pluginReady = false;
    /**
     * Holds the success flag passed to onComplete. While it is true and the plugin is not ready,
     * the ensure methods return without doing anything.
     */
    public static boolean pluginBusy = false;

    /**
     * Stores the flag and returns the value it stored.
     */
    public static boolean setPluginReady(boolean pluginReady) {
        MiguPlayController.pluginReady = pluginReady;
        return pluginReady;
    }

    public static boolean setPluginBusy(boolean pluginBusy) {
        MiguPlayController.pluginBusy = pluginBusy;
        return pluginBusy;
    }

    public void openMiguLive(Activity activity, MiguBundleParams serializableExtra) {
        ensurePluginThenOpenLive(activity, serializableExtra);
    }

    /**
     * Static bridge called from the install callback. It only shows the offline toast.
     */
    public static void launchTvCardFromCallback(MiguPlayController miguPlayController, Context activity, MiguTvCard tvCard, MiguBundleParams paramsForOpenPlugin) {
        miguPlayController.showOfflineTvToast(activity, tvCard, paramsForOpenPlugin);
    }


    /**
     * Returns the first program in list order for which compareWithNow on startTime is zero or
     * more, or null when there is none. programInfoList must not be null.
     */
    public MiguChannelCard.ProgramInfo findUpcomingProgram(MiguChannelCard miguChannelCard) {
        Iterator<MiguChannelCard.ProgramInfo> iterator = miguChannelCard.programInfoList.iterator();
        while (iterator.hasNext()) {
            MiguChannelCard.ProgramInfo next = iterator.next();
            if (DateUtils.compareWithNow(next.startTime) >= 0) {
                return next;
            }
        }
        return null;
    }

    public static void launchLiveFromCallback(MiguPlayController miguPlayController, Context activity, MiguBundleParams paramsForOpenPlugin) {
        miguPlayController.showOfflineLiveToast(activity, paramsForOpenPlugin);
    }

    /**
     * Returns the first program for which compareWithNow is negative on startTime and zero or more
     * on endTime, or null when no program matches.
     */
    public MiguChannelCard.ProgramInfo findCurrentProgram(MiguChannelCard miguChannelCard) {
        Iterator<MiguChannelCard.ProgramInfo> iterator = miguChannelCard.programInfoList.iterator();
        while (iterator.hasNext()) {
            MiguChannelCard.ProgramInfo next = iterator.next();
            if (DateUtils.compareWithNow(next.startTime) < 0 && DateUtils.compareWithNow(next.endTime) >= 0) {
                return next;
            }
        }
        return null;
    }


    public void ensurePluginThenOpenLive(final Activity activity, final MiguBundleParams paramsForOpenPlugin) {

        // The busy check sits inside the not-installed branch, so an installed or ready plugin
        // goes straight to the toast even while busy is set.
        if (!isPluginInstalled() && !pluginReady) {
            if (pluginBusy) {
                return;
            }
            PluginInstaller.installPlugin(activity, "zhiboplug", new PluginInstaller.PluginCallback() {
                @Override
                public void onComplete(boolean success) {
                    setPluginBusy(success);
                }

                @Override
                public void onFinish(boolean isByUser) {
                    setPluginReady(true);
                    // The follow-up runs only when the user finished the install and the activity
                    // is not finishing.
                    if (isByUser && !activity.isFinishing()) {
                        launchLiveFromCallback(MiguPlayController.this, activity, paramsForOpenPlugin);
                    }
                }
            });
        } else {
            showOfflineLiveToast(activity, paramsForOpenPlugin);
        }
    }


    public void openDetailPage(Context context, String url, String id) {
        openWebDetail(context, false, url, id);
    }


    /**
     * When isDoc is true the id is reported as doc_id, otherwise as tv_channel_id. The category falls
     * back to "other" when there is no session id.
     */
    public void openWebDetail(Context context, boolean isDoc, String url, String id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("detailed_page_type", "TV_Migu_DetailPage");
        contentValues.put("tv_cate_id", TextUtils.isEmpty(SessionInfo.getInstance().sessionId) ? "other" : SessionInfo.getInstance().sessionId);
        if (isDoc) {
            contentValues.put("doc_id", id);
        } else {
            contentValues.put("tv_channel_id", id);
        }
        // The report values travel inside the intent, and launch starts the page from the
        // builder's context.
        HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        webViewIntentBuilder.setReportPage(contentValues);
        webViewIntentBuilder.setUrl(url);
        HipuWebViewActivity.launch(webViewIntentBuilder);
    }

    public final void showOfflineLiveToast(Context activity, MiguBundleParams paramsForOpenPlugin) {
        ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.already_Offline), false);
    }


    public void openTvCard(final Activity activity, final MiguTvCard tvCard) {
        MiguBundleParams paramsForOpenPlugin = new MiguBundleParams();
        ensurePluginThenOpenTv(activity, tvCard, paramsForOpenPlugin);
    }

    public void openChannelCard(final Activity activity, final MiguChannelCard miguChannelCard) {
        // The hash code is checked first and then confirmed with equals, so only the exact strings
        // "h5" and "native" select a branch. "h5" opens the web detail page, "native" opens live
        // with values from the display info and the session, and any other value does nothing. A
        // null actionType throws on hashCode.
        String actionType = miguChannelCard.mDisplayInfo.actionType;
        int hashCode = actionType.hashCode();
        int i = -1;
        if (hashCode != 3277) {
            if (hashCode == -1052618729 && actionType.equals("native")) {
                i = 1;
            }
        } else if (actionType.equals("h5")) {
            i = 0;
        }
        if (i != 0) {
            if (i == 1) {
                MiguBundleParams miguBundleParams = new MiguBundleParams();
                miguBundleParams.prdCountId = miguChannelCard.mDisplayInfo.action;
                miguBundleParams.tvName = miguChannelCard.mDisplayInfo.headerName;
                miguBundleParams.categoryName = SessionInfo.getInstance().token;
                miguBundleParams.categoryId = SessionInfo.getInstance().sessionId;
                miguBundleParams.isFavorite = miguChannelCard.isFavorite;
                miguBundleParams.requestTime = 0;
                openMiguLive(activity, miguBundleParams);
                return;
            }
            return;
        }

        // In the h5 case, the display action is reported as tv_channel_id.
        openDetailPage(activity, miguChannelCard.mDisplayInfo.url, miguChannelCard.mDisplayInfo.action);
    }

    /**
     * Uses the same install flow as the live variant, but passes the tv card through to the toast.
     */
    public void ensurePluginThenOpenTv(final Activity activity, final MiguTvCard tvCard, final MiguBundleParams paramsForOpenPlugin) {
        if (!isPluginInstalled() && !pluginReady) {
            if (pluginBusy) {
                return;
            }
            PluginInstaller.installPlugin(activity, "zhiboplug", new PluginInstaller.PluginCallback() {
                @Override
                public void onComplete(boolean success) {
                    setPluginBusy(success);
                }

                @Override
                public void onFinish(boolean isByUser) {
                    setPluginReady(true);
                    if (isByUser && !activity.isFinishing()) {
                        launchTvCardFromCallback(MiguPlayController.this, activity, tvCard, paramsForOpenPlugin);
                    }
                }
            });
        } else {
            showOfflineTvToast(activity, tvCard, paramsForOpenPlugin);
        }
    }

    /**
     * Type 1 opens the web page with the doc id reported, type 2 goes through the plugin check,
     * and any other type does nothing.
     */
    public void openMovieCard(Activity activity, MiGuMovieCard movieCard,MiguBundleParams bundleParams) {
        if (movieCard == null) {
            return;
        }
        if (movieCard.videoPlayType == 1) {
            openWebDetail(activity, true, movieCard.url, movieCard.docid);
        } else if (movieCard.videoPlayType == 2) {
            ensurePluginThenOpenLiveFromUi(activity, bundleParams);
        }
    }


    /**
     * After a user-finished install, or when no install is needed, it calls openLiveOffline, which
     * shows the same offline toast.
     */
    public void ensurePluginThenOpenLiveFromUi(final Activity activity, final MiguBundleParams paramsForOpenPlugin) {
        if (!isPluginInstalled() && !pluginReady) {
            if (pluginBusy) {
                return;
            }
            PluginInstaller.installPlugin(activity, "zhiboplug", new PluginInstaller.PluginCallback() {
                @Override
                public void onComplete(boolean success) {
                    setPluginBusy(success);
                }

                @Override
                public void onFinish(boolean isByUser) {
                    setPluginReady(true);
                    if (isByUser && !activity.isFinishing()) {
                        openLiveOffline(activity, paramsForOpenPlugin);
                    }
                }
            });
        } else {
            openLiveOffline(activity, paramsForOpenPlugin);
        }
    }

    public final void showOfflineTvToast(Context activity, MiguTvCard tvCard, MiguBundleParams paramsForOpenPlugin) {
        ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.already_Offline), false);
    }

    public void openLiveOffline(Context activity, MiguBundleParams paramsForOpenPlugin) {
        ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.already_Offline), false);
    }

    /**
     * Asks RePlugin by plugin name, using the same name the install calls use.
     */
    public static boolean isPluginInstalled() {
        return RePlugin.isPluginInstalled("zhiboplug");
    }

    /** The list's data holder is not needed: each open call gets its context. */
    @Override
    public void bind(AdvertisementCardDelegate delegate) {
    }


}
