/*
 * Supplies the talk id of a TalkFeedContext as a boxed Integer through TypedProvider.get. The
 * static provideCount and provideBoxed methods return the same value without an instance, and get
 * reads it afresh on every call.
 */
package unnamed;

public final class CountProvider implements TypedProvider<Integer> {
  public final TalkFeedContext talkFeedContext;

  public CountProvider(TalkFeedContext talkFeedContext) {
    this.talkFeedContext = talkFeedContext;
  }

  @Override
  public Integer get() {
    return provideBoxed(talkFeedContext);
  }

  public static CountProvider create(TalkFeedContext talkFeedContext) {
    return new CountProvider(talkFeedContext);
  }

  public static int provideCount(TalkFeedContext talkFeedContext) {
    return talkFeedContext.getTalkId();
  }

  public static Integer provideBoxed(TalkFeedContext talkFeedContext) {
    return provideCount(talkFeedContext);
  }
}
