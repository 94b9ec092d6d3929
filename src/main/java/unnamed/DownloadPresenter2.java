/*
 * Presents the download management page for either cartoon or voice content. onCreate reads
 * reqType and title from the fragment arguments or the url query, then builds cartoon models for
 * reqType 28 and voice models otherwise, each given a listener holding this presenter.
 * handleMessage turns handler messages into dialogs, reloads and per-book status updates, which
 * are throttled in handleDownloadEvent and posted to the UI thread. Lifecycle callbacks forward to
 * the models, so onCreate must run first.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.batch.adapter.DownloadPageView;
import com.torbedor.iReader.batch.model.CartoonDownloadedModel;
import com.torbedor.iReader.batch.model.CartoonDownloadingModel;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.DownloadedModel;
import com.torbedor.iReader.batch.model.DownloadingModel;
import com.torbedor.iReader.batch.model.VoiceDownloadedModel;
import com.torbedor.iReader.batch.model.VoiceDownloadingModel;
import com.torbedor.iReader.batch.ui.DownloadDetailFragment;
import com.torbedor.iReader.batch.ui.DownloadFragment;
import com.torbedor.iReader.cartoon.CartoonProcessTask;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class DownloadPresenter2<T extends DownloadData> extends FragmentPresenter<DownloadFragment> {
    public static final String TAG = DownloadPresenter2.class.getSimpleName();
    /**
     * Null until onCreate runs; the lifecycle methods after onCreate dereference both models
     * without a null check.
     */
    public DownloadedModel downloadedModel;
    public DownloadingModel downloadingModel;
    /**
     * Taken from the arguments' reqType, or from the url's reqType query value when the argument
     * is 0. It selects the model pair and is sent with every event that handleDownloadEvent
     * dispatches.
     */
    public int reqType;
    public String title;
    /**
     * Restored in onActivityCreated and written back in onSaveInstanceState under the key
     * storagespace; the static setStorageSpace also writes it.
     */
    public String storageSpace;
    /**
     * Replaced by each task-starting message in handleMessage and exposed through
     * accessCartoonTask.
     */
    public CartoonProcessTask cartoonTask;
    public boolean detailBlocked;
    /**
     * Time in milliseconds of the last dispatched download event, used by the one-second filter;
     * the starting value of 0 lets the first event through.
     */
    public long lastOpenTime = 0;
    /**
     * Both listeners are created with the presenter itself and handed to whichever models onCreate
     * builds.
     */
    public DownloadedModel.IDownloadListener downloadedListener = new DownloadListenerImpl(this);

    public DownloadingModel.IDownloadingListener downloadingListener = new DownloadingModelListener(this);

    public DownloadPresenter2(DownloadFragment downloadFragment) {
        super(downloadFragment);
    }

    public static DownloadingModel accessDownloadingModel(DownloadPresenter2 presenter) {
        return presenter.downloadingModel;
    }

    public static int accessReqType(DownloadPresenter2 presenter) {
        return presenter.reqType;
    }

    public static DownloadedModel accessDownloadedModel(DownloadPresenter2 presenter) {
        return presenter.downloadedModel;
    }

    public static void accessNotifyDownloadingCleared(DownloadPresenter2 presenter) {
        presenter.notifyDownloadingCleared();
    }

    public static CartoonProcessTask accessCartoonTask(DownloadPresenter2 presenter) {
        return presenter.cartoonTask;
    }

    public int getReqType() {
        return reqType;
    }

    /**
     * The downloaded list is requested before the downloading list, and both models must already
     * exist.
     */
    public final void loadData() {
        downloadedModel.loadBookList();
        downloadingModel.loadDownloadingList();
    }

    public final void notifyDownloadingCleared() {
        // Returns quietly when the fragment is detached, so callers need no check of their own.
        if (!isViewAttached()) {
            return;
        }
        getView().onDownloadingCleared();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean isHandled;
        switch (msg.what) {
            // Leaves edit mode, shows a progress dialog, then starts a CartoonProcessTask with the
            // list under key list and the id under cartoonId from the message's Bundle.
            case 201:
                if (isViewAttached() && getView() != null) {
                    getView().setEditMode(false);
                }
                APP.showProgressDialog(APP.getString(R.string.dealing_tip), new ProgressDialogListener(this), null);
                Bundle data = (Bundle) msg.obj;
                ArrayList downData = (ArrayList) data.getSerializable("list");
                String periodId = data.getString("cartoonId");
                this.cartoonTask = new CartoonProcessTask(periodId, downData);
                this.cartoonTask.start();
                isHandled = true;
                break;
            // Leaves edit mode and reloads the downloaded list, skipping the reload if onCreate
            // has not built the model yet.
            case 202:
                if (isViewAttached() && getView() != null) {
                    getView().setEditMode(false);
                }
                if (this.downloadedModel != null) {
                    this.downloadedModel.loadBookList();
                }
                isHandled = true;
                break;
            case 204:
                // Passes msg.obj as a String and arg1 to setSpeedLimit on the task manager.
                DownloadTaskManager.getInstance().setSpeedLimit((String) msg.obj, msg.arg1);
                isHandled = true;
                break;
            case 910003:
                DownloadMessages.DownloadMessage addEvent = (DownloadMessages.DownloadMessage) msg.obj;
                // The manager updates the chapter's item before its status goes to the view; for
                // message 910004 (completed) it removes the item first (as CartoonMessageActivity).
                addEvent.status = 1;
                DownloadTaskManager.getInstance().removeItemUpdated(addEvent);
                handleDownloadEvent(addEvent);
                isHandled = true;
                break;
            case 910004:
                DownloadMessages.DownloadMessage stopEvent = (DownloadMessages.DownloadMessage) msg.obj;
                // Status 4 always passes handleDownloadEvent's one-second filter, so this update
                // is never throttled.
                stopEvent.status = 4;
                DownloadTaskManager.getInstance().removeItem(stopEvent);
                handleDownloadEvent(stopEvent);
                isHandled = true;
                break;
            case 910005:
            case 910006:
            case 910007:
                DownloadMessages.DownloadMessage changed = (DownloadMessages.DownloadMessage) msg.obj;
                // Of these three, 910006 dispatches status 1 and is throttled, while 910005 and
                // 910007 dispatch 0. None of them updates the task manager first.
                changed.status = msg.what == 910006 ? 1 : 0;
                handleDownloadEvent(changed);
                isHandled = true;
                break;
            case 910026:
                // Applies only to cartoon pages. It refreshes the no-running-tasks flag, and if
                // the manager is not marked initialized and holds tasks, it posts a
                // CartoonTasksCallback to the main thread unless the network type is -1 or 3.
                if (this.downloadingModel instanceof CartoonDownloadingModel) {
                    getView().setNoRunningTasks(this.downloadingModel.isNoRunningTasks());
                    if (!DownloadTaskManager.initialized && DownloadTaskManager.getInstance().getAllTasks().size() > 0) {
                        int channel = Device.getNetType();
                        if (channel != -1 && channel != 3) {
                            DownloadTaskManager.getInstance().postOnMainThread(new CartoonTasksCallback(this));
                        }
                    }
                }
                isHandled = true;
                break;
            default:
                isHandled = false;
                break;
        }
        // The superclass sees only messages this switch did not handle, because the OR
        // short-circuits on true.
        return isHandled || super.handleMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Arguments are read only when the fragment and its arguments exist; otherwise reqType
        // stays 0 and the voice models are chosen.
        if (!(getView() == null || getView().getArguments() == null)) {
            this.reqType = getView().getArguments().getInt("reqType");
            this.title = getView().getArguments().getString("title");
            String iting = getView().getArguments().getString("url");
            // The url only fills gaps: its name query sets an empty title, and its reqType query
            // replaces a reqType of 0. For example, arguments with reqType 0 and a url whose
            // reqType query is 28 give cartoon models.
            if (!TextUtils.isEmpty(iting)) {
                Uri uri = Uri.parse(iting);
                if (TextUtils.isEmpty(this.title)) {
                    this.title = uri.getQueryParameter("name");
                }
                if (this.reqType == 0) {
                    String type = uri.getQueryParameter("reqType");
                    if (!StringUtils2.isEmpty(type)) {
                        this.reqType = Integer.parseInt(type);
                    }
                }
            }
        }
        // Exactly one pair of models is built: cartoon for 28, and voice for every other value,
        // including 0.
        if (28 == this.reqType) {
            this.downloadedModel = new CartoonDownloadedModel(this.downloadedListener);
            this.downloadingModel = new CartoonDownloadingModel(this.downloadingListener);
            return;
        }
        this.downloadedModel = new VoiceDownloadedModel(this.downloadedListener);
        this.downloadingModel = new VoiceDownloadingModel(this.downloadingListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // Restores only for a recreated fragment. The saved list is shown at once, or the empty
        // view when it is null or empty, and loadBookList then requests a fresh list.
        if (savedInstance != null) {
            this.storageSpace = savedInstance.getString("storagespace");
            List<DownloadData> restoreData = this.downloadedModel.restoreData(savedInstance);
            if (restoreData == null || restoreData.isEmpty()) {
                getView().showEmptyView();
            } else {
                getView().showDownloadedList(restoreData, this.storageSpace);
            }
            this.downloadedModel.loadBookList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and destroying touch only the downloading model; the downloaded model gets no
        // lifecycle calls here.
        this.downloadingModel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.downloadingModel.onResume();
        // Every resume reloads both lists after the downloading model resumes.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.downloadingModel.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Model state is saved before storageSpace, and both are read back in onActivityCreated.
        this.downloadedModel.onSaveInstanceState(outState);
        outState.putString("storagespace", this.storageSpace);
    }

    /**
     * Static setter that returns the value it stored, so a caller can assign it and use it in one
     * expression.
     */
    public static String setStorageSpace(DownloadPresenter2 presenter, String newStorageSpace) {
        presenter.storageSpace = newStorageSpace;
        return newStorageSpace;
    }

    /**
     * Clears a single download and notifies the view when no tasks remain.
     */
    public void onItemRemoved(DownloadData data) {
        // After the item is cleared, the view is told that downloading is empty when the voice
        // batch manager reports no unfinished tasks, or when the cartoon task manager's list is
        // null or empty.
        this.downloadingModel.onClearDownload(data);
        if (this.downloadingModel instanceof VoiceDownloadingModel) {
            if (BatchDownloaderManager.instance().getNoneFinishTaskCount() == 0) {
                notifyDownloadingCleared();
            }
        } else if (this.downloadingModel instanceof CartoonDownloadingModel
                && (DownloadTaskManager.getInstance().getAllTasks() == null
                || DownloadTaskManager.getInstance().getAllTasks().isEmpty())) {
            notifyDownloadingCleared();
        }
    }

    /**
     * Asks the user to confirm deleting a single item.
     */
    public void confirmDelete(DownloadData data) {
        // Null data or a detached view shows no dialog; the DownloadFooterListener holds the item
        // for the dialog's answer.
        if (data == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        APP.showDialog(APP.getString(R.string.ask_tital),
                APP.getString(R.string.download_delete_items), R.array.alert_btn_delete,
                new DownloadFooterListener(this, data), null);
    }


    /**
     * Pause all active downloads.
     */
    public void pauseAll() {
        this.downloadingModel.onPauseAllTasks();
    }

    /**
     * Resume all paused downloads.
     */
    public void startAll() {
        this.downloadingModel.onStartAllTasks();
    }

    public static void dispatchStatus(DownloadPresenter2 p, int bookId, int reqType, int status) {
        p.dispatchStatusById(bookId, reqType, status);
    }

    public void setDetailBlocked(boolean detailBlocked) {
        this.detailBlocked = detailBlocked;
    }

    public void openDetailFragment(String bookId, String bookName, int reqType, boolean fromBatchActivity) {
        // Opens from the batch activity skip the click report; the arguments carry id, reqType and
        // title for the detail fragment.
        if (!fromBatchActivity) {
            DownloadReporter.reportMyDownloadAlbumClick(reqType, bookId, bookName);
        }
        DownloadDetailFragment fragment = new DownloadDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", bookId);
        args.putInt("reqType", reqType);
        args.putString("title", bookName);
        fragment.setArguments(args);
        // The fragment is built before the attach check, so a detached view or detailBlocked
        // simply discards it.
        if (!isViewAttached()) {
            return;
        }
        if (!this.detailBlocked) {
            getView().getCoverFragmentManager().startFragment(fragment);
        }
    }

    /**
     * Delete all downloading tasks.
     */
    public void clearAllTasks() {
        // Runs the same empty-list check as onItemRemoved, after all running tasks are cleared.
        this.downloadingModel.clearAllRunningTasks();
        if (this.downloadingModel instanceof VoiceDownloadingModel) {
            if (BatchDownloaderManager.instance().getNoneFinishTaskCount() == 0) {
                notifyDownloadingCleared();
            }
        } else if (this.downloadingModel instanceof CartoonDownloadingModel
                && (DownloadTaskManager.getInstance().getAllTasks() == null
                || DownloadTaskManager.getInstance().getAllTasks().isEmpty())) {
            notifyDownloadingCleared();
        }
    }

    /**
     * Dispatch a status update for a given bookId and reqType.
     */
    public final void dispatchStatusById(int bookId, int reqType, int status) {
        // Numeric ids go out as strings with fromBatchActivity false, unlike handleDownloadEvent,
        // which passes true.
        dispatchStatusOnUi(String.valueOf(bookId), reqType, status, false);
    }

    public final void dispatchStatusOnUi(String bookId, int reqType, int status, boolean fromBatchActivity) {
        if (!isViewAttached()) {
            return;
        }
        // Hands a StatusDispatchRunnable carrying the id, type, status and origin flag to the
        // activity's UI thread; the attach check is made before posting.
        getView().getActivity().runOnUiThread(new StatusDispatchRunnable(this, bookId, reqType, status, fromBatchActivity));
    }

    public DownloadPageView getAdapter() {
        return getView().getAdapter();
    }

    public void setLoading(boolean isLoading) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(isLoading);
    }

    /**
     * Callback when a download item status changes.
     * Status -2, 1 and 3 stop the download; -1, 0 and 2 restart it; 8 loads the fee.
     */
    public void handleItemStatus(DownloadData data) {
        if (data == null) {
            return;
        }
        // For example, a status of 2 restarts, 3 stops, 8 loads the fee, and any other value, such
        // as 5, does nothing.
        switch (data.downloadStatus) {
            case -2:
            case 1:
            case 3:
                this.downloadingModel.stopDownload(data);
                return;
            case -1:
            case 0:
            case 2:
                this.downloadingModel.restartDownload(data);
                return;
            case 8:
                this.downloadingModel.loadFee(data);
                return;
            default:
                return;
        }
    }

    /**
     * Update the number of tasks over download progress.
     */
    public void updateProgress(int newProgress) {
        if (!isViewAttached()) {
            return;
        }
        getView().updateProgress(newProgress);
    }

    /**
     * Asks the user to confirm deleting the checked items.
     */
    public void deleteCheckedItems(List<DownloadData> dataList) {
        if (dataList == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        // Only items whose checked status is 1 are collected, and no dialog appears when there are
        // none; the listener receives that filtered list.
        List<DownloadData> toDelete = new ArrayList();
        for (DownloadData item : dataList) {
            if (item.getCheckedStatus() == 1) {
                toDelete.add(item);
            }
        }
        if (toDelete.isEmpty()) {
            return;
        }
        APP.showDialog(APP.getString(R.string.ask_tital),
                APP.getString(R.string.download_delete_items), R.array.alert_btn_delete,
                new DeleteConfirmListener(this, toDelete), null);
    }

    // Events with status 1 arriving within a second of the last one are ignored.
    public final void handleDownloadEvent(DownloadMessages.DownloadMessage event) {
        // An event that is null is ignored; it goes out under this page's reqType. lastOpenTime moves only when an event
        // is dispatched. For example, an event at 0 ms is dispatched, a status-1 event at 600 ms
        // is dropped, and one at 1100 ms passes. Other statuses always pass and start a new
        // one-second window.
        if (event != null) {
            if (System.currentTimeMillis() - this.lastOpenTime < 1000 && event.status == 1) {
                return;
            }
            this.lastOpenTime = System.currentTimeMillis();
            dispatchStatusOnUi(event.bookId, reqType, event.status, true);
        }
    }
}
