package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.NewsListAdapter2;
import unnamed.WebNewsBridge;

/**
 * Job "Picture galleries and GIFs": a story with several pictures is opened from the home feed;
 * its page shows its second picture, a GIF, full screen (news.gif with the page's picture states):
 * SlideViewActivity pages through all of the story's pictures, the GIF page playing over its
 * first frame, with the page count and the story's title. A page asked for past the last picture
 * opens at the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(port);
    }

    @After
    public void restoreInstrumentation() throws Exception {
        AppRun.restoreInstrumentation();
    }

    @Test
    public void browsePictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View home = AppRun.startHome(app).getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(home) != null));
        RecyclerView feed = (RecyclerView) AppRun.storyCard(home).itemView.getParent();
        NewsListAdapter2 adapter = (NewsListAdapter2) feed.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount() && position < 0; i++) {
            Object item = adapter.getNewsItem(i);
            if (item instanceof ContentCard && ((ContentCard) item).imageUrls != null && ((ContentCard) item).imageUrls.size() >= 3) {
                position = i;
            }
        }
        assertTrue("a story with pictures in the feed", position >= 0);
        ContentCard story = (ContentCard) adapter.getNewsItem(position);
        List<String> pictures = story.imageUrls;
        feed.scrollToPosition(position);
        int at = position;
        assertTrue(AppRun.advanceUntil(() -> feed.findViewHolderForAdapterPosition(at) != null));
        feed.findViewHolderForAdapterPosition(at).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsActivity article = (NewsActivity) AppRun.startNext(app);
        assertTrue("article loaded", AppRun.advanceUntil(() -> article.mContentView != null && article.mContentView.getNewsContentView() != null
                && article.mContentView.getNewsContentView().webViewCard != null
                && article.mContentView.getNewsContentView().webViewCard.contentJson != null));
        WebNewsBridge page = (WebNewsBridge) shadowOf(article.mContentView.getNewsContentView().getWebView()).getJavascriptInterface("news");

        int[] states = new int[pictures.size()];
        states[1] = 1;
        page.gif(pictures.get(1), 1, pictures.size(), states);
        SlideViewActivity viewer = (SlideViewActivity) AppRun.startNext(app);
        assertNotNull(viewer);
        ViewPager pager = viewer.findViewById(R.id.pager1);
        assertEquals(pictures.size(), pager.getAdapter().getCount());
        assertEquals("2/" + pictures.size(), ((TextView) viewer.findViewById(R.id.indexIndicator)).getText().toString());
        assertEquals(story.title, ((TextView) viewer.findViewById(R.id.txtTitle)).getText().toString());
        SampleSlideViewItem gifPage = page(pager, 1);
        assertNotNull("the GIF's first frame under it", gifPage.getImageView());
        assertTrue("page fills the screen", gifPage.getHeight() > 0);

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/" + pictures.size(), ((TextView) viewer.findViewById(R.id.indexIndicator)).getText().toString());

        // Past the last picture: the viewer opens at the last one.
        page.gif(pictures.get(1), pictures.size() + 5, pictures.size(), states);
        SlideViewActivity last = (SlideViewActivity) AppRun.startNext(app);
        assertEquals(pictures.size() + "/" + pictures.size(), ((TextView) last.findViewById(R.id.indexIndicator)).getText().toString());
    }

    /** The pager's page for this index. */
    private static SampleSlideViewItem page(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
                return (SampleSlideViewItem) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + index);
    }
}
