/*
 * Shows three audio items from a list card, each with an image, a title and a formatted duration.
 * bind takes the first three entries of contentList, fills each slot and installs click listeners
 * with a debounce. A click marks the slot's title read, stamps the card with its slot index as the
 * action id and passes it to onAudioClicked. That method reports and handles the click through a
 * CardActionHelper whose delegate is refreshed on every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionHelper;
import unnamed.CardBinder;
import unnamed.DateUtils;
import unnamed.NewsListCardPresenter;

public class AudioListViewHolder extends BaseItemViewHolderWithExtraData<AudioListCard, CardBinder<AudioListCard>> {

    /**
     * Created in the constructor and used as the presenter for item clicks, because super receives
     * null as its action helper. Its delegate is set anew on each bind.
     */
    public final CardActionHelper<AudioCard> exposureHelper;

    public final YdRelativeLayout audio1Layout;
    public final YdRelativeLayout audio2Layout;
    public final YdRelativeLayout audio3Layout;

    public final YdRoundedImageView audio1Image;
    public final YdRoundedImageView audio2Image;
    public final YdRoundedImageView audio3Image;

    public final ReadStateTitleView audio1Title;
    public final ReadStateTitleView audio2Title;
    public final ReadStateTitleView audio3Title;

    public final YdTextView audio1Time;
    public final YdTextView audio2Time;
    public final YdTextView audio3Time;

    /**
     * Cards shown in the three slots, refreshed on each bind. The click listeners read these
     * fields when tapped, so a tap acts on the card bound at that moment.
     */
    public AudioCard audio1Card;
    public AudioCard audio2Card;
    public AudioCard audio3Card;


    public AudioListViewHolder(ViewGroup parent) {
        super(parent, R.layout.audio_list_card_view, null);
        audio1Layout = (YdRelativeLayout) findView(R.id.audio1);
        audio2Layout = (YdRelativeLayout) findView(R.id.audio2);
        audio3Layout = (YdRelativeLayout) findView(R.id.audio3);

        audio1Image = (YdRoundedImageView) findView(R.id.audio1_image);
        audio2Image = (YdRoundedImageView) findView(R.id.audio2_image);
        audio3Image = (YdRoundedImageView) findView(R.id.audio3_image);

        audio1Title = (ReadStateTitleView) findView(R.id.audio1_title);
        audio2Title = (ReadStateTitleView) findView(R.id.audio2_title);
        audio3Title = (ReadStateTitleView) findView(R.id.audio3_title);

        audio1Time = (YdTextView) findView(R.id.audio1_time);
        audio2Time = (YdTextView) findView(R.id.audio2_time);
        audio3Time = (YdTextView) findView(R.id.audio3_time);

        exposureHelper = new CardActionHelper<>();
    }

    @Override
    public void bind(AudioListCard card, AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(card, advertisementCardDelegate);
        exposureHelper.setDelegate(advertisementCardDelegate);
        // contentList must hold at least three entries, because get(2) throws
        // IndexOutOfBoundsException for a shorter list. Entries after the third are ignored.
        audio1Card = item.contentList.get(0);
        audio2Card = item.contentList.get(1);
        audio3Card = item.contentList.get(2);

        // Listeners are replaced on every bind. Each one returns early when isFastClick(500L) is
        // true, before any read marking or reporting.
        audio1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateUtils.isFastClick(500L)) {
                    return;
                }
                audio1Title.setRead(true);
                // The action id is the slot position as a string: "0", "1" or "2" for the first,
                // second and third slot.
                audio1Card.setActionId("0");
                onAudioClicked(audio1Card);
            }
        });
        audio2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateUtils.isFastClick(500L)) {
                    return;
                }
                audio2Title.setRead(true);
                audio2Card.setActionId("1");
                onAudioClicked(audio2Card);
            }
        });
        audio3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateUtils.isFastClick(500L)) {
                    return;
                }
                audio3Title.setRead(true);
                audio3Card.setActionId("2");
                onAudioClicked(audio3Card);
            }
        });

        audio1Image.setRoundedEnabled(true);
        audio2Image.setRoundedEnabled(true);
        audio3Image.setRoundedEnabled(true);

        // Each image URL is the card's first imageUrls entry, so that list must not be empty. The
        // third argument is true only for a non-empty URL that begins with "http". A full web
        // address gives true, while an empty string or a relative path gives false.
        audio1Image.setImageUrl(audio1Card.imageUrls.get(0), 3,
                !TextUtils.isEmpty(audio1Card.imageUrls.get(0)) && audio1Card.imageUrls.get(0).startsWith("http"),
                true);
        audio1Title.setText(audio1Card.title);
        audio1Title.setCard(audio1Card);

        audio2Image.setImageUrl(audio2Card.imageUrls.get(0), 3,
                !TextUtils.isEmpty(audio2Card.imageUrls.get(0)) && audio2Card.imageUrls.get(0).startsWith("http"),
                true);
        audio2Title.setText(audio2Card.title);
        audio2Title.setCard(audio2Card);

        audio3Image.setImageUrl(audio3Card.imageUrls.get(0), 3,
                !TextUtils.isEmpty(audio3Card.imageUrls.get(0)) && audio3Card.imageUrls.get(0).startsWith("http"),
                true);
        audio3Title.setText(audio3Card.title);
        audio3Title.setCard(audio3Card);

        audio1Time.setText(DateUtils.formatDuration(audio1Card.mDuration));
        audio2Time.setText(DateUtils.formatDuration(audio2Card.mDuration));
        audio3Time.setText(DateUtils.formatDuration(audio3Card.mDuration));
    }

    /**
     * Reports the click through reportCardClick first and only then calls onCardClick, both with
     * the tapped slot's card.
     */
    public final void onAudioClicked(AudioCard audioCard) {
        NewsListCardPresenter presenter = exposureHelper;
        if (presenter != null) {
            presenter.reportCardClick(audioCard);
            exposureHelper.onCardClick(audioCard);
        }
    }
}
