package app.remote.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The remote status / token binder (job S28): a client's RemoteServiceProxy calls reach the
 * service's RemoteServiceStub implementation through Binder transactions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteServiceTest {

    @Test
    public void proxyCalls_reachTheServiceImplementation() throws Exception {
        int[] resets = {0};
        RemoteServiceStub service = new RemoteServiceStub() {
            public boolean isEnabled() {
                return true;
            }

            public String getName() {
                return "fm";
            }

            public String getVersion() {
                return "3.1";
            }

            public boolean isRunning() {
                return false;
            }

            public String getToken() {
                return "token-7";
            }

            public void reset() {
                resets[0]++;
            }

            public android.os.IBinder asBinder() {
                return this;
            }
        };

        IRemoteService client = RemoteServiceStub.asInterface(service);
        client.reset();

        assertTrue(client instanceof RemoteServiceProxy);
        assertTrue(client.isEnabled());
        assertFalse(client.isRunning());
        assertEquals("fm", client.getName());
        assertEquals("3.1", client.getVersion());
        assertEquals("token-7", client.getToken());
        assertEquals(1, resets[0]);
    }
}
