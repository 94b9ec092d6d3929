package unnamed;

public final class CommentListAdapterMembersInjector
		implements MembersInjector2<CommentListAdapter>
{

	/**
	 * Writes the adapter's textStyle field directly and stores the value as given.
	 */
	public static void injectCallback(CommentListAdapter commentlistadapter, Callback3 callback3)
	{
		commentlistadapter.textStyle = callback3;
	}

}
