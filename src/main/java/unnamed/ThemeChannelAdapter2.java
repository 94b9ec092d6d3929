/*
 * Shows theme channels as square tiles, each with an image and a wrapped title, and opens the
 * channel screen with a statistics event on tap. onCreateViewHolder fixes the tile width from the
 * screen width. onBindViewHolder stores the holder it binds before calling wrapText, which
 * measures with that holder's title paint and that width. Both shared fields are valid only after
 * a view holder has been created and bound.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class ThemeChannelAdapter2 extends
		RecyclerView.Adapter<ThemeChannelAdapter2.ThemeViewHolder> {

	public List<Channel> channels;
	public int itemWidth;
	public String themeName;
	public ThemeViewHolder viewHolder;

	public static String getThemeName(ThemeChannelAdapter2 adapter) {
		return adapter.themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	@Override
	public int getItemCount() {
		// The count is fixed at four once a list is set, so positions 0 to 3 are bound and the
		// list needs at least four channels.
		return channels == null ? 0 : 4;
	}


	@Override
	public void onBindViewHolder(ThemeViewHolder holder, int position) {
		// Must be set before wrapText below, which reads this holder's title paint.
		this.viewHolder = holder;
		final Channel channel = channels.get(position);
		viewHolder.getImageView().setCustomizedImageSize(500, 500);
		viewHolder.getImageView().setImageUrl(channel.image, 5, false);
		viewHolder.getTitleView().setText(wrapText(channel.name));
		viewHolder.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click for which isFastClick(500L) returns true does nothing.
				if (DateUtils.isFastClick(500L)) {
					return;
				}
				SimpleThemeChannelActivity.launch((Activity) v.getContext(), channel, 0);
				StatisticsEvent.EventBuilder eventbuilder = new StatisticsEvent.EventBuilder(300);
				eventbuilder.setPageId(17);
				eventbuilder.setCategory(1040);
				eventbuilder.setThemeName(getThemeName(ThemeChannelAdapter2.this));
				eventbuilder.setFromId(channel.fromId);
				eventbuilder.setChannelName(channel.name);
				eventbuilder.send();
			}
		});
	}


	@Override
	public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_select_layout, null);
		// Four tiles share the screen width minus 198 px; a 1080 px screen gives 882 / 4 = 220 px
		// per side.
		itemWidth = (ScreenUtil.getScreenWidth() - 198) / 4;
		layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
		rootView.setLayoutParams(layoutParams);
		ThemeViewHolder holder = new ThemeViewHolder(rootView);
		return holder;
	}

	public class ThemeViewHolder extends RecyclerView.ViewHolder {

		public final YdRoundedImageView imageView;
		public final YdTextView titleView;

		public YdRoundedImageView getImageView() {
			return imageView;
		}

		public YdTextView getTitleView() {
			return titleView;
		}

		public ThemeViewHolder(View itemView) {
			super(itemView);
			imageView = (YdRoundedImageView) itemView.findViewById(R.id.ivThemeImage);
			titleView = (YdTextView) itemView.findViewById(R.id.tvThemeTitle);
			YdRelativeLayout rlItem = (YdRelativeLayout) itemView.findViewById(R.id.rlLayout);

		}
	}

	public LinearLayout.LayoutParams layoutParams;

	/**
	 * Breaks a title into lines of at most five characters that each fit in itemWidth, ending with
	 * ... when more than lineSize lines would be needed.
	 */
	public final String wrapText(String theme) {
		int themeLength = theme.length();
		Paint paint = viewHolder.getTitleView().getPaint();
		float themeLengthPx = itemWidth;
		int heightSpacing = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;
		// lineSize counts how many text line heights fit in the tile after 3 dp padding on each
		// side; a 220 px tile, 9 px padding and 30 px line height give (220 - 18) / 30 = 6.
		int lineSize = (itemWidth - (ScreenUtil.dpToPx(3.0F) << 1)) / heightSpacing;
		StringBuilder builder = new StringBuilder();
		//不需要截断文字
		if (paint.measureText(theme) <= themeLengthPx && theme.length() < 5) {
			// A title shorter than five characters that fits in one line is kept whole.
			builder.append(theme);
		} else {
			float itemLength = 0;
			int currentTextIndex = 0;
			int currentLineIndex = 1;
			for (int i = 0; i < themeLength; ++i) {
				char character = theme.charAt(i);
				float characterWidth = paint.measureText(String.valueOf(character));
				itemLength += characterWidth;
				// A character joins the current line while the running width stays within
				// itemWidth and the line holds fewer than five characters.
				if (itemLength <= themeLengthPx && currentTextIndex < 5) {
					builder.append(character);
					currentTextIndex++;
				} else {
					//一行不够显示下一行
					currentLineIndex++;
					if (currentLineIndex > lineSize) {
						builder.delete(builder.length() - 1, builder.length());
						builder.append("...");
						break;
					} else {
						builder.append("\n");
						// Steps back so the overflowing character starts the new line, with width
						// and count reset.
						i--;
						itemLength = 0;
						currentTextIndex = 0;
					}
				}
			}
		}
		return builder.toString();

	}

	public void setChannels(List<Channel> channels) {
		// A null list is ignored and the current channels stay shown.
		if (channels == null)
			return;
		this.channels = channels;
		notifyDataSetChanged();
	}
}
