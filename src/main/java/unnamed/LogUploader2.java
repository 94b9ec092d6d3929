/*
 * Exports the app's logs through LogUtils3. When a file comes back, it uploads the file as a
 * multipart part to the feedback API, with app and client fields as query parameters. Toasts
 * report the start, success or failure of the upload, or a missing file. The file is deleted only
 * after the server answers ok.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.network.QueryMap;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogUploader2 {

    public static void uploadLogFiles() {
        LogUtils3.exportLogs(new LogUtils3.FileCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void onLogsExported(final File file) {
                // A null or vanished file ends with the missing-file toast and sends no request.
                if (file != null && file.exists()) {
                    ToastUtil2.show(ContextHolder4.getCurrentContext(), "上传日志文件...");

                    QueryMap query = new QueryMap();
                    query.putSafety("appid", "YOUR_APP_ID").putSafety("platform", String.valueOf(1)).putSafety("version", "030300")
                            .putSafety("cv", ChannelUtils.getBuildInfo()).putSafety("clientInfo", AppConfig.getInstance().getClientInfo().toString());

                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The whole file is sent as the part named file, under its own file name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                    ApiClient.create(FeedbackApi.class)
                            .uploadFeedbackFile(query, part)
                            .compose(RxTransformers.applySchedulers(this))
                            .subscribe(
                                    new Consumer<EmptyBean>() {
                                        @Override
                                        public void accept(EmptyBean bean) throws Exception {
                                            // Only an ok answer deletes the file; otherwise it
                                            // stays on disk, though the success toast below still
                                            // shows.
                                            if (bean.isOk()) {
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }
                                            ToastUtil2.show(ContextHolder4.getCurrentContext(), "上传成功！");
                                        }
                                    },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            // Network or server errors land here; the file is kept
                                            // and the exception is logged.
                                            ToastUtil2.show(ContextHolder4.getCurrentContext(), "上传失败！");
                                            LogUtils3.logException(e);
                                        }
                                    });


                } else {
                    ToastUtil2.show(ContextHolder4.getCurrentContext(), "日志文件不存在！");
                }
            }
        });
    }

}
