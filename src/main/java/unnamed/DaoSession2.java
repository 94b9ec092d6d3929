package unnamed;

import com.wellatro.news.favorite.data.dao.Favorite;
import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTag;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.Tag;
import com.wellatro.news.favorite.data.dao.TagDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session of the favourites database that FavoriteDaoMaster opens: the favourite, tag and
 * favourite-tag DAOs, each with its own copy of the master's config in the session's identity
 * scope.
 */
public class DaoSession2 extends AbstractDaoSession {

    public final DaoConfig favoriteDaoConfig;
    public final DaoConfig tagDaoConfig;
    public final DaoConfig favoriteTagDaoConfig;

    public final FavoriteDao favoriteDao;
    public final TagDao tagDao;
    public final FavoriteTagDao favoriteTagDao;

    public DaoSession2(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);
        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);
        favoriteTagDaoConfig = daoConfigMap.get(FavoriteTagDao.class).clone();
        favoriteTagDaoConfig.initIdentityScope(type);

        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        tagDao = new TagDao(tagDaoConfig, this);
        favoriteTagDao = new FavoriteTagDao(favoriteTagDaoConfig, this);

        registerDao(Favorite.class, favoriteDao);
        registerDao(Tag.class, tagDao);
        registerDao(FavoriteTag.class, favoriteTagDao);
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    public FavoriteTagDao getFavoriteTagDao() {
        return favoriteTagDao;
    }
}
