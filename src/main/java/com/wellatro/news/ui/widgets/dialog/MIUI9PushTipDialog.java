/*
 * Shows a non-cancelable prompt that can send the user to this app's system settings page. show()
 * logs an impression and suppresses home page tips and floating ads while the dialog is up.
 * dismiss() lifts both suppressions and marks the home page tip recorded. The close icon only
 * dismisses, while the settings button opens the app-details screen and then dismisses; each click
 * logs its own event with source 1027.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.oppo.news.R;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.FloatingAdManager2;
import unnamed.StatisticsEvent;

public class MIUI9PushTipDialog extends DialogFragment implements View.OnClickListener {
    @Override
    public void dismiss() {
        super.dismiss();
        // Re-enables what show() turned off, so every close path has to go through dismiss().
        PopupTipsManager.getInstance().setHomePageDisabled(false);
        PopupTipsManager.getInstance().markHomePageTipRecorded();
        FloatingAdManager2.getInstance().setAdDisabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(
                    1906);
            builder.setSource(1027);
            builder.send();
            dismiss();
        } else if (id == R.id.tvSetting) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(
                    1904);
            builder.setSource(1027);
            builder.send();
            // Builds the standard app details settings intent for this package; NEW_TASK combined
            // with CLEAR_TASK starts it in a fresh task of its own.
            Intent localIntent = new Intent().setAction(
                    "android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(
                            Uri.fromParts("package", getActivity()
                                    .getPackageName(), null))
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(localIntent);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title bar and sets a rounded white background; requestFeature has to run
        // before any content is added to the window.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.bg_rect_radius18_ffffff));
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.dialog_miui9tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.tvSetting).setOnClickListener(this);
        // Not cancelable, so back presses and outside touches cannot bypass the buttons and their
        // dismiss() calls.
        setCancelable(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(
                1905);
        builder.setSource(1027);
        builder.send();
        // Both stay disabled until dismiss() restores them.
        PopupTipsManager.getInstance().setHomePageDisabled(true);
        FloatingAdManager2.getInstance().setAdDisabled(true);
    }
}
