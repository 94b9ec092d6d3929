/*
 * Abstract base whose only constructor builds its BaseApiTask parent with a null argument.
 */
package unnamed;

public abstract class BaseJsonValueParser extends BaseApiTask
{

	protected BaseJsonValueParser()
	{
		super(null);
	}
}
