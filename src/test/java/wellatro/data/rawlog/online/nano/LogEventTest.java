package wellatro.data.rawlog.online.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

/**
 * The online action-log messages (job S34): an event with its header and body survives the
 * protobuf-nano wire format.
 */
public class LogEventTest {

    @Test
    public void logEvent_roundTripsThroughTheWireFormat() throws Exception {
        LogEvent event = new LogEvent();
        event.header = new LogHeader();
        event.header.userIp = "198.51.100.7";
        event.header.userForwardIp = new String[]{"10.1.1.1", "10.2.2.2"};
        event.header.receiveTimeMs = 1_700_000_000_123L;
        event.header.isInternalip = true;
        LogHeader.PropertiesEntry property = new LogHeader.PropertiesEntry();
        property.key = "channel";
        property.value = "hot";
        event.header.properties = new LogHeader.PropertiesEntry[]{property};
        event.body = new OnlineLog();
        event.body.action = OnlineAction.CLICK;
        event.body.impid = "imp-42";

        LogEvent parsed = LogEvent.parseFrom(MessageNano.toByteArray(event));

        assertEquals("198.51.100.7", parsed.header.userIp);
        assertArrayEquals(new String[]{"10.1.1.1", "10.2.2.2"}, parsed.header.userForwardIp);
        assertEquals(1_700_000_000_123L, parsed.header.receiveTimeMs);
        assertTrue(parsed.header.isInternalip);
        assertEquals("hot", parsed.header.properties[0].value);
        assertEquals(OnlineAction.CLICK, parsed.body.action);
        assertEquals("imp-42", parsed.body.impid);
    }
}
