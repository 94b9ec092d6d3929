/*
 * Takes a source tag and a JSON object typed into two fields and, on a button press, passes them
 * to a CardDataBuilder. The builder gets the context, null refresh data and the source tag, then
 * creates a provider from the parsed JSON, and finally bind is called.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.oppo.news.R;

import org.json.JSONObject;

import unnamed.CardDataBuilder;

public class TemplateTestActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_action_test);
        findViewById(R.id.do_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CardDataBuilder builder = new CardDataBuilder();
                    builder.setContext(TemplateTestActivity.this);
                    builder.setRefreshData(null);
                    builder.setSourceTag(((EditText) findViewById(R.id.action)).getText().toString());
                    // Malformed JSON throws here, and that exception, like any other from the
                    // builder, is caught below and dropped, so the press has no visible result.
                    JSONObject infoJO = new JSONObject(((EditText) findViewById(R.id.params)).getText().toString());
                    builder.createProvider(null, infoJO);
                    builder.bind();
                } catch (Exception e) {
                }
            }
        });
    }
}
