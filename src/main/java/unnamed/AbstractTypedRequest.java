/*
 * Abstract base that joins ReflectiveMember's constructor state with the TypedRequest contract.
 */
package unnamed;

public abstract class AbstractTypedRequest extends ReflectiveMember implements TypedRequest {
  public AbstractTypedRequest(int count, String type, Class methodName) {
    super(count, type, methodName);
  }
}
