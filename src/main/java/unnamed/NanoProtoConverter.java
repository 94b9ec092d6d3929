/*
 * Retrofit converter that turns a whole response body into a nano protobuf message of one class.
 * Each call builds a fresh empty message by reflection and merges the body bytes into it. A
 * malformed payload is rethrown unchecked, and the body is closed whether parsing succeeds or
 * throws.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class NanoProtoConverter<T extends MessageNano> implements Converter<ResponseBody,T> {
  public final Class<T> messageClass;
  public NanoProtoConverter(Class<T> messageClass) {
    this.messageClass = messageClass;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    try {
      // value.bytes() reads the entire body into memory first; the message starts empty, so its
      // fields come only from these bytes.
      return MessageNano.mergeFrom(newMessage(), value.bytes());
    } catch (InvalidProtocolBufferNanoException e) {
      throw new RuntimeException(e);
    } finally {
      value.close();
    }
  }

  /**
   * Needs an accessible no-argument constructor on messageClass; a failure to instantiate becomes
   * RuntimeException and an access failure becomes IllegalStateException.
   */
  public final T newMessage() {
    try {
      return messageClass.newInstance();
    } catch (InstantiationException e) {
      throw new RuntimeException("Nanoproto instantiation failed", e);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
