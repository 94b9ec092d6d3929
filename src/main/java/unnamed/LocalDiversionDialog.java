/*
 * Shows a popup that steers the user from a local channel or a local doc toward a separate local
 * app, opening it when installed and downloading it otherwise. showForChannel and showForCard
 * screen their input and pass the data with an entry code (0 for channel, 1 for card) to
 * showInternal, which checks global gates and the show and ignore counters. onViewCreated reads
 * the arguments, picks the pop config for that entry, fills the UI via refreshPopConfig, counts
 * the show and reports it. onResume refreshes again so the button follows install state. Pressing
 * go resets the ignore count; any dismissal without go adds to it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.localapp.config.PopConfig;
import com.wellatro.localapp.config.PopUiConfig;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.util.SchemeUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class LocalDiversionDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = LocalDiversionDialog.class.getName();

    public PopConfig popConfig;
    public PopUiConfig popUiConfig;

    /**
     * Holds a Channel when from is 0 and a Card when from is 1; openDetail casts on that basis.
     */
    public Serializable data;
    public int from;
    /**
     * Install state seen by the last refreshPopConfig run, compared on each refresh to tell when
     * the UI must switch configs.
     */
    public boolean localAppInstalled;

    public TextView goButton;
    public YdNetworkImageView image;

    /**
     * Set only by the go button; read by onDismiss and reportDismiss.
     */
    public boolean goClicked;

    /**
     * Optional extra listener, called in onDismiss before the ignore counters change.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public static LocalDiversionDialog showForChannel(Context context, Channel channel) {
        if (channel == null) {
            return null;
        }

        if (!"local".equals(channel.type)) {
            return null;
        }

        if (LocalDiversionConfig.getInstance().isChannelExcluded(channel.fromId)) {
            return null;
        }

        // With the experiment off its default config and the local app installed, the channel
        // opens straight in the app instead of showing the dialog. This path uses the same max
        // show count and always returns null.
        if (!ExperimentManager.getInstance().getExperiment(DiversionLocalPopupConfig.class).isDefaultConfig()
                && InstalledAppScanner.isAppInstalled("com.wellatro.local")) {
            if (AppSettings.getInstance().getDiversionShowCount() >= LocalDiversionConfig.getInstance().getMaxShowCount()) {
                return null;
            }

            openChannelScheme(channel);
            AppSettings.getInstance().increaseDiversionShowCount();
            return null;
        }

        return showInternal(context, channel, 0);
    }

    public static LocalDiversionDialog showForCard(Context context, Card card) {
        if (card == null || !card.isLocalDoc) {
            return null;
        }

        return showInternal(context, card, 1);
    }

    public static LocalDiversionDialog showInternal(Context context, Serializable data, int from) {
        // Each of these gates returns null without showing anything: a floating ad on screen, an
        // OS below Lollipop, a download in progress, or a context that is not a FragmentActivity.
        if (FloatingAdManager.isShowing()) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }

        if (LocalAppInstallManager.getInstance().isDownloading()) {
            return null;
        }

        if (!(context instanceof FragmentActivity)) {
            return null;
        }

        FragmentActivity activity = (FragmentActivity) context;
        LocalDiversionDialog ret = null;
        LocalDiversionConfig config = LocalDiversionConfig.getInstance();
        if (config.isEnabled()) {
            // Counters are refreshed before they are read below.
            AppSettings.getInstance().refreshDiversionCounters();
            boolean ignoreLimitReached = false;
            if (config.isIgnoreLimitEnabled()) {
                int ignoreCount = AppSettings.getInstance().getDiversionIgnoreCount();
                // A count of 0 never reaches the limit. For example, with a max of 3 the dialog is
                // blocked at 3 ignores, not at 2.
                ignoreLimitReached = ignoreCount > 0 && ignoreCount >= config.getMaxIgnoreCount();
            }
            // The show count is checked here but only increased later, in onViewCreated.
            if (!ignoreLimitReached
                    && AppSettings.getInstance().getDiversionShowCount() < config.getMaxShowCount()) {
                ret = newInstance(data, from);
                ret.show(activity.getSupportFragmentManager(), TAG);
            }
        }

        return ret;
    }

    /**
     * Data and the entry code travel in the fragment arguments so onViewCreated can read them
     * back, including after the fragment is recreated.
     */
    public static LocalDiversionDialog newInstance(Serializable data, int from) {
        LocalDiversionDialog dialog = new LocalDiversionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putInt("from", from);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setData(Serializable data) {
        if (data == null) {
            return;
        }

        // A later call must pass the same kind of data, Card or Channel, as the current value;
        // mixing throws.
        if (this.data != null) {
            if (data instanceof Card && this.data instanceof Card) {

            } else if (data instanceof Channel && this.data instanceof Channel) {

            } else {
                throw new IllegalArgumentException("数据类型不同");
            }
        }

        this.data = data;
        // The new bundle replaces all arguments and holds no "from" key, so onViewCreated would
        // then read from as 0.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dims everything behind the dialog to 0.8.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from showing, such as one raised after state has been saved, is
        // logged instead of propagating.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            LogUtils3.logException(e);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // If a floating ad appeared meanwhile, the dialog closes before registering for events or
        // counting a show.
        if (FloatingAdManager.isShowing()) {
            dismissAllowingStateLoss();
            return;
        }

        // The guard keeps a recreated view from registering twice; onDestroyView undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        view.findViewById(R.id.close).setOnClickListener(this);
        image = (YdNetworkImageView) view.findViewById(R.id.image);
        goButton = (TextView) view.findViewById(R.id.go);
        ClickThrottle2.setThrottledClickListener(goButton, this);

        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("参数不能为空");
        }

        data = args.getSerializable("data");
        from = args.getInt("from", 0);
        // The entry code picks which pop config to use, and an unknown code throws.
        switch (from) {
            case 0:
                popConfig = LocalDiversionConfig.getInstance().getChannelPopConfig();
                break;
            case 1:
                popConfig = LocalDiversionConfig.getInstance().getDocPopConfig();
                break;
            default:
                throw new IllegalArgumentException("未知的入口：" + from);
        }

        // With no config, the dialog closes without counting or reporting a show.
        if (popConfig == null) {
            dismissAllowingStateLoss();
            return;
        }
        refreshPopConfig();
        // The show count rises only once the view has a config, so dialogs closed earlier are not
        // counted.
        AppSettings.getInstance().increaseDiversionShowCount();
        reportShow();
    }

    public final void openDetail() {
        switch (from) {
            case 0:
                openChannelScheme((Channel) data);
                break;
            case 1:
                openDocScheme((Card) data);
                break;
        }
    }

    public final void installOrDownload() {
        // When RomUtil reports a matching device and the DivertSwitch experiment is enabled, the
        // reader SDK is started instead of downloading the APK from the current UI config.
        if (RomUtil.isOppoDevice()
                && ExperimentManager.getInstance().getExperiment(DivertSwitch.class).isEnabled()) {
            ReaderSdkManager.getInstance().initSdk(getContext());
        } else {
            LocalAppInstallManager.getInstance().download(popUiConfig.getApkUrl(), data);
        }
    }

    public final void reportShow() {
        String from ="";
        // Maps the entry code to its report label; an unknown code sends nothing.
        switch (this.from) {
            case 0:
                from = "local_channel";
                break;
            case 1:
                from = "local_doc";
                break;
            default:
                return;
        }

        OnlineUserActionReport report = new OnlineUserActionReport();
        // Show and dismiss reports differ only in action, 2 here and 3 there, and in the
        // widgetChoose field set on dismiss.
        report.action = 2;
        report.type = 9;
        report.widgetName = "diversion_window";
        report.widgetFrom = from;
        ActionLogger.ActionEventBuilder builder = ActionLogger.newEvent(17);
        builder.setReport(report);
        builder.send();
    }

    public final void reportDismiss() {
        String from = "";
        switch (this.from) {
            case 0:
                from = "local_channel";
                break;
            case 1:
                from = "local_doc";
                break;
            default:
                return;
        }

        OnlineUserActionReport report = new OnlineUserActionReport();
        report.action = 3;
        report.type = 9;
        report.widgetName = "diversion_window";
        report.widgetFrom = from;
        // "yes" only when go was pressed, otherwise empty.
        report.widgetChoose = goClicked ? "yes" : "";
        ActionLogger.ActionEventBuilder builder = ActionLogger.newEvent(17);
        builder.setReport(report);
        builder.send();
    }

    public final void refreshPopConfig() {
        // Reconfigures only on the first run or when install state changed since the last run. For
        // example, if the user installs the app and returns, onResume sees true against the stored
        // false, switches to the active config and relabels the button.
        boolean installed = InstalledAppScanner.isAppInstalled("com.wellatro.local");
        if (popUiConfig == null || installed != localAppInstalled) {
            if (popConfig == null) {
                dismissAllowingStateLoss();
                return;
            }

            localAppInstalled = installed;
            if (localAppInstalled) {
                popUiConfig = popConfig.getActiveConfig();
            } else {
                popUiConfig = popConfig.getDownloadConfig();
            }
            // Throws when the chosen config is missing.
            if (popUiConfig == null) {
                throw new NullPointerException("");
            }

            image.setFallbackUrl2(popUiConfig.getImage()).enableCache(true).build();
            goButton.setText(popUiConfig.getText());
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back dismisses the dialog but a touch outside does not, and the window background is
        // made transparent.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.dialog_local_daoliu, container, false);
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        // Every click ends in dismissal; close does nothing else first.
        if (v.getId() == R.id.close) {
            // ignore
        } else if (v.getId() == R.id.go) {
            // Going ahead resets the ignore count that showInternal checks.
            AppSettings.getInstance().resetDiversionIgnoreCount();
            if (localAppInstalled) {
                openDetail();
            } else {
                installOrDownload();
            }
            // Set after the action so onDismiss, which runs later, skips the ignore counting.
            goClicked = true;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

        // Closing without go counts as an ignore and records the dismissal, which feeds the ignore
        // limit in showInternal.
        if (!goClicked) {
            AppSettings.getInstance().increaseDiversionIgnoreCount();
            AppSettings.getInstance().recordDiversionDismiss();
        }
        reportDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoOpAdEvent event) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPopConfig();
    }

    public static void openChannelScheme(Channel channel) {
        KeyboardUtils.copyToClipboard("");
        SchemeUtil.openLocalChannelGuide(ContextHolder4.getContext(), channel);
    }

    public static void openDocScheme(Card card) {
        KeyboardUtils.copyToClipboard("");
        String docId = card.docid;
        // Falls back to the card id when docid is empty.
        if (TextUtils.isEmpty(docId)) {
            docId = card.id;
        }
        SchemeUtil.openLocalDoc(ContextHolder4.getContext(), docId);
    }
}
