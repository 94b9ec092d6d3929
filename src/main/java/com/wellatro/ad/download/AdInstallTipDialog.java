package com.wellatro.ad.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import java.io.File;
import java.util.List;

import unnamed.AdvertisementCardStore;
import unnamed.ApkInstaller;

/**
 * Reminds the user of an advertised app that was downloaded but not installed (shown on the home
 * page by AdDownloadHelper.showInstallTip) and installs it on request. The ad comes in the
 * arguments under "ad_card".
 */
public class AdInstallTipDialog extends DialogFragment {
    public static final String ARG_AD_CARD = "ad_card";

    public static AdInstallTipDialog newInstance(Bundle args) {
        AdInstallTipDialog dialog = new AdInstallTipDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public AdvertisementCard getAdCard() {
        Bundle args = getArguments();
        return args == null ? null : (AdvertisementCard) args.getSerializable(ARG_AD_CARD);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AdvertisementCard card = getAdCard();
        String title = card == null ? null : ((Card) card).title;
        String message = card == null ? null : card.summary;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(TextUtils.isEmpty(title) ? null : title)
                .setMessage(TextUtils.isEmpty(message) ? null : message)
                .setNegativeButton(R.string.ad_cancel, null)
                .setPositiveButton(R.string.ad_download_install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installApk(card);
                    }
                });
        return builder.create();
    }

    /** Installs the first downloaded apk of the ad's package that is still on disk. */
    public void installApk(AdvertisementCard card) {
        if (card == null || getActivity() == null) {
            return;
        }
        List<String> paths = AdvertisementCardStore.listLocalFilePaths(card.getPackageName());
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                ApkInstaller.installApk(getActivity(), path, true);
                return;
            }
        }
    }
}
