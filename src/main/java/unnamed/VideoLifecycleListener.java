package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.wellatro.news.presenter.VideoPresenterFactory;

/**
 * The host lifecycle as the video module follows it: VideoManager hears it from the activities and
 * fragments that play video, and hands it to the presenters (VideoPlayerView) of that host.
 */
public interface VideoLifecycleListener {

    void onActivityCreate(@NonNull Activity activity, @NonNull FloatViewTarget floatViewTarget, VideoPresenterFactory.PresenterHolder... presenterHolders);

    void onActivityResume(@NonNull Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(@NonNull Activity activity);

    void onFragmentCreate(Fragment fragment, FloatViewTarget floatViewTarget, VideoPresenterFactory.PresenterHolder... presenterHolders);

    void onFragmentResume(Fragment fragment);

    void onFragmentPause(Fragment fragment);

    void onFragmentRemove(Fragment fragment);

    void onFragmentDestroy(Fragment fragment);
}
