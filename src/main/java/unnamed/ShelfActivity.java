package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;

import java.util.List;

/**
 * The host of the we-media onboarding pages (BatchEditFragment pages): it takes the categories
 * and accounts the user picked, resets the category step, and leaves to the home page or to the
 * followed accounts when the user is done.
 */
public interface ShelfActivity {
    void onFinishChooseCategory(List<WellatroCategory> selectedCategories);

    void onFinishChooseWellatroHao(List<Channel> selectedChannels);

    void onResetCategory();

    void launchHomePage();

    void launchWellatroHao();
}
