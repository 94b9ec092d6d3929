/*
 * Experiment feature keyed "splash_interest_choice" that reads an on/off switch and a UI type from
 * its JSON config. Some UI types trigger work at load time: 5 to 8 ask InterestConfigManager to
 * check interest cards, and 9 seeds its cache with six fixed age-band interests. Reads and writes
 * go through synchronized methods, so enabled and uiType change together.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.InterestBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SplashInterestConfig implements ExperimentFeature {
    public boolean enabled = false;
    public int uiType = 0;

    @Override
    public String getKey() {
        return "splash_interest_choice";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject obj) {
        // Missing keys read as 0, so an absent "enable" leaves the feature off and nothing else
        // runs. Example: {"enable":1,"ui_type":9} sets true and 9, then calls addDefaultInterests.
        enabled = obj.optInt("enable", 0) != 0;
        uiType = obj.optInt("ui_type", 0);
        if (enabled && (uiType == 5 || uiType == 6 || uiType == 7 || uiType == 8)) {
            InterestConfigManager.getInstance().checkInterestCards();
        }

        if (enabled && uiType == 9) {
            addDefaultInterests();
        }
    }

    public final void addDefaultInterests() {
        List<InterestBean> allLike1 = new ArrayList<>();
        InterestBean interestBeanAllLike11 = new InterestBean();
        interestBeanAllLike11.setId("1960_1970");
        interestBeanAllLike11.setContent("60后");
        InterestBean interestBeanAllLike12 = new InterestBean();
        interestBeanAllLike12.setId("1970_1980");
        interestBeanAllLike12.setContent("70后");
        InterestBean interestBeanAllLike13 = new InterestBean();
        interestBeanAllLike13.setId("1980_1990");
        interestBeanAllLike13.setContent("80后");
        InterestBean interestBeanAllLike14 = new InterestBean();
        interestBeanAllLike14.setId("1990_1995");
        interestBeanAllLike14.setContent("90后");
        InterestBean interestBeanAllLike15 = new InterestBean();
        interestBeanAllLike15.setId("1995_2000");
        interestBeanAllLike15.setContent("95后");
        InterestBean interestBeanAllLike16 = new InterestBean();
        interestBeanAllLike16.setId("2000_2005");
        interestBeanAllLike16.setContent("00后");
        allLike1.add(interestBeanAllLike11);
        allLike1.add(interestBeanAllLike12);
        allLike1.add(interestBeanAllLike13);
        allLike1.add(interestBeanAllLike14);
        allLike1.add(interestBeanAllLike15);
        allLike1.add(interestBeanAllLike16);

        // The same list instance is stored under second arguments 0, 1 and 2, so a change to one
        // entry's list shows in all three.
        InterestConfigManager.getInstance().putInterestsCache(0, 0, allLike1);
        InterestConfigManager.getInstance().putInterestsCache(0, 1, allLike1);
        InterestConfigManager.getInstance().putInterestsCache(0, 2, allLike1);
    }

    @Override
    public synchronized void enable() {
        enabled = false;
        uiType = 0;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized int getUiType() {
        return uiType;
    }
}
