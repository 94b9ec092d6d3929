package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.utils.ViewOverlayPreJellybean;

/**
 * Adds views to, removes views from and clears a ViewGroup's overlay. The implementation is chosen
 * once, when the class loads: API 18 and later uses the platform overlay, and earlier versions go
 * through ViewOverlayPreJellybean. The static helpers ignore a null view.
 */
public class ViewOverlayUtils {

  @NonNull
  public static ViewOverlayApi IMPL;

  static {
    // Checked once at class load, so every later call uses the same implementation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      IMPL = new ViewOverlayApi18();
    } else {
      IMPL = new ViewOverlayApi();
    }
  }

  public static void add2(@NonNull ViewGroup host, @Nullable View view, int x, int y) {
    if (view != null) {
      IMPL.addView2(host, view, x, y);
    }
  }

  public static void clear(@NonNull ViewGroup host) {
    IMPL.clearOverlay(host);
  }

  public static void remove3(@NonNull ViewGroup host, @Nullable View view) {
    if (view != null) {
      IMPL.removeView2(host, view);
    }
  }

  public static class ViewOverlayApi {

    @SuppressWarnings("UnusedParameters")
    public void addView2(@NonNull ViewGroup host, @NonNull View view, int x, int y) {
      ViewOverlayPreJellybean.a(host).addView(view, x, y);
    }

    public void removeView2(@NonNull ViewGroup host, @NonNull View view) {
      ViewOverlayPreJellybean.a(host).removeView(view);
    }

    @SuppressWarnings("UnusedParameters")
    public void clearOverlay(@NonNull ViewGroup host) {
      ViewOverlayPreJellybean.a(host);
    }
  }

  @TargetApi(18)
  public static class ViewOverlayApi18 extends ViewOverlayApi {

    @Override
    public void addView2(@NonNull ViewGroup host, @NonNull View view, int x, int y) {
      // The view is moved first, so it already has its final position when it joins the overlay.
      offsetViewOnScreen(host, view, x, y);
      host.getOverlay().add(view);
    }

    // Moves the view so that it sits at the given screen position inside the host.
    public void offsetViewOnScreen(@NonNull ViewGroup host, @NonNull View view, int x, int y) {
      // With x and y both zero the view keeps its current layout position.
      if (x != 0 || y != 0) {
        int[] loc = new int[2];
        host.getLocationOnScreen(loc);
        // x and y are screen coordinates. With the host at screen x 100, view left 10 and x 150,
        // the offset is 150-100-10 = 40, so the view's left becomes 50, host-relative.
        view.offsetLeftAndRight(x - loc[0] - view.getLeft());
        view.offsetTopAndBottom(y - loc[1] - view.getTop());
      }
    }

    @Override
    public void removeView2(@NonNull ViewGroup host, @NonNull View view) {
      host.getOverlay().remove(view);
    }

    /**
     * On this path clearing leaves the platform overlay unchanged; views stay until removeView2 is
     * called.
     */
    @Override
    public void clearOverlay(@NonNull ViewGroup host) {}
  }
}
