/*
 * Shows the profile of the account held by UserDataStore as clickable rows and hands each edit
 * request to a ProfileEditActions presenter. onCreate inflates the layout, binds the rows in
 * initWidgets, fills them in refreshProfile, then creates the presenter and registers on EventBus,
 * and onDestroy unregisters. A row click sends a key string to the presenter. The avatar row first
 * opens a gallery/camera chooser that requests permissions, and the annotated permission callbacks
 * forward the outcome. A StateChangeEvent refreshes the rows, and activity results are passed on
 * to the presenter.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.DownloadView;
import unnamed.ProfileEditActions;
import unnamed.ProgressView;
import unnamed.StateChangeEvent;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public class EditProfilePageActivity extends HipuBaseAppCompatActivity implements
        View.OnClickListener,
        ProgressView {

    public View progressLayout;
    public DownloadView presenter;
    private static final int REQUEST_PROFILE_PERMISSION = 4010;
    private static final int READ_EXTERNAL_STORAGE_REQ = 4011;

    public EditProfileLineView profileLine;
    public EditProfileLineView nicknameLine;
    public EditProfileLineView genderLine;
    public EditProfileLineView birthdayLine;
    public EditProfileLineView cityLine;
    public EditProfileLineView introductionView;

    /**
     * If the context is an activity that is already finishing, nothing is started. Any other
     * context starts the page directly.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, EditProfilePageActivity.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
            activity.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getPageEnumId() {
        return 35;
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void setPresenter(DownloadView presenter) {
    }

    /**
     * These are the permissions asked for on the camera path: camera, internet and write storage.
     * They are requested together under REQUEST_PROFILE_PERMISSION.
     */
    public final String[] getCameraPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.INTERNET);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = list.toArray(new String[list.size()]);
        return permissions;

    }

    /**
     * The chooser's anonymous listener calls this static helper with the outer activity instance.
     */
    public static void requestCameraAccess(EditProfilePageActivity activity) {
        activity.requestCameraPermissions();
    }


    /**
     * Builds a three-item chooser. The chosen item's label decides whether storage or camera
     * permissions are requested, and the permission callbacks finish the work.
     */
    public final void showAvatarSourceDialog() {
        presenter.showError("editHeadportrait");
        final SimpleSelectorDialog.Builder builder = new SimpleSelectorDialog.Builder();
        builder.addItems(getString(R.string.device_gallery),
                getString(R.string.device_camera), getString(R.string.cancel));
        builder.setListener(new SimpleSelectorDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(Dialog dialog, String item) {
                // A null item returns before dismiss, so the dialog stays open.
                if (item == null) {
                    return;
                }
                // Items are matched by their displayed text, so these strings must match the ones
                // added above. Cancel matches neither branch and only dismisses.
                if (item.equals(getString(R.string.device_gallery))) {
                    requestPermissionWithSimpleTipV3(EditProfilePageActivity.this, READ_EXTERNAL_STORAGE_REQ,
                            "\u5b58\u50a8\u6743\u9650\u5f39\u7a97\u8bf4\u660e",
                            getPicNecessaryPermissionTip(), getReadPermission());
                } else if (item.equals(getString(R.string.device_camera))) {
                    requestCameraAccess(EditProfilePageActivity.this);
                }

                dialog.dismiss();
            }
        });
        SimpleSelectorDialog dialog = builder.build(EditProfilePageActivity.this);
        dialog.show();
    }

    public final void requestCameraPermissions() {
        requestPermissionWithSimpleTipV3(EditProfilePageActivity.this, REQUEST_PROFILE_PERMISSION,
                "\u5b58\u50a8\u6743\u9650\u5f39\u7a97\u8bf4\u660e",
                getVideoNecessaryPermissionTip(), getCameraPermissions());
    }

    /**
     * Needs initWidgets to have run first, because it writes into the row fields. It is called
     * from onCreate and again on each StateChangeEvent.
     */
    public final void refreshProfile() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        profileLine.showProfileImage();
        nicknameLine.setValue(account.f);
        genderLine.setValue(account.w);
        birthdayLine.setValue(account.x);
        cityLine.setValue(account.y);
        introductionView.setValue(account.h);
    }

    /**
     * This is the gallery path's list: the same as the camera list, but with read storage in place
     * of camera.
     */
    public String[] getReadPermission() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.INTERNET);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = list.toArray(new String[list.size()]);
        return permissions;
    }

    public void initWidgets() {
        LinearLayout parent = (LinearLayout) findViewById(R.id.rootContainer);
        profileLine = (EditProfileLineView) findViewById(R.id.edit_profile);
        nicknameLine = (EditProfileLineView) findViewById(R.id.edit_nickname);
        genderLine = (EditProfileLineView) findViewById(R.id.edit_gender);
        birthdayLine = (EditProfileLineView) findViewById(R.id.edit_birthday);
        cityLine = (EditProfileLineView) findViewById(R.id.edit_city);
        introductionView = (EditProfileLineView) findViewById(R.id.edit_introductiom);

        // progressLayout has to be assigned before showProgress, which dereferences it. The
        // progress layout starts hidden.
        progressLayout = findViewById(R.id.progressBar_layout);
        showProgress(false);

        // Every row uses this activity as its click listener, and onClick tells the rows apart by
        // view id. Only the avatar and gender rows hide their divider.
        profileLine.setNameRes(R.string.edit_profile_image)
                .setDividerVisible(false)
                .setOnClickListener(this);

        nicknameLine.setNameRes(R.string.edit_profile_nickname)
                .setOnClickListener(this);

        genderLine.setNameRes(R.string.edit_profile_gender)
                .setDividerVisible(false)
                .setOnClickListener(this);

        birthdayLine.setNameRes(R.string.edit_profile_birthday)
                .setOnClickListener(this);

        cityLine.setNameRes(R.string.edit_profile_city)
                .setOnClickListener(this);

        introductionView.setNameRes(R.string.edit_profile_introduction)
                .setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // instanceof is false while presenter is still null, so an early result reaches only
        // super.
        if (presenter instanceof ProfileEditActions) {
            ((ProfileEditActions) presenter).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The avatar row goes through the chooser dialog. Every other listed id sends its own key
        // to presenter.showMessage, and an id with no case is ignored.
        switch (v.getId()) {
            case R.id.edit_profile://去更新头像
                showAvatarSourceDialog();
                break;

            case R.id.edit_nickname://跳转去修改昵称
                presenter.showMessage("EditNickname");
                break;

            case R.id.edit_gender:
                presenter.showMessage("EditGender");
                break;

            case R.id.edit_birthday:
                presenter.showMessage("EditBirthDay");
                break;

            case R.id.edit_city:
                presenter.showMessage("EditCity");
                break;

            case R.id.edit_introductiom:
                presenter.showMessage("EditIntroduction");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_layout);
        setToolbarTitleText(getString(R.string.edit_profile_toolbar_name));
        // initWidgets must come before refreshProfile. The presenter is built afterwards with this
        // page's id and this activity as its listener.
        initWidgets();
        refreshProfile();
        presenter = new ProfileEditActions(this, getPageEnumId());
        presenter.setItemListener(this);
        // This registration is paired with the unregister in onDestroy, so events stop once the
        // page is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the row updates in refreshProfile touch views from the UI
     * thread. The toast appears only when the event is cancelled and its count is positive; for
     * example, count 3 calls showCompleteProfileToast(3), while count 0 shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof StateChangeEvent) {
            refreshProfile();
            StateChangeEvent stateChangeEvent = (StateChangeEvent) event;
            if (stateChangeEvent.isCancelled() && stateChangeEvent.getCount() > 0) {
                ToastUtil.showCompleteProfileToast(stateChangeEvent.getCount());
            }
        }
    }

    /**
     * This runs once the camera permissions from requestCameraPermissions are granted, and it
     * hands the camera key to the presenter.
     */
    @Override
    @OnRequestResult(requestCode = REQUEST_PROFILE_PERMISSION)
    public void onRequestPermissionSuccess() {
        presenter.showMessage("CameraEditProfileImg");
    }


    /**
     * This runs once the gallery permissions are granted, and it passes on the picture key.
     */
    @OnRequestResult(requestCode = READ_EXTERNAL_STORAGE_REQ)
    public void onRequestReadPicSuccess() {
        presenter.showMessage("PicEditProfileImg");
    }

    /**
     * Only a denial of the camera request is handled here, by showing the dialog held in the base
     * class. A denial of the gallery request has no handler in this class.
     */
    @PermissionDenied(requestCode = REQUEST_PROFILE_PERMISSION)
    public void onRequestPermissionFailed() {
        mPermissionDlg.show();
    }

    /**
     * This is the ProgressView callback: the layout shows for true and is removed from layout for
     * false.
     */
    @Override
    public void showProgress(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
