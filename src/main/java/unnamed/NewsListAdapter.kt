/*
 * Shows a list of cards with two view types. News items use NewsSmallImageViewHolder (type 1) and
 * every other card uses VideoLiveWithSmallImageViewHolder (type 22). updateData replaces the whole
 * list and triggers a full refresh, and binding passes the AdvertisementCardDelegate to each
 * holder.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.News
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithSmallImageViewHolder
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import java.util.ArrayList

class NewsListAdapter(private val listener: AdvertisementCardDelegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val newsList = ArrayList<Card>()


    /**
     * Copies the cards into the adapter's own list, so later changes to the passed list do not
     * reach the adapter.
     */
    fun updateData(cards: ArrayList<Card>) {
        newsList.clear();
        newsList.addAll(cards);
        notifyDataSetChanged();
    }

    fun getItem(position: Int): Card {
        return newsList[position]
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (getItem(position) is News) {
            return 1;
        } else {
            // Any card that is not News gets type 22, so it must be a VideoLiveCard or the cast in
            // onBindViewHolder throws.
            return 22;
        }
    }


    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        if (p0 is NewsSmallImageViewHolder) {
            p0.bind(getItem(p1) as News, listener);
            p0.bindWithoutPadding();
            p0.bindWithFeedbackFlag(true);
        } else {
            // Unchecked cast: any other holder type throws ClassCastException here.
            p0 as VideoLiveWithSmallImageViewHolder
            p0.bind(getItem(p1) as VideoLiveCard, listener);
            p0.resetPadding();
            p0.updateFeedBackForbidden(true);
        }

    }


    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        // Every type other than 1 maps to the video holder.
        return if (p1 == 1) {
            NewsSmallImageViewHolder(p0)
        } else {
            VideoLiveWithSmallImageViewHolder(p0);
        }
    }


}
