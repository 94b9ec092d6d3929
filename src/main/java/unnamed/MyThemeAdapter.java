package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the theme tabs of HotThemeAndMyThemeActivity: HotThemeFragment shows list 0
 * (the recommended themes, ThemeChannelPresenter2's mainChannels) and MyThemeFragment list 1 (the
 * subscribed ones, myChannels). Position 0 is a header row, so item i sits at position i + 1, as
 * both fragments' item clicks read it (position - 1). The header is a plain top spacer: the tree
 * shows nothing else for it (inferred). Each row (item_hot_theme_layout) shows the theme's image,
 * name and article count and a book button that asks the presenter to subscribe (setSize) or
 * unsubscribe (setSizeMode) the item of its list.
 */
public class MyThemeAdapter extends BaseAdapter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /** Which presenter list this adapter shows: 0 = hot themes, 1 = my themes. */
    public final int listType;
    public final PlayerControl presenter;
    public List<ThemeSubscribedChannel> items = new ArrayList<>();

    public MyThemeAdapter(int listType, PlayerControl presenter) {
        this.listType = listType;
        this.presenter = presenter;
    }

    public List<ThemeSubscribedChannel> getItems() {
        return items;
    }

    /** A null list shows no rows. */
    public void setItems(List<ThemeSubscribedChannel> items) {
        this.items = items != null ? items : new ArrayList<ThemeSubscribedChannel>();
        notifyDataSetChanged();
    }

    public List<ThemeSubscribedChannel> getData() {
        return getItems();
    }

    public void setData(List<ThemeSubscribedChannel> data) {
        setItems(data);
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null) {
                convertView = new View(parent.getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(8)));
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_theme_layout, parent, false);
        }
        final int index = position - 1;
        ThemeSubscribedChannel item = items.get(index);

        YdNetworkImageView imageView = (YdNetworkImageView) convertView.findViewById(R.id.ivThemeImage);
        TextView titleView = (TextView) convertView.findViewById(R.id.tvThemeTitle);
        TextView countView = (TextView) convertView.findViewById(R.id.tvThemeRecommendNum);
        TextView bookButton = (TextView) convertView.findViewById(R.id.btnBook);

        String image = item.getThemeImage();
        imageView.setImageUrl(image != null ? image : item.getChannel().image, 5, false);
        titleView.setText(item.getChannel().name);
        // No count to show hides the count.
        if (item.getThemeDocCount() > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(item.getThemeDocCount()));
        } else {
            countView.setVisibility(View.GONE);
        }

        final boolean booked = item.isBooked();
        bookButton.setText(booked ? R.string.booked : R.string.book);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateUtils.isFastClick(500L)) {
                    return;
                }
                if (booked) {
                    presenter.setSizeMode(listType, index);
                } else {
                    presenter.setSize(listType, index);
                }
            }
        });
        return convertView;
    }
}
