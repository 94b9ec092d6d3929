/*
 * Converts favorites and tags between the greenDAO entity classes and the content classes used by
 * the rest of the app. Display template integers 1 to 11 map to a FavoriteType in both directions.
 * Any other template becomes NEWS when reading, and NEWS or any unlisted type becomes 0 when
 * writing. When reading, the template also picks the content subclass, so type-specific fields can
 * be copied: extra info, comic cover and album id, and gallery image count. toContentFavorite also
 * queries the tag table joined through FavoriteTag to fill the tag list, so FavoriteDaoProvider's
 * session must be ready before it is called.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.data.dao.FavoriteTag;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.Tag;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class FavoriteConverter {

    /**
     * Builds a content Favorite from a stored row in four steps: create the subclass, copy the
     * common fields, map the type, then load the row's tags. The tag step runs one database query
     * on every call.
     */
    public static Favorite toContentFavorite(com.wellatro.news.favorite.data.dao.Favorite daoFavorite) {
        int daoDisPlay = daoFavorite.getDisplayTemplate();
        Favorite contentFavorite;
        // The subclass chosen here has to agree with the type mapped below. The HUACI and COMIC
        // casts further down succeed only because templates 6 and 9 create those subclasses.
        // Changing one mapping without the other makes those casts throw ClassCastException.
        if (daoDisPlay == 6) {
            contentFavorite = new ContextMenuFavorite();
        } else if (daoDisPlay == 9) {
            contentFavorite = new ComicFavoriteBean();
        } else {
            contentFavorite = new Favorite();
        }
        contentFavorite.mFavoriteId = daoFavorite.getId();
        contentFavorite.mSourceDocId = daoFavorite.getDocId();
        contentFavorite.mUserId = daoFavorite.getUserId();
        contentFavorite.mDate = daoFavorite.getCreateTs();
        contentFavorite.mUpdateTs = daoFavorite.getUpdateTs();
        contentFavorite.mImage = daoFavorite.getDisplayImage();
        contentFavorite.mTitle = daoFavorite.getDisplayTitle();
        contentFavorite.videoDuration = daoFavorite.getVideoDuration();

        // Unmapped templates fall through to NEWS. For example, template 12 yields a plain
        // Favorite of type NEWS, and template 0 does the same.
        Favorite.FavoriteType favoriteType = Favorite.FavoriteType.NEWS;
        switch (daoDisPlay) {
            case 1:
                favoriteType = Favorite.FavoriteType.VIDEO;
                break;
            case 2:
                favoriteType = Favorite.FavoriteType.AUDIO;
                break;
            case 3:
                favoriteType = Favorite.FavoriteType.GALLERY;
                break;
            case 4:
                favoriteType = Favorite.FavoriteType.JOKE;
                break;
            case 5:
                favoriteType = Favorite.FavoriteType.BEAUTY;
                break;
            case 6:
                favoriteType = Favorite.FavoriteType.HUACI;
                break;
            case 7:
                favoriteType = Favorite.FavoriteType.DUANNEIRONG;
                break;
            case 8:
                favoriteType = Favorite.FavoriteType.XIMA_FM;
                break;
            case 9:
                favoriteType = Favorite.FavoriteType.COMIC;
                break;
            case 10:
                favoriteType = Favorite.FavoriteType.MIGU_CHANNEL;
                break;
            case 11:
                favoriteType = Favorite.FavoriteType.MIGU_MOVIE;
                break;
            default:
                break;
        }
        contentFavorite.mType = favoriteType;

        if (contentFavorite.mType == Favorite.FavoriteType.HUACI) {
            ContextMenuFavorite tempFavorite = (ContextMenuFavorite) contentFavorite;
            tempFavorite.mExtraInfo = daoFavorite.getExtraInfo();
        }

        if (contentFavorite.mType == Favorite.FavoriteType.COMIC) {
            ComicFavoriteBean tempFavorite = (ComicFavoriteBean) contentFavorite;
            tempFavorite.setCoverV(daoFavorite.getCoverV());
            tempFavorite.setAlbumId(daoFavorite.getAlbumId());
        }

        // Only gallery rows copy the image count; every other type leaves mCount at the content
        // object's default.
        if (contentFavorite.mType == Favorite.FavoriteType.GALLERY) {
            contentFavorite.mCount = daoFavorite.getImageCount();
        }

        // Joining Tag to FavoriteTag on TagId and then filtering the join on favorite id and user
        // id returns only the tags attached to this favorite for this user.
        QueryBuilder<Tag> tagQueryBuilder = FavoriteDaoProvider.getDaoSession().getTagDao().queryBuilder();
        Join join = tagQueryBuilder.join(FavoriteTag.class, FavoriteTagDao.Properties.TagId);
        // Whether or not the join is created, mTagsList ends up as a non-null list, which is empty
        // when there is no join or no matching rows.
        if (join != null) {
            join.where(FavoriteTagDao.Properties.FavoriteId.eq(contentFavorite.mFavoriteId),
                    FavoriteTagDao.Properties.UserId.eq(contentFavorite.mUserId));
            Collection<Tag> tagList = tagQueryBuilder.list();
            contentFavorite.mTagsList = new ArrayList<>();
            if (tagList != null && !tagList.isEmpty()) {
                for (Tag tag : tagList) {
                    // Only id and name reach the content tag; the entity's user id and creation
                    // time are not copied.
                    contentFavorite.mTagsList.add(new com.wellatro.news.favorite.content.Tag(tag.getId(), tag.getName()));
                }
            }
        } else {
            contentFavorite.mTagsList = new ArrayList<>();
        }
        return contentFavorite;
    }

    /**
     * Builds an entity from a content Favorite, the reverse of toContentFavorite. Type-specific
     * fields are chosen by the object's class here, while toContentFavorite chooses them by mType.
     */
    public static com.wellatro.news.favorite.data.dao.Favorite toDaoFavorite(Favorite contentFavorite) {
        // Common fields are overwritten right below. Extra info, cover, album id and image count
        // keep the constructor's values unless the subclass or the GALLERY type sets them.
        com.wellatro.news.favorite.data.dao.Favorite daoFavorite = new com.wellatro.news.favorite.data.dao.Favorite("id_mock", "docid_mock", 1L, "whenCreate",
                "WhenUPdate", 2, "displayImage_mo", "display_title_mock", "extra_info_mock", 0, "", "", 0);

        daoFavorite.setId(contentFavorite.mFavoriteId);
        daoFavorite.setDocId(contentFavorite.mSourceDocId);
        daoFavorite.setUserId(contentFavorite.mUserId);
        daoFavorite.setCreateTs(contentFavorite.mDate);
        daoFavorite.setUpdateTs(contentFavorite.mUpdateTs);
        daoFavorite.setDisplayImage(contentFavorite.mImage);
        daoFavorite.setDisplayTitle(contentFavorite.getTitle());

        if (contentFavorite instanceof ContextMenuFavorite) {
            ContextMenuFavorite favorite = (ContextMenuFavorite) contentFavorite;
            daoFavorite.setExtraInfo(favorite.mExtraInfo);
        }

        if (contentFavorite instanceof ComicFavoriteBean) {
            ComicFavoriteBean favorite = (ComicFavoriteBean) contentFavorite;
            daoFavorite.setCoverV(favorite.getCoverV());
            daoFavorite.setAlbumId(favorite.getAlbumId());
        }

        daoFavorite.setVideoDuration(contentFavorite.videoDuration);

        // Stays 0 for NEWS and any type not listed. toContentFavorite reads 0 back as NEWS, so a
        // round trip keeps the type. For example, AUDIO becomes 2 and reads back as AUDIO.
        int daoDisplay = 0;
        // A switch on a null mType throws NullPointerException, so every favorite passed in needs
        // a type.
        switch (contentFavorite.mType) {
            case VIDEO:
                daoDisplay = 1;
                break;
            case AUDIO:
                daoDisplay = 2;
                break;
            case GALLERY:
                // The image count is written only for GALLERY favorites.
                daoFavorite.setImageCount(contentFavorite.mCount);
                daoDisplay = 3;
                break;
            case JOKE:
                daoDisplay = 4;
                break;
            case BEAUTY:
                daoDisplay = 5;
                break;
            case HUACI:
                daoDisplay = 6;
                break;
            case DUANNEIRONG:
                daoDisplay = 7;
                break;
            case XIMA_FM:
                daoDisplay = 8;
                break;
            case COMIC:
                daoDisplay = 9;
                break;
            case MIGU_CHANNEL:
                daoDisplay = 10;
                break;
            case MIGU_MOVIE:
                daoDisplay = 11;
                break;
            default:
                break;
        }
        daoFavorite.setDisplayTemplate(daoDisplay);
        return daoFavorite;
    }

    /**
     * Sets the name twice, once through the constructor and once as mTitle. User id and creation
     * time are left unset.
     */
    public static com.wellatro.news.favorite.content.Tag toContentTag(Tag daoTag) {
        com.wellatro.news.favorite.content.Tag contentTag = new com.wellatro.news.favorite.content.Tag(daoTag.getName());
        contentTag.mID = daoTag.getId();
        contentTag.mTitle = daoTag.getName();
        return contentTag;
    }

    public static Tag toDaoTag(com.wellatro.news.favorite.content.Tag contentTag) {
        Tag daoTag = new Tag();
        daoTag.setId(contentTag.mID);
        daoTag.setName(contentTag.mTitle);
        daoTag.setUserId(contentTag.mUserId);
        // A null or empty creation timestamp is stored as the literal "NoValueCreateTs", so the
        // entity always gets a non-empty value.
        daoTag.setCreateTs(TextUtils.isEmpty(contentTag.mCreateTs) ? "NoValueCreateTs" : contentTag.mCreateTs);
        return daoTag;
    }
}
