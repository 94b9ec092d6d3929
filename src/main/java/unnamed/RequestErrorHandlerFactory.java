/*
 * Produces error consumers for request pipelines. For a NetworkException, each consumer obtains a
 * RequestFactory2 from the stored options and executor and saves the exception's persistent
 * request data. Any other throwable is ignored.
 */
package unnamed;

import com.wellatro.network.exception.NetworkException;

import java.util.concurrent.ExecutorService;

public class RequestErrorHandlerFactory implements ErrorHandlerFactory
{
  public RequestFactory2.RequestOptions builder;
  public ExecutorService executor;
  
  public RequestErrorHandlerFactory(RequestFactory2.RequestOptions builder, ExecutorService executor)
  {
    this.builder = builder;
    this.executor = executor;
  }
  
  @Override
  public ErrorConsumer create()
  {
    return new ErrorConsumer()
    {
      @Override
      public void accept(Throwable throwable)
        throws Exception
      {
        // A NetworkException is the only type with a persistentRequestData field here, so other
        // errors have nothing to save.
        if ((throwable instanceof NetworkException))
        {
          NetworkException exception = (NetworkException)throwable;
          RequestFactory2.obtain(RequestErrorHandlerFactory.this.builder, RequestErrorHandlerFactory.this.executor).savePersistentRequest(exception.persistentRequestData);
        }
      }
    };
  }
}
