/*
 * Offline preparation of news, done with blocking retries that sleep two seconds on the calling
 * thread between attempts. loadChannelNews fetches a channel's news list and saves it, wrapped in
 * a Channel, as offline cache. fetchNewsForCards loads full news items for the ids of a card list,
 * flags them as offline content, stores them in the database and copies display fields from the
 * matching input cards. fetchNewsImages reads a news item's stored JSON and queues thumbnail
 * downloads for its images.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.news.util.RefreshControlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNewsLoader4
{
	public static final String TAG = "uk5";

	public ChannelNewsLoader4()
	{
	}

	/**
	 * Returns null for an empty id or when every fetch attempt fails; otherwise returns the
	 * fetched cards, possibly an empty list.
	 */
	public static List<Card> loadChannelNews(String channelId)
	{
		if (TextUtils.isEmpty(channelId))
			return null;
		boolean flag;
		// Attempts left; the ids "-999", "-998" and "e35878" choose the popular or hot fetch and
		// their sizes, and any other id is fetched as a plain channel.
		int k = 3;
		NewsFeedFetcher newsFeedFetcher = new NewsFeedFetcher();
		// Up to three attempts, two seconds apart
		do
		{
			if (channelId.equals((new StringBuilder()).append("").append(-999).toString()))
			{
				flag = newsFeedFetcher.fetchPopularNews(0, 60);
				RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.POPULAR_NEWS);
			} else
			if (channelId.equals((new StringBuilder()).append("").append(-998).toString()))
			{
				flag = newsFeedFetcher.fetchHotNews(0, 30);
				RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.HOT_NEWS);
			} else
			if (channelId.equals("e35878"))
			{
				flag = newsFeedFetcher.fetchPopularNews(0, 30, channelId);
				RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.POPULAR_NEWS);
			} else
			{
				flag = newsFeedFetcher.fetchChannelNews(0, 30, channelId);
				RefreshControlUtil.markChannelRefreshed(channelId);
			}
			// Trace on failure: k goes 3→2 (sleep), 2→1 (sleep), 1→0, and the third failure
			// returns null with no sleep after it.
			if (flag)
				break;
			k--;
			if (k <= 0)
				return null;
			try
			{
				// An interrupt is printed and swallowed, so the loop still retries.
				Thread.sleep(2000L);
			}
			catch (InterruptedException interruptedexception)
			{
				interruptedexception.printStackTrace();
			}
		} while (true);
		// The fetcher's news is copied, so a null news list yields an empty list rather than null.
		List<Card> cards = new ArrayList<>();
		if (newsFeedFetcher.getNews() != null)
			cards.addAll(newsFeedFetcher.getNews());

		// With no group found, the empty group and from ids are used for the lookup.
		Group group = ChannelCacheUtil.getGroupByChannelId(channelId);
		String groupId = group != null ? group.id : "";
		String fromId = group != null ? group.fromId : "";
		// A known user channel is cloned without its news list, so the cache holds only the
		// freshly fetched cards; an unknown one gets a new Channel with just the id.
		Channel channelXXX = UserDataStore.getInstance().getUserDataCache().getUserChannel(channelId, groupId);
		Channel channel = new Channel();
		if (channelXXX != null)
			channel = channelXXX.cloneWithoutNewsList();
		else
			channel.id = channelId;
		channel.newsList.addAll(cards);
		int type;
		// Cache type passed to saveOfflineCache: 2 for a popular channel, 5 for a hot one, 1 for
		// any other.
		if (Channel.isPopularChannel(channel))
			type = 2;
		else if (Channel.isHotChannel(channel))
			type = 5;
		else
			type = 1;
		ChannelCacheUtil.saveOfflineCache(channel, type);
		return cards;
	}

	/**
	 * Returns null if all three load attempts fail or the loader yields no list; otherwise one
	 * News per loaded card, in loader order, until the first failure.
	 */
	public static List<News> fetchNewsForCards(List<Card> carray)
	{
		OfflineNewsLoader offlineNewsLoader = new OfflineNewsLoader();
		int k = carray.size();
		// Id buffer starts at twice the card count and doubles when full; for example, 3 cards
		// give 6 slots, and a news list with 8 children grows it to 12. Unused slots stay null and
		// are passed to loadNews as they are.
		String as[] = new String[k * 2];
		int i = 0;
		int j = 0;
		for (; i < k; i++)
		{
			Card card = carray.get(i);
			if (card == null)
				continue;
			// A "newslist" card adds its children's ids only when it is a NewsListCard; the list
			// card's own id is never added.
			if (card.cTypeIs("newslist"))
			{
				ComplexListCard complexlistcard = (ComplexListCard) card;
				if (complexlistcard instanceof NewsListCard)
				{
					Iterator iterator = ((NewsListCard) complexlistcard).getChildren().iterator();
					while (iterator.hasNext())
					{
						card = (Card) iterator.next();
						if (j >= as.length)
							as = Arrays.copyOf(as, as.length * 2);
						as[j] = card.id;
						j++;
					}
				}
				continue;
			}
			// Cards of any type other than "news" or "newslist" add no id.
			if (!card.cTypeIs("news"))
				continue;
			if (j >= as.length)
				as = Arrays.copyOf(as, as.length * 2);
			as[j] = card.id;
			j++;
		}

		boolean flag = false;
		// Attempts left; unlike loadChannelNews, it also sleeps after the last failure, so three
		// failures cost three sleeps of two seconds before null is returned.
		int l = 3;
		do
		{
			if (l <= 0 || flag)
				break;
			flag = offlineNewsLoader.loadNews(as);
			if (!flag)
			{
				try
				{
					Thread.sleep(2000L);
				}
				catch (InterruptedException interruptedexception)
				{
					interruptedexception.printStackTrace();
				}
				l--;
			}
		} while (true);
		if (!flag)
			return null;
		List loadedCards = offlineNewsLoader.getNews();
		if (loadedCards == null)
			return null;
		List<News> result = new ArrayList<>();
		int loadedCount = loadedCards.size();
		// The offline flag is set before saving, so the stored News records carry it.
		for (Card card : (List<Card>) loadedCards)
		{
			if (card instanceof News)
				((News) card).mOfflineContent = true;
		}
		// Saves every loaded card, including any that are not News.
		HipuDBUtil.saveCards(loadedCards);
		i = 0;
		// For each loaded card, a linear scan of the top-level input cards finds the first one
		// with the same id. Children of news lists are not in that list, so their News keep their
		// loaded image URLs and display type.
		while (i < loadedCount)
		{
			try
			{
				Card card1 = (Card) loadedCards.get(i);
				if (card1 != null)
				{
					j = 0;
					do
					{
						if (j >= k)
							break;
						Card card2 = carray.get(j);
						if (card2 == null || card1.id == null || !card1.id.equals(card2.id))
						{
							j++;
							continue;
						}
						// The cast of the matched input card to ContentCard and News throws when
						// it is of another type, which ends the whole loop.
						if (card1 instanceof News)
						{
							((ContentCard) card1).imageUrls = ((ContentCard) card2).imageUrls;
							((News) card1).displayType = ((News) card2).displayType;
						}
						break;
					} while (true);
					// Cards with no match are still added, with their loaded fields unchanged.
					result.add((News) card1);
				}
			}
			catch (Exception exception)
			{
				// Stop at the first card that cannot be matched or cast
				break;
			}
			i++;
		}
		return result;
	}

	/**
	 * Returns null when the JSON cannot be parsed or has no "content"; otherwise returns the image
	 * keys that the downloader accepted, which is empty when there are no image URLs.
	 */
	public static List<String> fetchNewsImages(News news, PageDownloader pagedownloader, String s)
	{
		List<String> arraylist = new ArrayList<>();
		String content = null;
		try
		{
			JSONObject json = new JSONObject(news.fullJsonContent);
			// For display type 3, the news item's image URLs are replaced by those parsed from the
			// JSON before they are used below.
			if (news.displayType == 3)
			{
				ContentCard card = News.fromJSON(json);
				if (card != null)
					news.imageUrls = card.imageUrls;
			}
			content = json.optString("content");
		}
		catch (JSONException jsonexception)
		{
			// content stays null
		}
		if (TextUtils.isEmpty(content))
			return null;
		List<String> imageUrls = news.imageUrls;
		if (imageUrls != null && !imageUrls.isEmpty())
		{
			for (int i = 0; i < news.imageUrls.size(); i++)
			{
				String imageUrl = news.imageUrls.get(i);
				// Only URLs starting with "http" are URL-encoded as UTF-8; if encoding fails, that
				// image is logged and skipped. Other URLs are used as they are.
				if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http"))
				{
					try
					{
						imageUrl = URLEncoder.encode(imageUrl, "utf-8");
					}
					catch (UnsupportedEncodingException unsupportedencodingexception)
					{
						LogUtil2.error(TAG, (new StringBuilder()).append(TAG).append("FetchNewsImages():UnsupportedEncodingException").toString());
						unsupportedencodingexception.printStackTrace();
						continue;
					}
				}
				String s2 = (new StringBuilder()).append((new StringBuilder()).append((new StringBuilder()).append((new StringBuilder()).append("http://i3.images.example/image/").append(imageUrl).toString()).append("?type=").toString()).append("thumbnail_580x000").toString()).toString();
				if (i != 0)
				{
					int displayType = news.displayType;
				}
				String s1 = news.id;
				// Queues the thumbnail URL with the key and the caller's string; both callbacks
				// are empty, so the result of the download is not observed here, and only a true
				// return from enqueue adds the key.
				if (pagedownloader.enqueue(s2, imageUrl, s, new PageDownloader.Callback2() {

					@Override
					public void onSuccess(byte as[])
					{
					}

					@Override
					public void onFailure()
					{
					}
				}))
					arraylist.add(imageUrl);
			}
		}
		return arraylist;
	}
}
