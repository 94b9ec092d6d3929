/*
 * Shows the first three albums of a comic ranking list in three fixed slots, each with a cover,
 * title, author and popularity. The constructor inflates the layout, looks up every slot's views
 * once, and registers this holder as the click listener on each slot's click area. bind fills the
 * slots from the album list and hides any slot that has no album. A click maps the clicked area to
 * its index, reports a statistics event, then asks the click helper to open that album.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class ComicBoardTopThreeViewHolder extends
    BaseViewHolder4<ComicComplexListAlbum, ComicAlbumClickHandler>
    implements View.OnClickListener {

  /**
   * Views of slot 1, filled once by bindSlot1; slots 2 and 3 follow the same pattern.
   */
  public YdNetworkImageView image1;
  public ImageView icon1;
  public TextView title1;
  public TextView author1;
  public ImageView heatIcon1;
  public TextView heat1;

  public YdNetworkImageView image2;
  public ImageView icon2;
  public TextView title2;
  public TextView author2;
  public ImageView heatIcon2;
  public TextView heat2;

  public YdNetworkImageView image3;
  public ImageView icon3;
  public TextView title3;
  public TextView author3;
  public ImageView heatIcon3;
  public TextView heat3;

  public ComicBoardTopThreeViewHolder(ViewGroup parent) {
    super(parent, R.layout.comic_board_top_three, ComicAlbumClickHandler
        .create(parent.getContext()));
    // init must run before any bind, because the bindAlbum methods use the view fields it fills.
    init();
  }

  /**
   * Looks up slot 1's views and registers its click area; the other two slot methods do the same
   * with their own ids.
   */
  public final void bindSlot1() {
    image1 = (YdNetworkImageView) findViewById(R.id.comic_board_top_image_1);
    icon1 = (ImageView) findViewById(R.id.comic_board_top_icon_1);
    title1 = (TextView) findViewById(R.id.comic_board_top_title_1);
    author1 = (TextView) findViewById(R.id.comic_board_top_author_1);
    heatIcon1 = (ImageView) findViewById(R.id.comic_board_top_heat_icon_1);
    heat1 = (TextView) findViewById(R.id.comic_board_top_heat_1);
    View click1 = findViewById(R.id.comic_board_top_click_1);
    click1.setOnClickListener(this);
  }

  public final void bindSlot2() {
    image2 = (YdNetworkImageView) findViewById(R.id.comic_board_top_image_2);
    icon2 = (ImageView) findViewById(R.id.comic_board_top_icon_2);
    title2 = (TextView) findViewById(R.id.comic_board_top_title_2);
    author2 = (TextView) findViewById(R.id.comic_board_top_author_2);
    heatIcon2 = (ImageView) findViewById(R.id.comic_board_top_heat_icon_2);
    heat2 = (TextView) findViewById(R.id.comic_board_top_heat_2);
    View click2 = findViewById(R.id.comic_board_top_click_2);
    click2.setOnClickListener(this);
  }

  public final void bindSlot3() {
    image3 = (YdNetworkImageView) findViewById(R.id.comic_board_top_image_3);
    icon3 = (ImageView) findViewById(R.id.comic_board_top_icon_3);
    title3 = (TextView) findViewById(R.id.comic_board_top_title_3);
    author3 = (TextView) findViewById(R.id.comic_board_top_author_3);
    heatIcon3 = (ImageView) findViewById(R.id.comic_board_top_heat_icon_3);
    heat3 = (TextView) findViewById(R.id.comic_board_top_heat_3);
    View click3 = findViewById(R.id.comic_board_top_click_3);
    click3.setOnClickListener(this);
  }

  /**
   * A null list hides all three slots. Otherwise slot n shows album n-1 when the list is long
   * enough, so two albums show slots 1 and 2 and hide slot 3. Albums past the third are ignored.
   */
  @Override
  public void bind(ComicComplexListAlbum item, @Nullable AdvertisementCardDelegate adListener) {
    super.bind(item, adListener);
    List<ComicAlbum> albums = item.contentList;
    if (albums == null) {
      bindAlbum1(null);
      bindAlbum2(null);
      bindAlbum3(null);
      return;
    }

    if (albums.size() > 0) {
      ComicAlbum album1 = albums.get(0);
      bindAlbum1(album1);
    } else {
      bindAlbum1(null);
    }

    if (albums.size() > 1) {
      ComicAlbum album2 = albums.get(1);
      bindAlbum2(album2);
    } else {
      bindAlbum2(null);
    }

    if (albums.size() > 2) {
      ComicAlbum album3 = albums.get(2);
      bindAlbum3(album3);
    } else {
      bindAlbum3(null);
    }
  }

  /**
   * Reports a click on the album at index, found through the helper's lookup in the base-class
   * item. No event is sent when that lookup returns null.
   */
  public final void reportClick(int index) {
    Card card = actionHelper.getAlbumAt(item, index);
    if (card == null) {
      return;
    }
    // The event type, id and category are fixed here; rank_page carries the helper's source name
    // and the doc id comes from the clicked card.
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
    builder.setEventId(5022);
    builder.putParam("rank_page", actionHelper.getSourceName());
    builder.setCategory("comic");
    builder.setDocId(card.docid);
    builder.report();
  }

  /**
   * Visibility is applied to all six views before the null check, so an empty slot is hidden
   * without its old text being cleared.
   */
  public final void bindAlbum3(ComicAlbum album) {
    int visibility = (album == null) ? View.GONE : View.VISIBLE;
    image3.setVisibility(visibility);
    icon3.setVisibility(visibility);
    title3.setVisibility(visibility);
    author3.setVisibility(visibility);
    heatIcon3.setVisibility(visibility);
    heat3.setVisibility(visibility);
    if (album == null) {
      return;
    }
    image3.setFallbackUrl2(album.coverV).setFadeIn(true).build();
    title3.setText(album.title);
    author3.setText(album.authorInfo);
    heat3.setText(album.popularity);
  }

  public final void init() {
    bindSlot1();
    bindSlot2();
    bindSlot3();
  }

  @Override
  public void onClick(View v) {
    // Each click area maps to a zero-based album index. The event is reported before the album
    // opens, and clicks on any other view are ignored.
    switch (v.getId()) {
      case R.id.comic_board_top_click_1:
        reportClick(0);
        actionHelper.openAlbum(item, 0);
        break;
      case R.id.comic_board_top_click_2:
        reportClick(1);
        actionHelper.openAlbum(item, 1);
        break;
      case R.id.comic_board_top_click_3:
        reportClick(2);
        actionHelper.openAlbum(item, 2);
        break;
      default:
        break;
    }
  }

  /**
   * Same steps as bindAlbum3, for slot 2.
   */
  public final void bindAlbum2(ComicAlbum album) {
    int visibility = (album == null) ? View.GONE : View.VISIBLE;
    image2.setVisibility(visibility);
    icon2.setVisibility(visibility);
    title2.setVisibility(visibility);
    author2.setVisibility(visibility);
    heatIcon2.setVisibility(visibility);
    heat2.setVisibility(visibility);
    if (album == null) {
      return;
    }
    image2.setFallbackUrl2(album.coverV).setFadeIn(true).build();
    title2.setText(album.title);
    author2.setText(album.authorInfo);
    heat2.setText(album.popularity);
  }

  /**
   * Same steps as bindAlbum3, for slot 1.
   */
  public final void bindAlbum1(ComicAlbum album) {
    int visibility = (album == null) ? View.GONE : View.VISIBLE;
    image1.setVisibility(visibility);
    icon1.setVisibility(visibility);
    title1.setVisibility(visibility);
    author1.setVisibility(visibility);
    heatIcon1.setVisibility(visibility);
    heat1.setVisibility(visibility);
    if (album == null) {
      return;
    }
    image1.setFallbackUrl2(album.coverV).setFadeIn(true).build();
    title1.setText(album.title);
    author1.setText(album.authorInfo);
    heat1.setText(album.popularity);
  }


}
