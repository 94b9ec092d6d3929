/*
 * Fragment that hosts child fragments. It lets an Initializer set from outside configure it once
 * its activity is created, and shows or hides children through its child fragment manager.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

public class ChildFragmentHostFragment extends BaseFragment implements PageEnumProvider {
  public Initializer initializer;

  @Override
  public int getPageEnumId() {
    return 0;
  }

  @Override
  public int getPageEnumIdIncludeFragment() {
    return PageEnumResolver.resolvePageEnumId(this);
  }

  public interface Initializer<T extends ChildFragmentHostFragment> {
    void initialize(T fragment);
  }


  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The initializer runs on every onActivityCreated while set, including after recreation, not
    // just once.
    if (initializer != null) {
      initializer.initialize(this);
    }
  }

  /**
   * Does nothing for a null fragment or one not yet added. Otherwise it commits the hide or show
   * immediately, allowing state loss, so it doesn't throw after state is saved.
   */
  public void setChildFragmentVisible(Fragment fragment, boolean hide) {
    if (fragment == null) {
      return;
    }
    if (!fragment.isAdded()) {
      return;
    }
    if (hide) {
      getChildFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
    } else {
      getChildFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    try {
      // Clears the support Fragment's private mChildFragmentManager field by reflection after
      // detaching. A missing field or denied access is rethrown as a RuntimeException, so onDetach
      // fails instead of continuing.
      Field childFragmentManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
      childFragmentManagerField.setAccessible(true);
      childFragmentManagerField.set(this, null);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }
}
