package unnamed;

import android.content.Context;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.EmptyBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Reports ("accuses") a comment or a reply: shows the reason dialog and sends the chosen reason
 * to interact/report-comment, by reply_id for a reply and by comment_id for a comment.
 */
public class CommentReporter {

    public static void report(Context context, final boolean isReply, final String id, final String docId) {
        if (context == null) {
            return;
        }
        AccuseDialog dialog = new AccuseDialog(context);
        dialog.setOnItemSelectedListener(new SimpleListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String reason) {
                CommentApi api = ApiClient.create(CommentApi.class);
                Observable<EmptyBean> call = isReply ? api.reportComment(docId, id, reason)
                        : api.reportCommentById(docId, id, reason);
                call.compose(RxTransformers.<EmptyBean>applySchedulers())
                        .subscribe(new Consumer<EmptyBean>() {
                            @Override
                            public void accept(EmptyBean bean) {
                                ToastUtil.showToastById(R.string.report_accuse_success, true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                ToastUtil.showToastById(R.string.operation_fail_retry, false);
                            }
                        });
            }
        });
        dialog.show();
    }
}
