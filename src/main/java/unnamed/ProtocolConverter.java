/*
 * Converts a channel context into a request, and a raw response into a converted response.
 */
package unnamed;

public interface ProtocolConverter {
    ConvertedRequest convertRequest(ChannelContext2 channelContext);

    ConvertedResponse convertResponse(RawResponse rawResponse);
}
