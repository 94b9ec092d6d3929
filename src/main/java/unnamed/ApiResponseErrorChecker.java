/*
 * Checks each emitted list response in an Rx chain and throws when its request reports a failure.
 * Only values that also supply a request are checked: their task's transport result and API result
 * are tested, the two codes are read, and buildErrorException turns them into the exception to
 * throw. Both code getters use 8 when the result object they read is null.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;

import io.reactivex.functions.Consumer;

/**
 * Check API response and throw an exception if the response contains an error flag.
 */
public class ApiResponseErrorChecker<ChannelNewsListResponse extends PagedItems> implements
        Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse request) throws Exception {
        // Values that do not supply a request pass through with no check.
        if (request instanceof ListRequestSupplier) {
            BaseApiTask task = ((ListRequestSupplier) request).createRequest();
            if (!task.getResult().isSuccess() || !task.getApiResult().isSuccess()) {
                int primaryCode = getPrimaryErrorCode(task);
                int code = getSecondaryErrorCode(task);
                throw buildErrorException(primaryCode, code);
            }
        }
    }

    public final int getPrimaryErrorCode(BaseApiTask task) {
        return task.getResult() != null ? task.getResult().getCode() : 8;
    }

    public final int getSecondaryErrorCode(BaseApiTask task) {
        return task.getApiResult() != null ? task.getApiResult().getCode() : 8;
    }

    /**
     * A primary code of 0 means the failure came from the API, so the secondary code is kept in an
     * ApiException. For example, (0, 44) gives ApiException(44), and (0, 12) gives
     * ApiException(12). Codes 7, 4 and 3 keep their value in a NetworkException. Any other primary
     * code, such as 5, becomes NetworkException(8).
     */
    public final Exception buildErrorException(int primaryCode, int secondaryCode) {
        switch (primaryCode) {
            case 0:
                switch (secondaryCode) {
                    case 44:
                        return new ApiException(44, null);

                    case 46:
                        return new ApiException(46, null);

                    default:
                        return new ApiException(secondaryCode, null);
                }
            case 7:
                return new NetworkException(7, null);

            case 4:
                return new NetworkException(4, null);

            case 3:
                return new NetworkException(3, null);

            default:
                return new NetworkException(8, null);
        }
    }
}
