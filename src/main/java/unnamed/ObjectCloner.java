/*
 * Clones an object by reflectively calling its public clone method, and turns reflection failures
 * into errors.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ObjectCloner {
	
	/** clones using a method called clone() inside the class of the object - assumes all reflective calls are allowed */
	@SuppressWarnings("unchecked")
	public static <T> T cloneReflectively(T o) throws CloneNotSupportedException {
		// A null input returns null, and an object that is not Cloneable fails with
		// CloneNotSupportedException before any reflection.
		if (o == null)
			return null;
		else if (!(o instanceof Cloneable)) {
			throw new CloneNotSupportedException();
		} else {
			Class<? extends T> cls = (Class<? extends T>) o.getClass();
			Method cloneMethod;
			try {
				// getMethod finds only a public clone, so a class that keeps Object's protected
				// clone fails here with NoSuchMethodError.
				cloneMethod = cls.getMethod("clone");
			} catch (NoSuchMethodException e) {
				throw new NoSuchMethodError(e.getMessage());
			}

			try {
				return (T) cloneMethod.invoke(o);
			} catch (InvocationTargetException e) {
				// A CloneNotSupportedException thrown inside clone is rethrown unchanged; any
				// other cause is wrapped in an Error.
				Throwable cause = e.getCause();
				if (cause instanceof CloneNotSupportedException)
					throw (CloneNotSupportedException) cause;
				else
					throw new Error("Unexpected exception", cause);
			} catch (IllegalAccessException e) {
				throw new IllegalAccessError(e.getMessage());
			}
		}
	}

}
