/*
 * A contract for converting a value, together with a check of which target types the converter
 * handles.
 */
package unnamed;

public interface TypeConverter {
	boolean canDeserialize(Class<?> type);

	Object convert(Object value);
}
