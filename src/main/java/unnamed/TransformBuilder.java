/*
 * Has no fields; setValues returns this same builder, so calls can be chained, and its annotation
 * limits it to library use.
 */
package unnamed;

import android.support.annotation.RestrictTo;

public class TransformBuilder<T>
{

	public TransformBuilder()
	{
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public TransformBuilder<T> setValues(float f, float f1, T t, T t1, float f2, float f3, float f4)
	{
		return this;
	}
}
