package unnamed;

import org.json.JSONObject;

/**
 * The "daily_theme" card action's parameters (CardFactory3): the daily subject to open, by its id
 * ("daily_theme_id", the key of DailyThemeInfoBean). DailySubjectLauncher opens it by id when no
 * full theme object is given.
 */
public class DailyThemeItem implements ActionEvent2<DailySubjectLauncher.DailyThemeData> {
    public JSONObject json;

    public DailyThemeItem(JSONObject json) {
        this.json = json;
    }

    @Override
    public DailySubjectLauncher.DailyThemeData getData() {
        DailySubjectLauncher.DailyThemeData data = new DailySubjectLauncher.DailyThemeData();
        if (json != null) {
            data.subjectId = json.optString("daily_theme_id");
        }
        return data;
    }
}
