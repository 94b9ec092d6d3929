/*
 * Process-wide singleton that drives tacit node actions: it keeps the current node, task index,
 * ready flag and progress, and sends fetch or submit requests through TacitRepository. It turns
 * each TacitActionResponse into a web page, a question dialog, a reward dialog or a toast. Every
 * request goes through createCallback, which shows a loading dialog at once and dismisses it in
 * onFinish. The response handler reads currentNode when the response arrives, so it sees whichever
 * node was set last.
 */
package unnamed;

import android.content.Context;

import com.wellatro.apidatasource.api.lovereward.response.TacitActionResponse;
import com.wellatro.apidatasource.api.lovereward.response.TacitNode;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

/**
 * 默契度管理类定义
 */
public class TacitManager2 {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile TacitManager2 instance;

    public boolean ready;
    public int taskIndex;
    public float progress;
    public TacitNode currentNode;

    public static TacitManager2 getInstance() {
        TacitManager2 tacitManager;
        if (instance != null) {
            return instance;
        }
        synchronized (TacitManager2.class) {
            if (instance == null) {
                instance = new TacitManager2();
            }
            tacitManager = instance;
        }
        return tacitManager;
    }

    /**
     * 创建节点并设为当前节点
     */
    public final TacitNode createNode(int order, int status, boolean ready) {
        TacitNode tacitNode = new TacitNode();
        tacitNode.order = order;
        tacitNode.status = status;
        tacitNode.setFirstStatus(ready);
        // Replacing currentNode here matters because the response callback chooses between reward
        // dialogs from this field.
        this.currentNode = tacitNode;
        return tacitNode;
    }

    /**
     * 设置当前的任务索引值
     */
    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public boolean isReady() {
        return ready;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 获取当前节点的 order
     */
    public int getCurrentOrder() {
        // Returns 0 when no node has been set yet.
        return currentNode == null ? 0 : currentNode.order;
    }

    /**
     * 加载节点的默契度信息
     */
    public void loadNode(Context context, int index) {
        // createCallback runs before subscribe, so the loading dialog is up before the fetch
        // starts; currentNode is left as is.
        TacitRepository.getInstance().fetchTacitActions(index).subscribe(createCallback(context));
    }


    /**
     * 根据已完成的最大默契度设置节点状态后执行节点
     */
    public void startNode(Context context, TacitNode currentNode, int taskIndex) {
        // First status is true only when the finished maximum is strictly greater: with a maximum
        // of 50 and nodeTacit 50 it is false, so a type 2 response shows the tacit dialog instead
        // of the reward dialog.
        currentNode.setFirstStatus(TacitManager.getFinishMaxTacit() > currentNode.nodeTacit);
        executeTacitNode(context, currentNode, taskIndex);
    }

    public void startWithParams(Context context, int order, int status, int taskIndex, boolean ready) {
        this.taskIndex = taskIndex;
        this.ready = ready;
        TacitNode node = createNode(order, status, ready);
        executeTacitNode(context, node, taskIndex);
    }

    public void executeTacitNode(Context context, TacitNode node, int taskIndex) {
        if (node != null) {
            // 防止多次点击
            if (DateUtils.isRecentlyCalled(200L)) return;

            // Only reached after the debounce check passes, yet startWithParams has already stored
            // taskIndex, ready and the new currentNode before calling here, so a rejected click
            // still changes them.
            this.currentNode = node; //表示点击的当前节点信息
            this.taskIndex = taskIndex;

            final LoginService service = ComponentRegistry.get(LoginService.class);
            // Only the logged-in branch submits the action and gets a response callback. The
            // logged-out branch shows the dialog with a null response.
            if (!service.getAccount().isLoggedIn()) {
                new LoveRewardDialog2(context, null).showDialog();
            } else {
                TacitRepository.getInstance().submitTacitAction(node.status, node.order, taskIndex).subscribe(createCallback(context));
            }
        }
    }

    /**
     * 处理活动已结束的错误
     */
    public boolean handleError(boolean showDialog, Throwable throwable) {
        // Only an ApiException with code 1504 is handled; returning true tells the caller to skip
        // its generic failure toast. showDialog just picks which toast helper shows the message.
        if (throwable != null && throwable instanceof ApiException && ((ApiException) throwable).errorCode == 1504) {
            if (showDialog) {
                ToastUtil.showToastIfNotEmpty("感谢您的陪伴，活动已结束", false);
            } else {
                ToastUtil2.showToast("感谢您的陪伴，活动已结束");
            }
            return true;
        }
        return false;
    }

    public final ResultObserver2<TacitActionResponse> createCallback(final Context context) {
        final YdLoadingDialog ydLoadingDialog = new YdLoadingDialog(context);
        ydLoadingDialog.setCanceledOnTouchOutside(false);
        ydLoadingDialog.setText("数据加载中...");
        if (!ydLoadingDialog.isShowing()) {
            ydLoadingDialog.show();
        }
        return new ResultObserver2<TacitActionResponse>() {
            @Override
            public void onSuccess(TacitActionResponse response) {
                if (response != null) {
                    // Types 3 and 4 share one toast, and any other type is ignored.
                    switch (response.type) {
                        case 0:
                            HipuWebViewActivity.WebViewIntentBuilder builder =
                                    new HipuWebViewActivity.WebViewIntentBuilder(context);
                            builder.setUrl(response.url);
                            HipuWebViewActivity.launch(builder);
                            break;
                        case 1:
                            LoveRewardQuestionDialog rewardQuestionDialog = new LoveRewardQuestionDialog(context, response);
                            rewardQuestionDialog.showDialog();
                            break;
                        case 2:
                            //默契度节点 状态是否是第一次获得
                            if (currentNode != null) {
                                if (currentNode.isFirstStatus()) {
                                    new LoveRewardDialog2(context, response).showDialog();
                                } else {
                                    // Reached again: shows the tacit degree gained (as after a question).
                                    new LoveRewardTacitDialog(context, response.getTacit()).showDialog();
                                }
                            }
                            break;
                        case 4:
                        case 3: {//今日任务完成
                            ToastUtil.showToastIfNotEmpty("今天的默契度任务已全部完成，明天再约哦~", false);
                            break;
                        }
                    }
                } else {
                    ToastUtil.showToastIfNotEmpty("获取失败，请重试", false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Passes true, so a handled error uses the ToastUtil path.
                if (!TacitManager2.getInstance().handleError(true, throwable)) {
                    ToastUtil.showToastIfNotEmpty("获取失败，请重试", false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog is dismissed here rather than in onSuccess or onError.
                ydLoadingDialog.dismiss();
            }

        };


    }

}
