/*
 * Shows gallery cards and ads in a RecyclerView with one footer row after the items. The footer is
 * the position equal to the list size. getItemViewType maps CardImageItem to 1, AdvertisementItem
 * to 10, the footer to 8 and anything else to 0. onCreateViewHolder builds the matching holder,
 * and onBindViewHolder casts by item class, so the two must stay in step. onViewRecycled lets the
 * card and ad holders release their views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

import java.util.ArrayList;

public class GalleryRecommendedAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    public ArrayList<GalleryItem> galleryItems = new ArrayList<>();
    public final RelatedNewsLauncher galleryListener;
    public final AdClickHandler adListener;
    private static final int AD_TYPE_OF_GALLERY_RECOMMENDED = 10;

    public GalleryRecommendedAdapter(
            ArrayList<GalleryItem> galleryItems,
            RelatedNewsLauncher galleryListener,
            AdClickHandler adListener) {
        // The caller's list is assigned, not copied, so later changes to it are what the adapter
        // reads.
        this.galleryItems = galleryItems;
        this.galleryListener = galleryListener;
        this.adListener = adListener;
        // getItemId returns the position, so an item's ID follows its slot: the item at position 3
        // has ID 3, and after an insert at 0 it has ID 4.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 viewHolder, int position) {
        // the last view is a footer view
        if (position == galleryItems.size()) {
            return;
        }

        GalleryItem item = galleryItems.get(position);
        if (item instanceof CardImageItem) {
            // getItemViewType gives 1 for a CardImageItem, and type 1 creates a
            // GalleryListViewHolder, which is what this cast relies on.
            final GalleryListViewHolder galleryViewHolder = (GalleryListViewHolder) viewHolder;
            galleryViewHolder.bind((CardImageItem) galleryItems.get(position));
        } else if (item instanceof AdvertisementItem) {
            GalleryAdViewHolder advertisementViewHolder = (GalleryAdViewHolder) viewHolder;
            advertisementViewHolder.bind((AdvertisementItem) item);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has a count of 1.
        return galleryItems.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // the last view is a footer view
        if (position == galleryItems.size()) {
            return 8;
        }
        GalleryItem item = galleryItems.get(position);
        if (item instanceof CardImageItem) {
            return 1;
        } else if (item instanceof AdvertisementItem) {
            return AD_TYPE_OF_GALLERY_RECOMMENDED;
        } else {
            // Other item classes get type 0, a bare View that is never bound.
            return 0;
        }
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0, 1, 8 or 10, and each value has a case below.
        BaseViewHolder2 viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case AD_TYPE_OF_GALLERY_RECOMMENDED: {
                View view = inflater.inflate(R.layout.gallery_recommended_ad, parent, false);
                viewHolder = new GalleryAdViewHolder(view, adListener);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.gallery_recommended_gallery, parent, false);
                viewHolder = new GalleryListViewHolder(view, galleryListener);
                break;
            }
            case 8: {
                View view = inflater.inflate(R.layout.gallery_recommended_footer, parent, false);
                viewHolder = new SimpleVineViewHolder(view);
                break;
            }
            case 0: {
                View view = new View(parent.getContext());
                viewHolder = new SimpleVineViewHolder(view);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onViewRecycled(BaseViewHolder2 holder) {
        super.onViewRecycled(holder);

        // Only the card and ad holders get onRecycled; the footer and blank holders need nothing.
        if (holder instanceof GalleryListViewHolder) {
            ((GalleryListViewHolder) holder).onRecycled();
        } else if (holder instanceof GalleryAdViewHolder) {
            ((GalleryAdViewHolder) holder).onRecycled();
        }
    }
}
