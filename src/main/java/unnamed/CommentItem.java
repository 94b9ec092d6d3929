package unnamed;

import com.wellatro.news.ui.profile.data.ProfileInfo;

/**
 * An entry of a user's profile feed (a comment, a posted article, joke, video ...): besides its
 * own card data it carries the profile info of the post (feed id, author, review state).
 */
public interface CommentItem extends Identifiable {
    ProfileInfo getProfileInfo();
}
