/*
 * Test screen for local host-mapping records. The user enters a source host, port and protocol,
 * plus a target host, port, protocol and lifetime in seconds, and each confirmed entry becomes a
 * DnsRecord. Records go through a LocalDnsAdapter backed by DnsRecordStore's single instance,
 * which also lists them. Both host fields offer fixed suggestion lists that drop down on touch,
 * and choosing the third source suggestion fills the other fields with a preset. The Add button
 * only shows or hides the edit panel; the Save button just shows a toast.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.api.networkmanager.data.Protocol;

import java.io.IOException;

import unnamed.DnsRecord;
import unnamed.DnsRecordStore;
import unnamed.LocalDnsAdapter;
import unnamed.ServerAddress;
import unnamed.ToastUtil;

public class TestLocalDNSActivity extends Activity {
    // constants
    public static String[] fromHosts = new String[3];
    public static String[] toHosts = new String[5];

    static {
        // These arrays feed the two autocomplete drop-downs; the preset in onItemClick is tied to
        // the row at position 2.
        fromHosts[0] = "a1.api-host.example";
        fromHosts[1] = "a3.api-host.example";
        fromHosts[2] = "www.news-site.example";
        toHosts[0] = "a3.api-host.example";
        toHosts[1] = "a1.api-host.example";
        toHosts[2] = "mptest.news-site.example";
        toHosts[3] = "qa-int.api-host.example";
        toHosts[4] = "perf.api-host.example";
    }


    // data
    public LocalDnsAdapter mapAdapter;
    /**
     * Whether the edit panel is shown; it starts false, so the panel is hidden on creation.
     */
    public boolean editing;

    // ui id
    public Button addButton;
    public Button saveButton;

    // ui id inside edit panel
    public View editPanel;
    public AutoCompleteTextView fromIpInput;
    public EditText fromPortInput;
    public EditText fromProtocolInput;
    public AutoCompleteTextView toIpInput;
    public EditText toPortInput;
    public EditText toProtocolInput;
    public EditText toExpiredInput;
    public Button addConfirmButton;
    public ListView mapList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_local_dns_activity);

        // UI id
        addButton = (Button) findViewById(R.id.add);
        saveButton = (Button) findViewById(R.id.save);
        mapList = (ListView) findViewById(R.id.mapview);

        editPanel = findViewById(R.id.editmap);
        editPanel.setVisibility(editing ? View.VISIBLE : View.GONE);
        fromIpInput = (AutoCompleteTextView) findViewById(R.id.editFromIP);
        fromPortInput = (EditText) findViewById(R.id.editFromPort);
        fromProtocolInput = (EditText) findViewById(R.id.editFromProtocol);
        toIpInput = (AutoCompleteTextView) findViewById(R.id.edittoIP);
        toPortInput = (EditText) findViewById(R.id.edittoPort);
        toProtocolInput = (EditText) findViewById(R.id.edittoProtocol);
        toExpiredInput = (EditText) findViewById(R.id.edittoExpired);

        ArrayAdapter<String> fromAdapter =
                new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice, fromHosts);
        ArrayAdapter<String> toAdapter =
                new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice, toHosts);

        // With threshold 1, suggestions appear after one typed character.
        fromIpInput.setThreshold(1);
        fromIpInput.setAdapter(fromAdapter);
        fromIpInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets normal touch handling, such as focus and cursor placement,
                // go on after the list is forced open.
                fromIpInput.showDropDown();
                return false;
            }
        });
        fromIpInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position counts rows in the drop-down as filtered at that moment, so it matches
                // fromHosts[2] only when all three suggestions are listed.
                if (position == 2) {
                    fromProtocolInput.setText("http");
                    toProtocolInput.setText("http");
                    fromPortInput.setText("80");
                    toPortInput.setText("3080");
                    toIpInput.setText("mptest.news-site.example");
                    // Lifetime is in seconds: 10000 becomes 10,000,000 ms below.
                    toExpiredInput.setText("10000");
                }
            }
        });

        toIpInput.setThreshold(1);
        toIpInput.setAdapter(toAdapter);
        toIpInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                toIpInput.showDropDown();
                return false;
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast text says this button no longer works and that confirming an entry
                // already saves it.
                ToastUtil.showToastIfNotEmpty("这个按钮无效了，点击添加并确定后，会直接保存!", true);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editing = !editing;
                editPanel.setVisibility(editing ? View.VISIBLE : View.GONE);
                addButton.setText(editing ? "收起" : "添加");
                if (editing) {
                    fromIpInput.requestFocus();
                }
            }
        });

        addConfirmButton = (Button) findViewById(R.id.addConfirm);
        addConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fromHost = fromIpInput.getText().toString();
                // An empty or non-numeric port or expiry throws NumberFormatException; the record
                // is then not added.
                String fromProtocolStr = fromProtocolInput.getText().toString();
                String toHost = toIpInput.getText().toString();
                String toProtocolStr = toProtocolInput.getText().toString();
                int fromPort;
                int toPort;
                long duration;
                try {
                    fromPort = Integer.parseInt(fromPortInput.getText().toString());
                    toPort = Integer.parseInt(toPortInput.getText().toString());
                    // The multiplication is done in int before widening to long, so inputs above
                    // 2147483 seconds wrap around.
                    duration = Integer.parseInt(toExpiredInput.getText().toString()) * 1000;
                } catch (NumberFormatException e) {
                    ToastUtil.showToastIfNotEmpty("端口和有效期需填写数字", true);
                    return;
                }

                Protocol fromProtocol, toProtocol;
                try {
                    // If Protocol.get throws IOException for the entered text, HTTP_1_1 is used
                    // instead; the target protocol below works the same way.
                    fromProtocol = Protocol.get(fromProtocolStr);
                } catch (IOException e) {
                    fromProtocol = Protocol.HTTP_1_1;
                }
                try {
                    toProtocol = Protocol.get(toProtocolStr);
                } catch (IOException e) {
                    toProtocol = Protocol.HTTP_1_1;
                }

                ServerAddress fromAddr = new ServerAddress(fromHost, fromPort, fromProtocol);
                ServerAddress toAddr = new ServerAddress(toHost, toPort, toProtocol);
                // Expiry is stored as an absolute time: the current time in ms plus the lifetime.
                mapAdapter.addRecord(new DnsRecord(fromAddr, toAddr, System.currentTimeMillis() + duration, false, 7));
            }
        });

        // Set after the listeners are attached; this is fine because the confirm handler runs only
        // on a click, after onCreate has returned.
        mapAdapter = new LocalDnsAdapter(this, DnsRecordStore.getInstance());
        mapList.setAdapter(mapAdapter);
        mapAdapter.notifyDataSetChanged();
    }

}
