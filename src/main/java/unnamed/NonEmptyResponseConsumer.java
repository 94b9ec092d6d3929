/*
 * Checks each paged response in a stream and throws NullDataException when its item list is empty,
 * which fails the stream; non-empty responses pass unchanged.
 */
package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

/**
 * Throws {@link NullDataException} if the response has no items.
 */
public class NonEmptyResponseConsumer<ChannelNewsListResponse extends PagedItems> implements Consumer<ChannelNewsListResponse> {

  @Override
  public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
    if (channelNewsListResponse.getItems().isEmpty()) {
      throw new NullDataException("");
    }
  }
}
