package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

/**
 * Step of the news list pipelines after the API error check: a page that carries no item list at
 * all is a failed fetch (NullDataException), so the later steps always get a list.
 */
public class ResponseValidator<R extends PagedItems> implements Consumer<R> {

    @Override
    public void accept(R response) throws Exception {
        if (response == null || response.getItems() == null) {
            throw new NullDataException("");
        }
    }
}
