package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the app's lists: items fade in when added and fade out when removed, and slide
 * when moved (the support library's default animator).
 */
public class FadeItemAnimator extends DefaultItemAnimator {
}
