/*
 * Shows a list of themes, each row with a "#"-prefixed name and a cover image. The constructors
 * build the adapter early, so setData works before inflation. onFinishInflate attaches the adapter
 * to the list and sets visibility from the row count. Row clicks go to the adapter, which forwards
 * them to the listener from setItemClickListener, with the ThemeInfo as the view's tag.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HotThemeView extends YdLinearLayout {
    public HotThemeView(Context context) {
        super(context);
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new HotThemeAdapter();
    }

    public HotThemeAdapter adapter;

    public RecyclerView listView;

    public HotThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public HotThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        listView = (RecyclerView) findViewById(R.id.hot_theme_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        // Shows the view only if data arrived before inflation.
        setVisibility(adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setData(Collection<ThemeInfo> themes) {
        // Visibility is decided from the collection passed in: null or empty hides the view.
        setVisibility(themes != null && !themes.isEmpty() ? VISIBLE : GONE);
        adapter.setThemes(themes);
    }

    public void setItemClickListener(OnClickListener listener) {
        adapter.setClickListener(listener);
    }

    /**
     * The one adapter instance listens on every row, so every row click passes through its
     * onClick.
     */
    public class HotThemeAdapter extends RecyclerView.Adapter<HotThemeAdapter.HotThemeViewHolder> implements OnClickListener {
        public final List<ThemeInfo> themes = new ArrayList<>();
        public final LayoutInflater inflater = LayoutInflater.from(getContext());
        public OnClickListener clickListener;

        HotThemeAdapter() {

        }

        public void setClickListener(OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        /**
         * With no listener set, row clicks do nothing.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        /**
         * Copies the collection in its iteration order, with no cap or filter; null leaves the
         * list empty.
         */
        public void setThemes(Collection<ThemeInfo> themes) {
            this.themes.clear();
            if (themes != null) {
                this.themes.addAll(themes);
            }
            notifyDataSetChanged();
        }

        @Override
        public HotThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HotThemeViewHolder(inflater.inflate(R.layout.item_view_hot_theme, parent, false));
        }

        @Override
        public void onBindViewHolder(HotThemeViewHolder holder, int position) {
            final ThemeInfo theme = themes.get(position);
            holder.textView.setText("#" + theme.themeName);
            holder.iconView.setImageUrl(theme.themeCoverUrl, 3, false);

            // The tag lets the listener find which ThemeInfo was tapped; rebinding a recycled row
            // replaces both the tag and the listener.
            holder.itemView.setTag(theme);
            holder.itemView.setOnClickListener(this);
        }

        public class HotThemeViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public YdNetworkImageView iconView;

            public HotThemeViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.hot_theme_text);
                iconView = (YdNetworkImageView) itemView.findViewById(R.id.hot_theme_icon);
            }
        }
    }

}
