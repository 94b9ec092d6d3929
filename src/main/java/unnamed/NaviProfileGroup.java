/*
 * Collects NaviProfileLineData lines that share one group id. A group either starts empty from an
 * id, or is seeded from a first line whose id, name and layout flag it copies; later lines come in
 * through addLine.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.ArrayList;
import java.util.List;

public class NaviProfileGroup {
    public final String groupId;
    public String groupName;
    public List<NaviProfileLineData> lines = new ArrayList<>();
    public boolean vertical;

    public NaviProfileGroup(String groupId) {
        this.groupId = groupId;
    }

    public NaviProfileGroup(NaviProfileLineData naviProfileLineData) {
        lines.add(naviProfileLineData);
        // The group is vertical only when its first line's type is vertical_cate; lines added
        // later never change this.
        vertical = TextUtils.equals(naviProfileLineData.getType(), "vertical_cate");
        groupId = naviProfileLineData.getGroupId();
        groupName = naviProfileLineData.getGroupName();
    }

    public List<NaviProfileLineData> getLines() {
        return lines;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void addLine(NaviProfileLineData naviProfileLineData) {
        // The list field is public and can be set to null from outside, so it is recreated before
        // appending.
        if (lines == null) {
            lines = new ArrayList<>();
        }
        lines.add(naviProfileLineData);
    }
}
