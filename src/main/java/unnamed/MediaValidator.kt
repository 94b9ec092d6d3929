/*
 * Checks picked local media against upload limits by media type code. Images must be at least 1
 * KB; videos must be at most 800 MB and between 3 s and 10 min long. Each failure posts a dialog
 * with the reason and returns false; other type codes always pass.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData
import com.wellatro.news.ui.widgets.dialog.SimpleDialog
import java.lang.ref.WeakReference

class MediaValidator {
    companion object {
        fun isValidMedia(context: Context, localMediaData: LocalMediaData): Boolean {
            when (localMediaData.mediaType) {
                // 图片
                273 -> {
                    var fileSize = localMediaData.size;
                    if (fileSize < 1024 * 1) {
                        showDialog(context, "图片过小，请重新选择上传素材~");
                        return false;
                    }
                }

                // 视频
                289 -> {
                    var fileSize = localMediaData.size;
                    // The limit is 1024 * 1024 * 800 = 838,860,800 bytes.
                    if (fileSize > 1024 * 1024 * 800) {
                        showDialog(context, "视频文件大于800MB，请裁剪后上传~");
                        return false;
                    }
                    // addedTime is treated as milliseconds: for example 605000 becomes 605 s,
                    // which is over the 600 s limit.
                    val duration = localMediaData.addedTime;
                    if (duration * 1.0f / 1000 > 60 * 10) {
                        showDialog(context, "视频时长大于10分钟，请重新选择上传素材~");
                        return false;
                    }
                    if (duration * 1.0f / 1000 < 3) {
                        showDialog(context, "视频时长少于3s，请重新选择上传素材~");
                        return false;
                    }
                }
            }

            return true;
        }

        fun showDialog(context: Context, msg: String) {
            // Only a weak reference is posted, so the queued task does not keep the Context alive;
            // if the Context is gone when the task runs, no dialog is shown.
            val weakReferenceContext = WeakReference(context);
            ThreadUtil.post(DialogShowTask(weakReferenceContext, msg));
        }

        class DialogShowTask(val weakReference: WeakReference<Context>, val msg: String) : Runnable {

            override fun run() {
                val context = weakReference.get();
                if (context != null) {
                    val builder = SimpleDialog.Builder();
                    builder.setMessage(msg);
                    builder.setLeftText("取消");
                    builder.setRightText("确定");
                    // Both buttons only dismiss, so the dialog just informs.
                    val dialog = builder.setListener(DismissDialogListener()).build(context);
                    dialog?.show()
                }

            }

            class DismissDialogListener : SimpleDialog.ButtonClickListener {
                override fun onLeftClick(dialog: Dialog?) {
                    dialog?.dismiss()
                }

                override fun onRightClick(dialog: Dialog?) {
                    dialog?.dismiss();
                }
            }
        }
    }
}
