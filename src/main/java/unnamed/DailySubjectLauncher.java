/*
 * Opens the daily subject screen when an action event arrives, using the context saved by init,
 * which has to run first. A theme object in the event data is preferred; otherwise a non-empty
 * subject id is used. With neither, nothing opens.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailySubjectActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class DailySubjectLauncher implements ActionListener2<DailySubjectLauncher.DailyThemeData> {

    public Context context;

    @Override
    public void setProvider(ActionEvent2<DailyThemeData> env) {
        if (env == null) {
            return;
        }

        DailyThemeData data = env.getData();
        if(data.theme != null){
            DailySubjectActivity.launch(context, data.theme);
            return;
        }

        if(!TextUtils.isEmpty(data.subjectId)){
            DailySubjectActivity.launch(context, data.subjectId);
        }

    }

    @Override
    public void init(RefreshData refreshData, Context c) {
        this.context = c;
    }

    public static class DailyThemeData implements ActionData {

        public String subjectId;
        public DailyThemeInfoBean theme;
    }
}
