/*
 * Fragment that plays one preview video whose data comes from its arguments under "VideoUrl". It
 * starts playback when it becomes visible. When it becomes invisible during playback, it pauses
 * and shows the play icon. Touches on the layout switch between the two states. The paused flag,
 * set in onPause and cleared in onResume, blocks autoplay while the fragment is paused. playIcon
 * and videoItem are only assigned in onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.ui.SlideVideoItem;
import com.wellatro.news.ui.content.preview.bean.PaikePreViewData;

public class NovelPreviewFragment extends ChildFragmentHostFragment {
    public boolean paused;
    public ViewGroup layout;

    public NovelPreviewFragment() {
        // Required empty public constructor
    }

    public ImageView playIcon;
    public SlideVideoItem videoItem;

    public static NovelPreviewFragment newInstance(PaikePreViewData data) {
        NovelPreviewFragment fragment = new NovelPreviewFragment();
        Bundle bundle = new Bundle();
        // The key "VideoUrl" must match the one read in onViewCreated.
        bundle.putParcelable("VideoUrl", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paike_slide_fragment_video, container, false);
    }

    @Override
    public void onDestroy() {
        // The player is released before the superclass tears the fragment down.
        videoItem.release();
        super.onDestroy();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // The icon appears only when playback was actually interrupted.
        if (videoItem.isVideoPlaying()) {
            showPlayIcon();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            PaikePreViewData videoData = bundle.getParcelable("VideoUrl");
            if (videoData != null) {
                // Only the url field of the preview data reaches the player.
                videoItem.setVideoData(videoData.url);
            }
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        hidePlayIconAndPlay();
    }

    public final void showPlayIcon() {
        videoItem.pauseVideo();
        playIcon.setVisibility(View.VISIBLE);
    }

    public final void hidePlayIconAndPlay() {
        // Playback is not restarted if already playing, and is not started at all while the
        // fragment is paused.
        if (!videoItem.isVideoPlaying() && !paused) {
            playIcon.setVisibility(View.INVISIBLE);
            videoItem.startVideo();
        }
    }

    public final void initViews(View view) {
        playIcon = view.findViewById(R.id.fragment_preview_play_img);
        // The icon starts hidden and is shown only after a pause.
        playIcon.setVisibility(View.INVISIBLE);
        videoItem = view.findViewById(R.id.fragment_preview_video);

        layout=view.findViewById(R.id.fragment_layout);
        // A tap toggles between paused and playing.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The toggle runs for every event that reaches the listener, without checking the
                // action type.
                if (videoItem.isVideoPlaying()) {
                    showPlayIcon();
                } else {
                    hidePlayIconAndPlay();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });


    }

}
