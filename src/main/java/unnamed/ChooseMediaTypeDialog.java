/*
 * Bottom sheet that lets the user pick images or a video for a post, then opens the gallery wall
 * with the number of items still allowed. The creator passes the allowed media type and the
 * current item count as arguments. onCreateView reads them, and onViewCreated turns them into the
 * canSelectImage and canSelectVideo flags that the click handlers check. A permitted choice
 * launches the gallery and dismisses the dialog; a blocked one only shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

public class ChooseMediaTypeDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    public Activity activity;
    public View rootView;
    public View selectImageView;
    public View selectVideoView;

    // 257: image and video, 273: image only, 289: video only
    public int mediaType = 257;
    public boolean canSelectImage;
    public boolean canSelectVideo;
    public int curPicCount;

    public static ChooseMediaTypeDialog newInstance(int type, int jokeContentCount) {
        ChooseMediaTypeDialog dialog = new ChooseMediaTypeDialog();
        Bundle args = new Bundle();
        args.putInt("media_type", type);
        args.putInt("cur_pic_count", jokeContentCount);
        dialog.setArguments(args);
        return dialog;
    }

    public final boolean isWifiOr4G(){
        return "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel()) || "4g".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
    }

    /**
     * Called from onCreateView, so the values are in place before onViewCreated derives the flags;
     * without arguments the defaults stay (mediaType 257, count 0).
     */
    public final void readArguments(){
        Bundle args = getArguments();
        if(args == null) return;
        mediaType = args.getInt("media_type");
        curPicCount = args.getInt("cur_pic_count");
    }

    /**
     * Asks for at most 9 minus the current count: with 3 items already present, the gallery allows
     * 6 more.
     */
    public final void chooseImage(){
        if(canSelectImage){
            GalleryWallActivity.launchGalleryWall(activity
                    , 9 - curPicCount
                    , 257);
            dismiss();
        }else{
            ToastUtil.showToast("无法选择图片", false);
        }
    }

    public final void chooseVideo(){
        if(!canSelectVideo){
            ToastUtil.showToast("无法选择视频", false);
            return;
        }
        // Video is only offered when the network label is Wi-Fi or 4G; on any other label a toast
        // asks the user to switch networks.
        if(isWifiOr4G()) {
            GalleryWallActivity.launchGalleryWall(activity, 290
                    , 1 - curPicCount, 258);
            dismiss();
        } else {
            ToastUtil.showToast("请使用Wifi或4G网络上传视频", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.select_image:
                chooseImage();
                break;
            case R.id.select_video:
                chooseVideo();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        readArguments();
        return inflater.inflate(R.layout.dialog_choose_media_type, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        selectImageView = rootView.findViewById(R.id.select_image);
        selectVideoView = rootView.findViewById(R.id.select_video);
        selectImageView.setOnClickListener(this);
        selectVideoView.setOnClickListener(this);

        // A mediaType other than these three leaves both flags false, so both buttons only toast.
        // For 289 with a count of 1, video is blocked because 1 - 1 is not positive.
        if(mediaType == 273){
            canSelectImage = 9 - curPicCount > 0 ? true : false;
            canSelectVideo = false;
        }else if(mediaType == 289){
            canSelectVideo = 1 - curPicCount > 0 ? true : false;
            canSelectImage = false;
        }else if(mediaType == 257){
            canSelectImage = true;
            canSelectVideo = true;
        }
    }
}
