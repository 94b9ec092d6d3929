/*
 * Hosts a comic chapter in the shared web view activity and keeps a chapter presenter informed as
 * the reader moves between chapters. launchActivity puts the chapter url, the album and the
 * toolbar type into the intent, starts the activity and reports the click. onCreate injects the
 * presenter, hands it the album, remembers the starting url and hooks the web view's reload. The
 * onIqiyi chapter callbacks receive URL-encoded chapter JSON, turn it into a ComicChapter and pass
 * it to the presenter, then log an analytics event. The page number 31 used in the click report is
 * also recorded on resume and given to the play log.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsReporter;
import unnamed.CardClickReporter;
import unnamed.ComicChapterPresenter;
import unnamed.ComicStatistics;
import unnamed.ComponentHolder;
import unnamed.LogUtils3;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

/**
 * 漫画网页阅读界面
 */
public class ComicWebReaderActivity extends HipuWebViewActivity implements PageEnumProvider {

    public ComicChapterPresenter presenter;
    public String chapterUrl;// 界面跳转的时候切换的章节地址

   // 打开阅读界面
    public static void launchActivity(Context context, ComicAlbum album, ComicChapter chapter) {
        Intent intent = new Intent(context, ComicWebReaderActivity.class);
        // onCreate reads this "url" extra back into chapterUrl.
        intent.putExtra("url", chapter.url);
        intent.putExtra("card", album);
        intent.putExtra("webview_toolbar_type", "none");
        context.startActivity(intent);

        CardClickReporter
                .getInstance()
                .reportComicChapterClick(4, 31, album, chapter);
    }

   // 重新加载监听器
    public final void setupReloadListener() {
        // Only a YdContentWebView gets the reload hook; with any other web view type no listener
        // is set.
        if (ComicWebReaderActivity.this.mWebFragment.webView instanceof YdContentWebView) {
            final YdContentWebView webView = (YdContentWebView) ComicWebReaderActivity.this.mWebFragment.webView;
            webView.setReloadUrlListener(new YdContentWebView.ReloadUrlListener() {
                @Override
                public boolean onReloadUrl() { // reset url
                    // Reload always loads chapterUrl, which is set once in onCreate; gotoChapter
                    // does not change it.
                    webView.loadUrl(chapterUrl);
                    return true;
                }

                @Override
                public void onReloadUrlIgnored() {

                }
            });
        }
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {
        builder.setCategory("comic");
        // mCard is cast to Card without a check, while comic_id is added only when mCard is a
        // ComicAlbum.
        builder.setDocId(((Card) mCard).docid);
        if (mCard instanceof ComicAlbum) {
            builder.putParam("comic_id", ((ComicAlbum) mCard).albumId);
        }
    }

    // 解析章节
    public final ComicChapter parseChapter(String json) {
        try {
            // The payload arrives URL-encoded, so "%7B%7D" becomes "{}" before JSON parsing.
            json = URLDecoder.decode(json);
            return ComicChapter.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            LogUtils3.logException(e);
            // Malformed JSON yields ComicChapter.Dummy rather than null, so gotoChapter still has
            // a chapter to hand to the presenter.
            return ComicChapter.Dummy;
        }
    }

    // 跳转到指定章节
    public final void gotoChapter(String json) {
        ComicChapter chapter = parseChapter(json);
        presenter.setCurrentChapter(chapter);
        // After the current chapter is set, notifyReadingChapter is called with true and then with
        // false, in that order.
        presenter.notifyReadingChapter(true);
        presenter.notifyReadingChapter(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills presenter, so it must come before presenter is used on the next line.
        ComponentHolder.getInstance().getComponent25().inject(ComicWebReaderActivity.this);
        // mCard must be a ComicAlbum here, or the cast throws during onCreate.
        presenter.apply((ComicAlbum) mCard, null);
        chapterUrl = getIntent().getStringExtra("url");
        setupReloadListener();

        ComicStatistics.report(this, "pageWebReader");

        OnlinePlayLogBuilder.OnlinePlayLogParams logParams = OnlinePlayLogBuilder.create(31);
        logParams.cType("comic");
        logParams.setChannelFromId(((Card) mCard).channelFromId);
        logParams.setImpId(mCard.impId);
        logParams.setDocId(((Card) mCard).id);
        // The built play-log parameters are kept in reporter.
        reporter = logParams.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        CardClickReporter
                .getInstance()
                .recordPage(31);
    }

    public void onIqiyiLaunchApp(String actionUrl) { // Do nothing
    }

    public void onIqiyiGotoChapter(String json) {
        // The previous and next callbacks go through the same gotoChapter path; only the analytics
        // event name differs.
        gotoChapter(json);
        AnalyticsReporter.reportEvent(this, "ComicWebReaderGotoChapter");
    }

    public void onIqiyiPreviousChapter(String json) {
        gotoChapter(json);
        AnalyticsReporter.reportEvent(this, "ComicWebReaderPreviousChapter");
    }

    public void onIqiyiNextChapter(String json) {
        gotoChapter(json);
        AnalyticsReporter.reportEvent(this, "ComicWebReaderNextChapter");
    }

    @Override
    public int getPageEnumId() {
        return 5029;
    }
}
