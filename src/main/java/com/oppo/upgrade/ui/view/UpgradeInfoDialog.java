package com.oppo.upgrade.ui.view;

import android.content.Context;
import android.text.format.Formatter;

import com.oppo.upgrade.demo.R;
import com.oppo.upgrade.model.UpgradeInfo;

/**
 * Offers the new version: its name, size and change log; confirming starts the download.
 */
public class UpgradeInfoDialog extends UpgradeBaseDialog {

    public UpgradeInfoDialog(Context context, UpgradeInfo info, IDialogListener listener) {
        super(context, context.getString(R.string.download), context.getString(R.string.cancel), listener);
        setTitle(context.getString(R.string.new_version_title));
        if (info != null) {
            StringBuilder message = new StringBuilder(context.getString(R.string.version, info.versionName));
            if (info.apkFileSize > 0) {
                message.append(" (").append(Formatter.formatFileSize(context, info.apkFileSize)).append(')');
            }
            if (info.upgradeComment != null && !info.upgradeComment.isEmpty()) {
                message.append("\n\n").append(info.upgradeComment);
            }
            setMessage(message);
            // A forced upgrade (flag 2) can't be dismissed with the back key.
            setCancelable(info.upgradeFlag != 2);
        }
    }
}
