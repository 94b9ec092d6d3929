/*
 * Shows a crash report passed as the "throw" string extra, lets a long press copy it to the
 * clipboard, and on back restarts the app's launch activity. logError starts the activity from any
 * context; a failure to start is only printed.
 */
package com.wellatro.jayray.crashcatcher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.LogUtil2;

public class CrashHandleActivity extends AppCompatActivity {

    public String errorMessage;

    public static void logError(Context context, String thr) {
        if (context != null) {
            try {
                Intent intent = new Intent(context, CrashHandleActivity.class);
                intent.putExtra("throw", thr);
                // NEW_TASK is needed because the context may not be an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. The launch intent for this package is then started with
        // CLEAR_TOP, so if that activity is already in the task, the activities above it are
        // removed.
        super.onBackPressed();
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("CRASH");
        }

        // errorMessage stays null without an intent or extra. Showing and copying are then
        // skipped, but the log call below still runs.
        if (getIntent() != null) {
            errorMessage = getIntent().getStringExtra("throw");
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            final TextView crashInfo = findViewById(R.id.crashInfo);
            crashInfo.setText(errorMessage);
            findViewById(R.id.crashContainer).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String log = crashInfo.getText().toString();
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("crashLog", log);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(CrashHandleActivity.this, "Crash log copied", Toast.LENGTH_SHORT).show();
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
        LogUtil2.log("Crash:", errorMessage);
    }
}
