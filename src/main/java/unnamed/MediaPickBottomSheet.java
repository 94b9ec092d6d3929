/*
 * A bottom sheet of picture and video options. Clicking an option asks the host activity to
 * request permissions with that option's request code, tip and permission set, then closes the
 * sheet. tv_picture and tv_video use the camera set; the three chose options use the storage set.
 * Which options show depends on whether the activity implements UploadVideoConfig. setActivity
 * must be called before clicks do anything, and before onViewCreated for video options to show.
 */
package unnamed;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaPickBottomSheet extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    public TextView videoOption;
    public TextView chooseVideoOption;
    public TextView chooseImageOption;
    public TextView chooseMixedOption;
    public HipuBaseAppCompatActivity activity;

    public static MediaPickBottomSheet newInstance() {
        return new MediaPickBottomSheet();
    }

    /**
     * Camera, internet and external write permissions, for tv_picture and tv_video.
     */
    public String[] getCameraPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.INTERNET);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = list.toArray(new String[list.size()]);
        return permissions;
    }

    /**
     * External read, internet and external write permissions, for the three chose options.
     */
    public String[] getStoragePermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.INTERNET);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return list.toArray(new String[list.size()]);
    }

    public void updateOptionVisibility() {
        // Before onViewCreated the views are null, so this does nothing.
        if (videoOption == null || chooseVideoOption == null) {
            return;
        }
        HipuBaseAppCompatActivity ac = activity;
        boolean needUpload = false;
        boolean needMixed = false;
        // An activity without UploadVideoConfig leaves both flags false, so the picture chooser
        // shows and both video options hide.
        if (ac instanceof UploadVideoConfig) {
            needUpload = ((UploadVideoConfig) ac).needShowUploadVideo();
            needMixed = ((UploadVideoConfig) ac).showMixedImageAndVideo();
        }

        // With both flags on, one mixed chooser replaces the separate image and video choosers;
        // videoOption is left as it was.
        if (needUpload && needMixed) {
            chooseMixedOption.setVisibility(View.VISIBLE);
            chooseImageOption.setVisibility(View.GONE);
            chooseVideoOption.setVisibility(View.GONE);
        } else {
            chooseMixedOption.setVisibility(View.GONE);
            chooseImageOption.setVisibility(View.VISIBLE);
            if (needUpload) {
                videoOption.setVisibility(View.VISIBLE);
                chooseVideoOption.setVisibility(View.VISIBLE);
            } else {
                videoOption.setVisibility(View.GONE);
                chooseVideoOption.setVisibility(View.GONE);
            }
        }
    }

    public void setActivity(HipuBaseAppCompatActivity activity) {
        this.activity = activity;
    }

    public final void bindClick(View v, @IdRes int id) {
        v.findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without an activity every click, even finish, is ignored.
        if (activity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.finish:
                dismiss();
                break;
            case R.id.tv_chose_picture:
                // Request codes run 1 to 5, one per option. tv_chose_video also passes the picture
                // tip.
                activity.requestPermissionWithSimpleTipV3(getActivity(), 1, "存储权限弹窗说明", activity.getPicNecessaryPermissionTip(), getStoragePermissions());
                dismiss();
                break;
            case R.id.tv_picture:
                activity.requestPermissionWithSimpleTipV3(getActivity(), 2, "存储权限弹窗说明", activity.getVideoNecessaryPermissionTip(), getCameraPermissions());
                dismiss();
                break;
            case R.id.tv_chose_video:
                activity.requestPermissionWithSimpleTipV3(getActivity(), 3, "存储权限弹窗说明",activity.getPicNecessaryPermissionTip(), getStoragePermissions());
                dismiss();
                break;
            case R.id.tv_video:
                activity.requestPermissionWithSimpleTipV3(getActivity(), 4, "存储权限弹窗说明", activity.getVideoNecessaryPermissionTip(), getCameraPermissions());
                dismiss();
                break;
            case R.id.tv_chose_pic_video:
                activity.requestPermissionWithSimpleTipV3(getActivity(), 5, "存储权限弹窗说明", activity.getPicNecessaryPermissionTip(), getStoragePermissions());
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View bottomSheetLayout = inflater.inflate(R.layout.pai_ke_bottom_sheet, container, false);
        return bottomSheetLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound first, then the views are cached. The mixed chooser starts hidden
        // until updateOptionVisibility decides.
        bindClick(view, R.id.tv_chose_picture);
        bindClick(view, R.id.tv_chose_video);
        bindClick(view, R.id.tv_picture);
        bindClick(view, R.id.tv_video);
        bindClick(view, R.id.finish);
        bindClick(view, R.id.tv_chose_pic_video);
        chooseImageOption = view.findViewById(R.id.tv_chose_picture);
        videoOption = view.findViewById(R.id.tv_video);
        chooseVideoOption = view.findViewById(R.id.tv_chose_video);
        chooseMixedOption = view.findViewById(R.id.tv_chose_pic_video);
        chooseMixedOption.setVisibility(View.GONE);
        updateOptionVisibility();

    }
}
