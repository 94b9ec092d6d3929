/*
 * Builds one greenDAO session over a single Database for the ad data. The constructor copies each
 * per-DAO configuration out of the shared map, gives each copy an identity scope of the requested
 * type, creates one DAO per copy bound to this session, and registers each DAO under an entity
 * class. The DAOs then stay fixed in final fields and are read through the public fields or the
 * getters. Configuration has to come before DAO creation because each DAO constructor receives its
 * configuration object, and registration has to come after it because it stores the finished DAO.
 */
package unnamed;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.AdvertisementExposeDao;
import com.wellatro.ad.data.BlosoomConfig;
import com.wellatro.ad.data.BlosoomConfigDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.HybridAdLocalImageDao;
import com.wellatro.ad.data.JiLiAdCard;
import com.wellatro.ad.data.JiLiAdCardDao;
import com.wellatro.ad.data.PTRConfig;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.data.SplashScreenConfigDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdDaoSession extends AbstractDaoSession {
    /**
     * Each DAO field is assigned exactly once in the constructor and holds a DAO whose session is
     * this object.
     */
    public final AdDownloadFileDao adDownloadFileDao;
    public final AdvertisementCardDao adCardDao;
    public final AdvertisementExposeDao advertisementExposeDao;
    public final BlosoomConfigDao blosoomConfigDao;
    public final ChannelFloatingAdExposeRecordDao channelFloatingAdExposeRecordDao;
    /**
     * Per-session copies of the DAO configurations; each carries the identity scope set up in the
     * constructor and is handed to the matching DAO.
     */
    public final DaoConfig adCardConfig;
    public final DaoConfig adDownloadFileConfig;
    public final DaoConfig advertisementExposeConfig;
    public final DaoConfig blosoomConfig;
    public final DaoConfig channelFloatingAdExposeRecordConfig;
    public final DaoConfig floatingAdExposeRecordConfig;
    public final DaoConfig hybridAdLocalImageConfig;
    public final DaoConfig jiLiAdCardConfig;
    public final DaoConfig ptrConfigConfig;
    public final DaoConfig ptrImageConfig;
    public final DaoConfig splashLocalImageConfig;
    public final DaoConfig splashScreenConfig;
    public final FloatingAdExposeRecordDao floatingAdExposeRecordDao;
    public final HybridAdLocalImageDao hybridAdLocalImageDao;
    public final JiLiAdCardDao jiLiAdCardDao;
    public final PTRConfigDao ptrConfigDao;
    public final PTRImageConfigDao ptrImageConfigDao;
    public final SplashLocalImageDao splashLocalImageDao;
    public final SplashScreenConfigDao splashScreenConfigDao;

    /**
     * The map must hold an entry for each of the twelve DAO classes looked up below; a missing key
     * makes get return null and the clone call throw NullPointerException, so no session is
     * produced at all.
     */
    public AdDaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(database);
        // Cloning keeps initIdentityScope from altering the DaoConfig stored in the shared map, so
        // several sessions built from the same map each get their own identity scope; the same
        // clone-then-init pair repeats for every DAO below.
        this.adCardConfig = daoConfigMap.get(AdvertisementCardDao.class).clone();
        // The same IdentityScopeType is applied to all twelve configurations, so every DAO in this
        // session caches loaded entities the same way.
        this.adCardConfig.initIdentityScope(type);
        this.adDownloadFileConfig = daoConfigMap.get(AdDownloadFileDao.class).clone();
        this.adDownloadFileConfig.initIdentityScope(type);
        this.splashScreenConfig = daoConfigMap.get(SplashScreenConfigDao.class).clone();
        this.splashScreenConfig.initIdentityScope(type);
        this.splashLocalImageConfig = daoConfigMap.get(SplashLocalImageDao.class).clone();
        this.splashLocalImageConfig.initIdentityScope(type);
        this.hybridAdLocalImageConfig = daoConfigMap.get(HybridAdLocalImageDao.class).clone();
        this.hybridAdLocalImageConfig.initIdentityScope(type);
        this.floatingAdExposeRecordConfig = daoConfigMap.get(FloatingAdExposeRecordDao.class).clone();
        this.floatingAdExposeRecordConfig.initIdentityScope(type);
        this.channelFloatingAdExposeRecordConfig = daoConfigMap.get(ChannelFloatingAdExposeRecordDao.class).clone();
        this.channelFloatingAdExposeRecordConfig.initIdentityScope(type);
        this.ptrConfigConfig = daoConfigMap.get(PTRConfigDao.class).clone();
        this.ptrConfigConfig.initIdentityScope(type);
        this.blosoomConfig = daoConfigMap.get(BlosoomConfigDao.class).clone();
        this.blosoomConfig.initIdentityScope(type);
        this.ptrImageConfig = daoConfigMap.get(PTRImageConfigDao.class).clone();
        this.ptrImageConfig.initIdentityScope(type);
        this.advertisementExposeConfig = daoConfigMap.get(AdvertisementExposeDao.class).clone();
        this.advertisementExposeConfig.initIdentityScope(type);
        this.jiLiAdCardConfig = daoConfigMap.get(JiLiAdCardDao.class).clone();
        this.jiLiAdCardConfig.initIdentityScope(type);
        // DAOs are created only after all configurations have their identity scopes, and each
        // receives this session as its owner.
        this.adCardDao = new AdvertisementCardDao(this.adCardConfig, this);
        this.adDownloadFileDao = new AdDownloadFileDao(this.adDownloadFileConfig, this);
        this.splashScreenConfigDao = new SplashScreenConfigDao(this.splashScreenConfig, this);
        this.splashLocalImageDao = new SplashLocalImageDao(this.splashLocalImageConfig, this);
        this.hybridAdLocalImageDao = new HybridAdLocalImageDao(this.hybridAdLocalImageConfig, this);
        this.floatingAdExposeRecordDao = new FloatingAdExposeRecordDao(this.floatingAdExposeRecordConfig, this);
        this.channelFloatingAdExposeRecordDao = new ChannelFloatingAdExposeRecordDao(this.channelFloatingAdExposeRecordConfig, this);
        this.ptrConfigDao = new PTRConfigDao(this.ptrConfigConfig, this);
        this.blosoomConfigDao = new BlosoomConfigDao(this.blosoomConfig, this);
        this.ptrImageConfigDao = new PTRImageConfigDao(this.ptrImageConfig, this);
        this.advertisementExposeDao = new AdvertisementExposeDao(this.advertisementExposeConfig, this);
        this.jiLiAdCardDao = new JiLiAdCardDao(this.jiLiAdCardConfig, this);
        // registerDao maps an entity class to a DAO so that AbstractDaoSession's generic entity
        // methods, such as insert or delete given an object, can find the DAO from the object's
        // class; registering a class a second time would replace the earlier DAO.
        registerDao(AdvertisementCard.class, this.adCardDao);
        registerDao(AdDownloadFile.class, this.adDownloadFileDao);
        registerDao(SplashScreenConfig.class, this.splashScreenConfigDao);
        registerDao(SplashLocalImage.class, this.splashLocalImageDao);
        registerDao(HistoryItem.class, this.hybridAdLocalImageDao);
        registerDao(ReadProgress.class, this.floatingAdExposeRecordDao);
        registerDao(ReadingRecord2.class, this.channelFloatingAdExposeRecordDao);
        registerDao(PTRConfig.class, this.ptrConfigDao);
        registerDao(BlosoomConfig.class, this.blosoomConfigDao);
        registerDao(PTRImageConfig.class, this.ptrImageConfigDao);
        registerDao(ReadingRecord.class, this.advertisementExposeDao);
        registerDao(JiLiAdCard.class, this.jiLiAdCardDao);
    }

    /**
     * The getters return the same DAO instances as the public fields; nothing is created lazily.
     */
    public AdDownloadFileDao getAdDownloadFileDao() {
        return this.adDownloadFileDao;
    }

    public AdvertisementCardDao getAdvertisementCardDao() {
        return this.adCardDao;
    }

    public AdvertisementExposeDao getAdvertisementExposeDao() {
        return this.advertisementExposeDao;
    }

    public BlosoomConfigDao getBlosoomConfigDao() {
        return this.blosoomConfigDao;
    }

    public ChannelFloatingAdExposeRecordDao getChannelFloatingAdExposeRecordDao() {
        return this.channelFloatingAdExposeRecordDao;
    }

    public FloatingAdExposeRecordDao getFloatingAdExposeRecordDao() {
        return this.floatingAdExposeRecordDao;
    }

    public HybridAdLocalImageDao getHybridAdLocalImageDao() {
        return this.hybridAdLocalImageDao;
    }

    public PTRConfigDao getPTRConfigDao() {
        return this.ptrConfigDao;
    }

    public PTRImageConfigDao getPTRImageConfigDao() {
        return this.ptrImageConfigDao;
    }

    public SplashLocalImageDao getSplashLocalImageDao() {
        return this.splashLocalImageDao;
    }

    public SplashScreenConfigDao getSplashScreenConfigDao() {
        return this.splashScreenConfigDao;
    }
}
