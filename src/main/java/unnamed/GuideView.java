package unnamed;

import com.wellatro.news.data.WellatroCategory;

/**
 * The we-media new-user guide screen as its list fragments see it: the follow list reports how
 * many accounts are selected, the second-category list opens the account list of the picked
 * category or reports that the category has no second level; the first-level list reports the chosen category.
 */
public interface GuideView {

    void updateNumberSelectedYidianhao(int count);

    void noneSecondCategory();

    void launchYidianhaoList(WellatroCategory wellatroCategory);

    /** The first-level list picked a category: its second-level list is shown. */
    void launchSecondCategoryList(WellatroCategory wellatroCategory);

    /** The first-level list selected a category without a tap (its first load). */
    void updateSelectedCategory(WellatroCategory category);
}
