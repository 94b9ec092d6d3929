package unnamed;

import com.wellatro.news.profile.data.exception.AccountDeletedException;

import io.reactivex.functions.Consumer;

public class AccountDeletedChecker<NewsListApi extends ListRequestSupplier<?>>  implements Consumer<NewsListApi> {

    @Override
    public void accept(NewsListApi listApi) throws Exception {
        BaseApiTask task = listApi.createRequest();
        // The request went through but the server answered with code 258: the account was deleted.
        if (task.getResult().isSuccess() && !task.getApiResult().isSuccess() && task.getApiResult().getCode() == 258) {
            throw new AccountDeletedException();
        }
    }
}
