/*
 * Deprecated connection contract that joins LegacyDataSource, SslSessionProvider and
 * ReleaseTrigger. It adds cancel, resume and a timeout, request sending on the current or a given
 * TaskCallable, an output switch and write. It narrows getStore to return a TaskCallable.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@Deprecated
public interface ConnectionStream
    extends LegacyDataSource, SslSessionProvider, ReleaseTrigger {


    void cancel();


    @Override
    TaskCallable getStore();


    void resume();


    void setTimeout(long timeout, TimeUnit unit);


    void sendRequest(AttributeStore2 context,
                          ParameterStore params)
        throws IOException
        ;


    void sendRequestOn(TaskCallable task, AttributeStore2 context, ParameterStore params)
        throws IOException
        ;


    void setDoOutput(boolean doOutput, ParameterStore params) throws IOException;


    void write(Object method);
}
