/*
 * Declares two queries: a default instance of the message type and whether it is initialized.
 */
package unnamed;

public interface MessageLiteOrBuilder {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
