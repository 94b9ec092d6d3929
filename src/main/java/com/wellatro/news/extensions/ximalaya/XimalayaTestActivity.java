/*
 * Manual test screen for the audio player integration: each button calls
 * XimaPlayerHelper.openAlbum with hard-coded numbers and an album doc id string, or drives pause,
 * play and stop on the same helper singleton. A spinner of sample albums opens the album detail
 * page through XimaRouterActivity. onCreate makes this activity the click listener of every
 * button, so onClick dispatches purely on view id. Each click builds a MediaReportElement with
 * action source 4 and passes it along.
 */
package com.wellatro.news.extensions.ximalaya;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.oppo.news.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.XimaPlayerHelper;
import unnamed.ToastUtil;

public class XimalayaTestActivity extends AppCompatActivity implements View.OnClickListener {

    public Button increaseButton;
    public Button decreaseButton;
    public Button playNextButton;
    public Button playPreButton;
    public Button playStopButton;

    /**
     * Pairs an album doc id with the label shown in the spinner. The label array built in onCreate
     * keeps the same indices, so a spinner position maps straight back into albums.
     */
    public class AlbumItem {
        public String albumId;
        public String title;
        public AlbumItem(String id, String t) {
            this.albumId = id;
            this.title = t;
        }
    }
    public Spinner albumSpinner;  //切换专辑

    /**
     * Entry 0 is a prompt row, and its id is never opened because the selection listener returns
     * on position 0.
     */
    public AlbumItem[] albums = {
            new AlbumItem("123", "选择专辑（前5专辑）"),
            new AlbumItem("A_00DGVxBh", "整张会员测试专辑"),
            new AlbumItem("A_00DGW9cB", "国内无版权"),
            new AlbumItem("A_00DGWXT8", "test_album"),
            new AlbumItem("A_00DGWb3A", "122"),
            new AlbumItem("A_00DGW3Jp", "线上测试3，切勿购买线"),
            new AlbumItem("A_00DGVfXr", "单条+会员111"),
            new AlbumItem("A_00DGVlqD", "单条"),
            new AlbumItem("A_00DGVrtL", "单条购买（有试听）"),
            new AlbumItem("A_00H3dJi9", "跟蔡康永学说话")
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ximalaya_test_activity);

        increaseButton = (Button) findViewById(R.id.increase);
        decreaseButton = (Button) findViewById(R.id.decrease);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);

        playNextButton = (Button) findViewById(R.id.playnext);
        playPreButton = (Button) findViewById(R.id.playpre);
        playStopButton = (Button) findViewById(R.id.playstop);
        playNextButton.setOnClickListener(this);
        playPreButton.setOnClickListener(this);
        playStopButton.setOnClickListener(this);

        findViewById(R.id.play_only).setOnClickListener(this);
        findViewById(R.id.enter_only).setOnClickListener(this);
        findViewById(R.id.play_enter).setOnClickListener(this);

        findViewById(R.id.play_only_pay).setOnClickListener(this);
        findViewById(R.id.enter_only_pay).setOnClickListener(this);
        findViewById(R.id.play_enter_pay).setOnClickListener(this);
        findViewById(R.id.play_enter_pay_album).setOnClickListener(this);
        findViewById(R.id.playresume).setOnClickListener(this);
        findViewById(R.id.playpause).setOnClickListener(this);
        // playstop was already given this listener above. Setting it again replaces it with the
        // same listener, so a click still triggers one stop call.
        findViewById(R.id.playstop).setOnClickListener(this);

        albumSpinner = (Spinner) findViewById(R.id.spinner1);
        String [] str = new String[albums.length];
        for (int i = 0; i < albums.length; i++) {
            str[i] = albums[i].title;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, str);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        albumSpinner.setAdapter(adapter);
        albumSpinner.setSelection(0);

        albumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                //解决初始化时回调
                if (pos == 0) {
                    return;
                }
                // Shows the selected album's doc id in a toast, then opens its detail page with
                // the type "album" and the same action source 4 the buttons use.
                ToastUtil.showToastIfNotEmpty("click docId " + albums[pos].albumId, true);
                MediaReportElement reportElement = MediaReportElement.newInstance()
                    .actionSrc(4);
                XimaRouterActivity.launchToAlbumDetailPage(XimalayaTestActivity.this, albums[pos].albumId, "album", null, null, reportElement);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Uses the clicked view's own label as the numeric album id, so the view must be a Button
     * whose text is a decimal number. Otherwise the cast throws ClassCastException or Long.valueOf
     * throws NumberFormatException. The other openAlbum arguments match the increase button's,
     * except that the doc id is null.
     */
    public void clickPay(View view) {
        Button button = (Button) view;
        final long albumId = Long.valueOf(button.getText().toString());
        MediaReportElement reportElement = MediaReportElement.newInstance()
                .actionSrc(4);
        XimaPlayerHelper.getInstance().openAlbum(this, true,
                albumId, true,
                1234L, 0, 1, null, "album", null, reportElement);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Built before dispatch, so it is also created for pause, play and stop clicks, which do
        // not use it.
        MediaReportElement reportElement = MediaReportElement.newInstance()
                .actionSrc(4);

        // A view id matches at most one branch across these separate if chains, so each click
        // makes at most one player call.
        if (viewId == R.id.increase){
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    6255099L, true, 1234L, 0,
                    1, "A_00DGVxBh", "album", null, reportElement);
        } else if (viewId == R.id.decrease){
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    6255313L, true, 1234L, 0,
                    1, "A_00DGW9cB", "album", null, reportElement);
        } else if (viewId == R.id.playnext) {
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    6922889L, true, 1234L, 13,
                    1, "A_00DGWb3A", "album", null, reportElement);
        } else if (viewId == R.id.playpre) {
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    8139811L, true, 1234L, 13,
                    1, "A_00DGW3Jp", "album", null, reportElement);
        }

        if (viewId == R.id.playpause) {
            XimaPlayerHelper.getInstance().pause();
        } else if (viewId == R.id.playresume) {
            XimaPlayerHelper.getInstance().play();
        } else if (viewId == R.id.playstop) {
            XimaPlayerHelper.getInstance().stop();
        } else if (viewId == R.id.play_only) {
            // play_only differs from enter_only and play_enter only in passing false as the second
            // argument. Those two make identical openAlbum calls, with enter_only showing a toast
            // first.
            XimaPlayerHelper.getInstance().openAlbum(this, false,
                    12642314L, false, 68379494L, 1,
                    1, "A_00DOknDU", "album", null, reportElement);
        }
        if (viewId == R.id.enter_only) {
            ToastUtil.showToastIfNotEmpty("先播起来，暂停也行", true);
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    12642314L, false, 68379494L, 1,
                    1, "A_00DOknDU", "album", null, reportElement);
        }
        if (viewId == R.id.play_enter) {
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    12642314L, false, 68379494L, 1,
                    1, "A_00DOknDU", "album", null, reportElement);
        }

        if (viewId == R.id.enter_only_pay) {
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    11794605L, true, 1234L, 0,
                    1, "A_00H3dJi9", "album", null, reportElement);
        }
        if (viewId == R.id.play_enter_pay) {
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    5203899L, true, 47427003L, 13,
                    1, "A_00DGVlqD", "album", null, reportElement);
        } else if (viewId == R.id.play_enter_pay_album) {
            XimaPlayerHelper.getInstance().openAlbum(this, true,
                    6921109L, true, 33493572L, 0,
                    1, "A_00DGWXT8", "album", null, reportElement);
        }
    }
}
