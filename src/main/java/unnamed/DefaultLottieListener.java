/*
 * A LottieListener that declares no members of its own beyond a no-argument constructor.
 */
package unnamed;

public class DefaultLottieListener
		implements LottieListener
{

	public DefaultLottieListener()
	{
	}
}
