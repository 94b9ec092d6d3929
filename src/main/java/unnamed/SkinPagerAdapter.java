/*
 * A pager adapter with one page per skin name, each page showing a preview image and a title
 * looked up from the skin repository. Pages are inflated on demand, added to the container and
 * returned as their own key, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class SkinPagerAdapter extends PagerAdapter {

    public final List<String> skinNames;

    public SkinPagerAdapter(final List<String> skinNames) {
        this.skinNames = skinNames;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position,
            @NonNull final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in, so after changing that list the caller must
        // call notifyDataSetChanged.
        return skinNames.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        final View view = inflater.inflate(R.layout.skin_button_item, container, false);

        final YdNetworkImageView ivPreview = (YdNetworkImageView) view.findViewById(R.id.skin_image);
        final YdTextView tvSkin = (YdTextView) view.findViewById(R.id.skin_name);

        final ThemeProvider skin = SkinRepository.getSkin(skinNames.get(position));
        // The preview loads from the skin's subtitle as a fallback URL, with square corners and a
        // fade-in.
        ivPreview.setFallbackUrl2(skin.getSubtitle()).setCornerRadius(0).setFadeIn(true).build();
        tvSkin.setText(skin.getTitle());
        ivPreview.setStrokeColor(0);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }
}
