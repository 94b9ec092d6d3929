/*
 * Fills one text view with diagnostic text chosen by the integer extra "type", which
 * launchActivity puts in the intent. For TYPE_PLUGIN it lists the toString of each plugin RePlugin
 * reports as running. For TYPE_SUBMODULE it reformats a fixed string and appends the build date
 * read from the assets. Any other value leaves the text empty.
 */
package com.wellatro.news.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileUtils3;

public class TestActivity extends HipuBaseAppCompatActivity {

    public TextView pluginInfoView;
    public static final int TYPE_PLUGIN = 0;
    public static final int TYPE_SUBMODULE = 1;

    public static void launchActivity(Context context, int type) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_test);
        pluginInfoView = findViewById(R.id.plugin_info);
        String infoStr = "";
        // An intent without the extra falls back to TYPE_PLUGIN.
        int type = getIntent().getIntExtra("type", TYPE_PLUGIN);
        if (type == TYPE_PLUGIN) {
            List<PluginInfo> infos = RePlugin.getPluginInfoList();
            if (infos != null) {
                // Keyed by plugin name, so a repeated name keeps the last info, and the output
                // order follows HashMap iteration rather than the list order; with no running
                // plugins the text stays empty.
                Map<String, PluginInfo> pluginInfoMap = new HashMap<>();
                for (PluginInfo info : infos) {
                    if (RePlugin.isPluginRunning(info.getName())) {
                        pluginInfoMap.put(info.getName(), info);
                    }
                }
                if (!pluginInfoMap.isEmpty()) {
                    Collection<PluginInfo> values = pluginInfoMap.values();
                    for (PluginInfo value : values) {
                        infoStr += value.toString();
                        infoStr += "\n";
                    }
                }
            }
        } else if (type == TYPE_SUBMODULE) {
            // Each '|' is turned into a space and each '==' into a line break, giving one entry
            // per line.
            String s = "+2ca5b20e7ca1bc93c980d9551bfc7ef1d2c08397|Modules/Report/src/main/protoc|(remotes/origin/HEAD)==+6cfcc2f4fed8368decbb1d9e8a0b16d88fa5908a|mainapp/src/main/assets/chameleon|(mainappnews-1.211)==|fae5c1748e760361e9b3fe1d46ab3dedee79e768|mainapp/src/main/assets/www|(remotes/origin/version_20211208)==";
            infoStr += s.replaceAll("\\|", " ").replaceAll("==", "\n");
            infoStr += "\n";
            infoStr += "buildDate : " +readBuildDate();
        }
        pluginInfoView.setText(infoStr);
    }

    /**
     * Returns the text of the asset www/buildDate, or null when opening or reading throws, in
     * which case the screen shows "buildDate : null". The stream is closed whenever it was opened.
     */
    public final String readBuildDate() {
        InputStream inputStream = null;
        String buildDate = null;
        try {
            inputStream = getAssets().open("www/buildDate");
            buildDate = FileUtils3.readString(inputStream);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buildDate;
    }
}
