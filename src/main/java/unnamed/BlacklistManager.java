/*
 * Holds the user block list in memory and wraps the account API calls that load it and block or
 * unblock a user. loadBlacklist replaces the held list when the server reply succeeds. blockUser
 * and unblockUser return Observables that update the local list after the reply passes the result
 * transformer, then emit true.
 */
package unnamed;

import com.wellatro.news.data.blacklist.Blacklist;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

// 屏蔽管理器
public class BlacklistManager {
    public Blacklist blacklist;

    // 加载屏蔽列表
    public void loadBlacklist() {
        ApiClient.create(AccountApi.class)
                .blockOperation("blocklist")
                .compose(RxTransformers.<Blacklist>resultTransformer(null))
                .subscribe(new ResultObserver2<Blacklist>() {

                    @Override
                    public void onSuccess(Blacklist data) {
                        setBlacklist(data);
                    }
                });
    }

    public void setBlacklist(Blacklist blacklist) {
        this.blacklist = blacklist;
    }

    public Blacklist getBlacklist() {
        // Creates an empty list on first use so block and unblock can update a list even before
        // loadBlacklist has succeeded.
        if (blacklist == null) {
            blacklist = new Blacklist();
        }
        return blacklist;
    }

    // 添加屏蔽
    public Observable<Boolean> blockUser(String userId) {
        return ApiClient.create(AccountApi.class)
                .blockOperationWithToken("block", userId)
                .compose(RxTransformers.<Blacklist>resultTransformer(null))
                .zipWith(Observable.just(userId), new BiFunction<Blacklist, String, Boolean>() {
                    @Override
                    public Boolean apply(Blacklist blacklist, String userId) throws Exception {
                        BlacklistManager.this.getBlacklist().addDirtyUser(userId);
                        return true;
                    }
                });
    }

    // 取消屏蔽
    public Observable<Boolean> unblockUser(String userId) {
        return ApiClient.create(AccountApi.class)
                .updateBlockStatus("unblock", userId)
                .compose(RxTransformers.<Blacklist>resultTransformer(null))
                .zipWith(Observable.just(userId), new BiFunction<Blacklist, String, Boolean>() {
                    @Override
                    public Boolean apply(Blacklist blacklist, String userId) throws Exception {
                        BlacklistManager.this.getBlacklist().removeUser(userId);
                        return true;
                    }
                });
    }
}
