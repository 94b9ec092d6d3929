package app.remote.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the SDK's remote status/token service: {@link RemoteServiceStub} is the
 * service side, {@link RemoteServiceProxy} the client side.
 */
public interface IRemoteService extends IInterface {

    boolean isEnabled() throws RemoteException;

    String getName() throws RemoteException;

    String getVersion() throws RemoteException;

    boolean isRunning() throws RemoteException;

    String getToken() throws RemoteException;

    void reset() throws RemoteException;
}
