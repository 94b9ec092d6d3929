package com.wellatro.news.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.comment.card.OperationCard;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job N39, rewarding an article's author: a Tech Weekly story's page (opened from the home feed) has the reward button under
 * it (the stand-in's related_wemedia with the author's amounts), which opens PayFeeActivity with
 * those amounts. Paying by Alipay before an amount is chosen is refused; 8.88 yuan makes the
 * stand-in's order (wemedia/alipay-order) and goes to Alipay, which answers cancelled: the page
 * says the payment failed and stays. Once the test has Alipay answer paid, the page shows the
 * amount paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFeeTest {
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
        PayTask.answerStatus = "6001";
        AppRun.restoreInstrumentation();
    }

    @Test
    public void rewardTheAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View root = home.getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(root) != null));
        RecyclerView feed = (RecyclerView) AppRun.storyCard(root).itemView.getParent();
        String title = AppRun.document("D001").get("title").getAsString();
        assertTrue("the story in the feed", AppRun.advanceUntil(() -> {
            if (AppRun.viewWithText(feed, title) != null) {
                return true;
            }
            feed.scrollBy(0, feed.getHeight() / 2);
            return false;
        }));
        AppRun.tapText(feed, title);
        NewsActivity article = (NewsActivity) AppRun.startNext(app);
        assertTrue("the operation row under the story", AppRun.advanceUntil(() -> operations(article) != null));
        OperationCard operations = operations(article);
        assertEquals(View.VISIBLE, operations.rewardLayout.getVisibility());
        operations.rewardLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PayFeeActivity pay = (PayFeeActivity) AppRun.startNext(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("赞赏-Tech Weekly", pay.titleText.getText().toString());
        GridView grid = pay.moneyGrid;
        assertTrue("the amounts take room", grid.getHeight() > 0);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            amounts.add(((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.txt_item_payfee_num)).getText().toString());
        }
        assertEquals(List.of("1", "2", "5", "8.88", "10", "20"), amounts);

        pay.alipayText.performClick();
        pay.payButton.performClick();
        assertEquals(app.getString(R.string.payfee_prompt_choose_money), AppRun.toastText());

        grid.getChildAt(3).performClick();
        pay.payButton.performClick();
        assertTrue("Alipay's answer: not paid", AppRun.advanceUntil(() -> app.getString(R.string.payfee_prompt_pay_fail).equals(AppRun.toastText())));
        assertEquals(PayFeeActivity.PageStatus.PAYING, pay.pageStatus);
        assertFalse(pay.successLayout.isShown());

        PayTask.answerStatus = "9000";
        pay.payButton.performClick();
        assertTrue("paid", AppRun.advanceUntil(() -> pay.pageStatus == PayFeeActivity.PageStatus.PAY_SUCCESS));
        assertEquals("8.88元", pay.successMoneyText.getText().toString());
        assertTrue(pay.successLayout.isShown());
        assertFalse(grid.isShown());
    }

    /** The article's operation row (share, thumbs-up, reward) once it is bound; null before. */
    private static OperationCard operations(NewsActivity page) {
        if (page.mContentView == null || page.mContentView.getNewsContentView() == null) {
            return null;
        }
        CommentRecyclerView list = page.mContentView.getNewsContentView().commentRecyclerView;
        int at = list == null || list.adapter == null ? -1 : list.adapter.findTypeIndex(28);
        if (at < 0) {
            return null;
        }
        list.scrollToPosition(at);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        return holder instanceof OperationCard ? (OperationCard) holder : null;
    }
}
