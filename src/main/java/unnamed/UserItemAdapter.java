/*
 * Adapter body for header/footer lists. It hands view types and holder creation to a
 * ViewHolderFactory, binds each BaseViewHolder5 with its item plus the shared extraData, and
 * forwards attach, detach and recycle events to such holders. Holders of other types are created
 * but get no binding or lifecycle calls.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class UserItemAdapter<Item, ExtraData> extends HeaderFooterAdapter<Item> {
    public ViewHolderFactory factory;
    public ExtraData extraData;

    public UserItemAdapter(ViewHolderFactory factory, ExtraData extraData) {
        this.factory = factory;
        this.extraData = extraData;
    }

    @Override
    public int getUserItemViewType(int position) {
        // The same factory serves this call and createViewHolder, so each type it returns for an
        // item must be one it can create.
        return factory.getItemViewType(dataList.get(position));
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BaseViewHolder5<?, ?>) {
            ((BaseViewHolder5) viewHolder).bind(dataList.get(position), extraData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return factory.createViewHolder(parent, viewType);
    }

    /*-----ItemLifecycle start-----*/
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder5<?, ?>) {
            ((BaseViewHolder5<?, ?>) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder5<?, ?>) {
            ((BaseViewHolder5<?, ?>) holder).onDetach();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder5<?, ?>) {
            ((BaseViewHolder5<?, ?>) holder).onRecycled();
        }
    }
    /*-----ItemLifecycle end-----*/
}
