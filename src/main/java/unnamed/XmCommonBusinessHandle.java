/*
 * An empty final class that implements XmBusinessCallback and IXmCommonBusinessHandle and adds no
 * members of its own.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle;

public final class XmCommonBusinessHandle implements
        XmBusinessCallback,
        IXmCommonBusinessHandle {
}
