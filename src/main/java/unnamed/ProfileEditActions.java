/*
 * Handles profile-editing actions named by strings. Camera or gallery actions start the avatar
 * flow, and the other actions open an edit screen and log a statistics event through showError. A
 * camera photo is written to avatar_cache.jpg in the cache directory, while a gallery pick comes
 * back as a Uri. onActivityResult sends either source into a square crop, then moves the cropped
 * file to the avatar path and uploads it. Progress is shown on the view given to setItemListener.
 * Request codes 23456 (gallery), 45678 (crop) and 34567 (camera) link each launch to its result,
 * so the host activity must forward onActivityResult here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditBirthDayActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditGenderActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditLocationActivity;
import com.wellatro.news.ui.settings.IntroductionEditActivity;
import com.wellatro.news.ui.settings.NicknameEditActivity;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;

public class ProfileEditActions implements DownloadView {
    public final Activity activity;
    /**
     * Attached as the page id to every statistics event this class sends.
     */
    public final int pageId;
    /**
     * Set through setItemListener. The upload callbacks call showProgress on it, so it must be set
     * before uploadAvatar runs.
     */
    public ProgressView view;

    public ProfileEditActions(Activity activity, int pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    /**
     * The same path is written by the camera and read back in onActivityResult. If getCacheDir
     * returns an empty string, this becomes "/avatar_cache.jpg".
     */
    public final String getAvatarCachePath() {
        return getCacheDir() + "/avatar_cache.jpg";
    }

    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks the camera app to open the front-facing camera.
        intent.putExtra(
                "android.intent.extras.CAMERA_FACING",
                Camera.CameraInfo.CAMERA_FACING_FRONT
        );
        File dropFile = new File(getAvatarCachePath());

        Uri outputFileUri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            outputFileUri = Uri.fromFile(dropFile);
        } else {
            outputFileUri = FileProvider.getUriForFile(
                    activity,
                    PackageNameUtil.prefixWithPackageName(activity, "ImagePickerProvider"),
                    dropFile
            );
            intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            );
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        activity.startActivityForResult(intent, 34567);
    }

    public final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 23456);
    }

    public final void openEditBirthday() {
        EditBirthDayActivity.launch(this.activity);
        // showError does not display anything here. It sends statistics event 801 with this string
        // as the element id.
        showError("editBirthday");
    }

    public final void openEditLocation() {
        EditLocationActivity.launch(this.activity);
        showError("editLocation");
    }

    public final void openEditGender() {
        EditGenderActivity.launch(this.activity);
        showError("editSex");
    }

    public final void openEditIntroduction() {
        Intent intent = new Intent(activity, IntroductionEditActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        showError("editBriefintroduction");
    }

    public final void openEditNickname() {
        Intent intent = new Intent(activity, NicknameEditActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        // The nickname screen also reports through AnalyticsReporter, in addition to the
        // statistics event below.
        AnalyticsReporter.reportEvent(activity, "editNickname");
        showError("editNickname");
    }

    public final void uploadAvatar() {
        // Uploads the file that saveCroppedAvatar moved to the avatar path.
        String avatarPath = ProfileImageUtils.getAvatarPath();
        File upFile = new File(avatarPath);
        new ProfilePictureUploadRequest(avatarPath, upFile.getName(), upFile.length(), new FileUploadTask.UploadListener() {
            @Override
            public String createUploadId(FileUploadTask task, Uri destination) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(true);
                    }
                });

                return destination.toString();
            }

            @Override
            public void onProgress(String uploadId, int percent) {

            }

            @Override
            public void onSuccess(FileUploadTask task, String originalId, String destinationId) {
                // The returned destination id is cached before the UI thread hides progress and
                // shows the approval toast.
                ProfileImageUtils.cacheProfileImage(destinationId);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(false);
                        ToastUtil.showToastById(R.string.profile_image_wait_for_approval, true);
                    }
                });
            }

            @Override
            public void onError(FileUploadTask task, String originalId, int errorCode, String httpResultCode) {
                // Shows the server's result text when present, otherwise a generic failure
                // message. Progress is hidden in both cases.
                if (!TextUtils.isEmpty(httpResultCode)) {
                    ToastUtil.showToastIfNotEmpty(httpResultCode, false);
                } else {
                    ToastUtil.showToastById(R.string.operation_fail, false);
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(false);
                    }
                });
            }
        }).execute();
    }

    @Override
    public void showError(String message) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(pageId);
        // A null message sends the event with the page id but no element id.
        if (message != null) {
            builder.setElementId(message);
        }
        builder.send();
    }

    @Override
    public void setItemListener(ProgressView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String action) {
        // A null action throws a NullPointerException, and unknown actions are ignored.
        switch (action) {
            case "CameraEditProfileImg":
                launchCamera();
                break;
            case "PicEditProfileImg":
                pickImageFromGallery();
                break;
            case "EditNickname":
                openEditNickname();
                break;
            case "EditIntroduction":
                openEditIntroduction();
                break;
            case "EditCity":
                openEditLocation();
                break;
            case "EditBirthDay":
                openEditBirthday();
                break;
            case "EditGender":
                openEditGender();
                break;
        }
    }

    public final void saveCroppedAvatar(String fileName) {
        File tempImageFile = new File(fileName);
        // Stops silently if the cropped file is missing or cannot be renamed, because renameTo
        // returns false rather than throwing. The upload starts only after a successful move.
        if (!tempImageFile.exists()) {
            return;
        }
        String avatarPath = ProfileImageUtils.getAvatarPath();
        if (!tempImageFile.renameTo(new File(avatarPath))) {
            return;
        }
        uploadAvatar();
    }

    public final String getCacheDir() {
        String cachePath;
        try {
            // Uses the external cache when storage is mounted or not removable, otherwise the
            // internal cache. getExternalCacheDir can return null, which is caught below and
            // turned into an empty path.
            final File cacheDir = Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable() ?
                    activity.getExternalCacheDir() : activity.getCacheDir();
            cachePath = cacheDir.getPath();
        } catch (NullPointerException e) {
            cachePath = "";
        }
        return cachePath;
    }

    public final void startCrop(Uri source) {
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("image_uri", source);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output is a square of ScreenUtil.getCropSize() pixels per side, because the aspect
        // ratio is set to 1:1.
        intent.putExtra("outputX", ScreenUtil.getCropSize());
        intent.putExtra("outputY", ScreenUtil.getCropSize());
        intent.putExtra("file_name", true);
        // 524288 is 512 × 1024.
        intent.putExtra("size_threshold", 524288L);
        // 裁剪后的缓存图片地址
        intent.putExtra("target_folder", ProfileImageUtils.getCacheFolderPath());
        // The crop result comes back with code 45678 and carries the cropped file name in
        // "file_name".
        activity.startActivityForResult(intent, 45678);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 23456 && resultCode == Activity.RESULT_OK) {
            // Assumes data is non-null whenever the result is RESULT_OK.
            Uri source = data.getData();
            startCrop(source);
        }
        if (requestCode == 45678 && resultCode == Activity.RESULT_OK) {
            final String fileName = data.getStringExtra("file_name");
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            // Moving the file and starting the upload run on the UI thread after a 10 ms delay,
            // not inline.
            ThreadUtil.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    saveCroppedAvatar(fileName);
                }
            }, 10L);
        }
        if (requestCode == 34567 &&
                resultCode == Activity.RESULT_OK) {
            File dropFile = new File(getAvatarCachePath());
            // Rereads the photo from the same cache path as a plain file Uri, which is passed only
            // to the in-app CropImage activity.
            Uri source = Uri.fromFile(dropFile);
            startCrop(source);
        }
    }
}
