/*
 * Builds the entry view for a reward ad from a JiLiAdCard. The constructor stores the context,
 * card and listener, then calls initViews. initViews inflates a box or an icon layout by the
 * card's pattern and gives the logo a stroked tag background. It fills in a "+N金币" title and the
 * card title, routes clicks to the listener, and starts the attention animation that
 * animationEffect selects. getView hands the inflated view to AdBuoyController.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.JiLiAdCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 激励广告入口
 */
public class JiLiAdView extends AdBuoyController {
    public View cardView;
    public JiLiAdCard card;
    /**
     * Read through getListener at click time, so a later reassignment redirects clicks; while it
     * is null, the image, card and close area ignore taps.
     */
    public AdClickListener listener7;
    public Context context4;
    public TextView titleView, descriptionView;
    public YdNetworkImageView imageView;
    public View closeArea, logoView2;

    /**
     * Fields are set before initViews because it inflates from context4 and reads card, and its
     * click handlers read listener7. isCountdowning goes only to the superclass.
     */
    public JiLiAdView(Context context, JiLiAdCard card, AdClickListener listener, boolean isCountdowning) {
        super(context, card, listener, isCountdowning);
        this.context4 = context;
        this.card = card;
        this.listener7 = listener;
        initViews();
    }

    public static AdClickListener getListener(JiLiAdView view) {
        return view.listener7;
    }

    public static JiLiAdCard getCard(JiLiAdView view) {
        return view.card;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context4);
        // Pattern 2 selects the box layout and any other value selects the icon layout, so both
        // layouts must contain every view id looked up below.
        if (card.getPattern() == 2) {
            // Inflating with a null root drops the layout root's own layout params; the view is
            // only attached later by whoever calls getView.
            cardView = inflater.inflate(R.layout.ad_jili_box_layout, null);
        } else {
            cardView = inflater.inflate(R.layout.ad_jili_icon_layout, null);
        }
        imageView = (YdNetworkImageView) cardView.findViewById(R.id.jili_image);
        closeArea = cardView.findViewById(R.id.ad_close_area);
        logoView2 = cardView.findViewById(R.id.ad_logo);
        titleView = (TextView) cardView.findViewById(R.id.jili_title);
        descriptionView = (TextView) cardView.findViewById(R.id.jili_description);

        // The logo's tag background gets a 1-pixel stroke in the ad_tag_text color.
        GradientDrawable tagBg = (GradientDrawable) cardView.getResources().getDrawable(R.drawable.ad_dynamic_tag);
        tagBg.setStroke(1, cardView.getResources().getColor(R.color.ad_tag_text));
        int sdk = Build.VERSION.SDK_INT;
        // setBackground exists from API 16 (JELLY_BEAN); older devices use setBackgroundDrawable.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            logoView2.setBackground(tagBg);
        } else {
            logoView2.setBackgroundDrawable(tagBg);
        }

        // For a reward point of 50, the title reads "+50金币".
        titleView.setText("+" + card.getRewardPoint() + "金币");
        // The cast reads the title field declared on Card.
        descriptionView.setText(((Card) card).title);
        final String imageUrl = card.getImageUrl();
        imageView.setFallbackUrl2(imageUrl).setFadeIn(true).build();
        // Tapping the image or anywhere on the card reports onAdClick with the same card; the
        // close area reports onAdClose instead.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(JiLiAdView.this) != null) {
                    getListener(JiLiAdView.this).onAdClick(getCard(JiLiAdView.this));
                }
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(JiLiAdView.this) != null) {
                    getListener(JiLiAdView.this).onAdClick(getCard(JiLiAdView.this));
                }
            }
        });
        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(JiLiAdView.this) != null) {
                    getListener(JiLiAdView.this).onAdClose(getCard(JiLiAdView.this));
                }
            }
        });

        // effect 2 scales the description, effect 3 plays nothing, others shake the card
        int animEffect = card.animationEffect;
        if (animEffect == 2) {
            playTextAnimation();
        } else if (animEffect != 3) {
            playIconAnimation();
        }

    }

    /**
     * Runs once, 6.5 s in total: 300 ms still, a 600 ms shake, 5000 ms still, then a second 600 ms
     * shake. It does not loop.
     */
    public final void playIconAnimation() {
        ObjectAnimator bounceX_in = ObjectAnimator.ofFloat(cardView, View.ROTATION, 0, 0f, 0f, 0f);
        bounceX_in.setDuration(300);

        // Rotation steps through 0, -5, 0, 5, 0, -5, 0, 5, 0 degrees, two left-right swings spread
        // evenly over 600 ms.
        ObjectAnimator bounceX_out = ObjectAnimator.ofFloat(cardView, View.ROTATION, 0, -5f, 0f, 5f, 0f, -5f, 0f, 5f, 0f);
        bounceX_out.setDuration(600);
        ObjectAnimator bounceX_wait = ObjectAnimator.ofFloat(cardView, View.ROTATION, 0, 0f, 0f, 0f);
        bounceX_wait.setDuration(5000);
        ObjectAnimator bounceX_other_out = ObjectAnimator.ofFloat(cardView, View.ROTATION, 0, -5f, 0f, 5f, 0f, -5f, 0f, 5f, 0f);
        bounceX_other_out.setDuration(600);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playSequentially(bounceX_in, bounceX_out, bounceX_wait, bounceX_other_out);
        bouncer.start();
    }

    public final void playTextAnimation() {
        // Returns without animating if the description view was not found in the inflated layout.
        if (descriptionView == null) return;
        ObjectAnimator x_out = ObjectAnimator.ofFloat(descriptionView, View.SCALE_X, 1, 1.1f, 1);
        x_out.setDuration(600);
        // repeatCount 2 plays each pulse three times, so one pulse phase lasts 1800 ms as the
        // scale goes 1 to 1.1 and back.
        x_out.setRepeatCount(2);
        ObjectAnimator y_out = ObjectAnimator.ofFloat(descriptionView, View.SCALE_Y, 1, 1.1f, 1);
        y_out.setDuration(600);
        y_out.setRepeatCount(2);

        ObjectAnimator x_wait = ObjectAnimator.ofFloat(descriptionView, View.SCALE_X, 1, 1);
        x_wait.setDuration(5000);

        ObjectAnimator x_other_out = ObjectAnimator.ofFloat(descriptionView, View.SCALE_X, 1, 1.1f, 1);
        x_other_out.setDuration(600);
        x_other_out.setRepeatCount(2);
        ObjectAnimator y_other_out = ObjectAnimator.ofFloat(descriptionView, View.SCALE_Y, 1, 1.1f, 1);
        y_other_out.setDuration(600);
        y_other_out.setRepeatCount(2);
        AnimatorSet bouncer = new AnimatorSet();
        // The three calls build one AnimatorSet graph. Each playTogether ties a Y animator to the
        // start of its X partner, and playSequentially orders x_out, the 5000 ms hold and
        // x_other_out. The result is pulse, pause, pulse, about 8.6 s in all, played once.
        bouncer.playTogether(x_out, y_out);
        bouncer.playTogether(x_other_out, y_other_out);
        bouncer.playSequentially(x_out, x_wait, x_other_out);
        bouncer.start();
    }

    @Override
    public View getView() {
        // Returns the layout chosen in initViews.
        return cardView;
    }
}
