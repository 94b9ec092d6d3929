/*
 * Chooses a group's display color. The default is the skin primary red when the group or its
 * bgColor is empty. The listed fromIds get the theme's primary color. Any other group gets its
 * bgColor parsed by Color.parseColor, keeping the default when the text is invalid.
 */
package unnamed;

import android.graphics.Color;

import com.oppo.news.R;
import com.wellatro.news.data.Group;

public class GroupColorHelper {

	public static int getGroupColor(Group group) {
		// 默认色
		int color = ResourceUtil.getColor(R.color.skin_primary_red);
		if (group != null && !TextUtil.isEmpty(group.bgColor)) {
			if (Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId)
					|| Group.FROMID_FAKE.equalsIgnoreCase(group.fromId)
					|| "g181".equalsIgnoreCase(group.fromId)
					|| Group.FROMID_SHORTVIDEO.equalsIgnoreCase(group.fromId)) {
				// 视频类按主题色
				color = ThemeManager.getInstance().getPrimaryColor();
			} else {
				try {
					// Parse background color
					color = Color.parseColor(group.bgColor);
				} catch (IllegalArgumentException e) {

				}
			}
		}
		return color;
	}

}
