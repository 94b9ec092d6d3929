/*
 * Base class for click handling on picture items of a Jike card. bind stores the card, action
 * helper and item position that subclass click handlers read, and isFastClick measures the time
 * between successive clicks.
 */
package unnamed;

import android.support.annotation.CallSuper;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

public abstract class JikeImageItemPresenter<ActionHelper> implements YdPicContainerBackUp.OnChildClickListener<JikeImgItemInfo, JikePicItemView> {

    public JikeCard card;
    public ActionHelper actionHelper;
    public int position;

    public long lastClickTime;

    @CallSuper
    public void bind(JikeCard card, ActionHelper actionHelper, int position) {
        this.card = card;
        this.actionHelper = actionHelper;
        this.position = position;
    }

    /**
     * 进行双击判断，如果连续两次点击时间相差小于1s则认为是双击
     */
    public boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFastClick = currentTimeMillis - lastClickTime < 1000L;
        // The timestamp updates on every call, so three clicks 600 ms apart each count as fast
        // against the one before. The first call compares against 0, so it returns false.
        lastClickTime = currentTimeMillis;
        return isFastClick;
    }
}
