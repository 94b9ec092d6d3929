/*
 * Holds two comments together; of() sets both fields and ignores its tag argument, so either may
 * be null.
 */
package unnamed;

import com.wellatro.news.data.Comment;

public class CommentPair
{
  public Comment first = null;
  public Comment second = null;
  
  public static CommentPair of(Comment first, Comment second, String tag)
  {
    CommentPair pair = new CommentPair();
    pair.first = first;
    pair.second = second;
    return pair;
  }
}
