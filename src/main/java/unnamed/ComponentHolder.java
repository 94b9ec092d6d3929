/*
 * Process-wide access point to the application component: one lazily created ComponentHolder keeps
 * an ApplicationComponent, and every getter first calls ensureComponent and then returns what the
 * matching ApplicationComponent method builds from the argument it was given. Callers need no
 * setup order, because the first getter call on any path triggers creation of the component.
 */
package unnamed;

import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;

public class ComponentHolder {

    /**
     * Volatile so that a thread seeing a non-null value also sees the fully constructed holder
     * under double-checked locking.
     */
    public static volatile  ComponentHolder instance;

    /**
     * Null until the first getter or ensureComponent call, and again after reset.
     */
    public ApplicationComponent component;

    /**
     * The unlocked first check skips the lock once the holder exists; the second check inside the
     * lock keeps two racing threads from creating two holders.
     */
    public static ComponentHolder getInstance(){
       if(instance == null){
           synchronized (ComponentHolder.class){
               if(instance == null){
                   // Created without arguments; the component inside is not built until a getter
                   // runs.
                   instance = new ComponentHolder();
               }
           }
       }

       return instance;
    }

    /**
     * Getters getComponent01 to getComponent18, plus getComponent24 and getComponent27, all take a
     * ChannelModule3; each maps to a different ApplicationComponent method, so the getter chosen
     * decides which subcomponent a given module builds.
     */
    public ResultCallback22 getComponent01(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent37(p);
    }

    public ResultCallback24 getComponent02(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent49(p);
    }

    public ResultCallback11 getComponent03(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent42(p);
    }

    public HotChannelComponent getComponent04(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent56(p);
    }

    public ResultListener6 getComponent05(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent51(p);
    }

    public NormalChannelComponent getComponent06(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent50(p);
    }

    public KuaiXunComponent getComponent07(ChannelModule3 p){
        ensureComponent();
        // Unlike its neighbours this one calls a createSubcomponent method, yet it takes the same
        // ChannelModule3.
        return component.createSubcomponent16(p);
    }

    public ResultCallback9 getComponent08(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent43(p);
    }

    public ChannelPageComponent getComponent09(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent39(p);
    }

    public ResultCallback12 getComponent10(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent41(p);
    }

    public PopularChannelComponent getComponent11(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent53(p);
    }

    public ResultListener10 getComponent12(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent48(p);
    }

    public ResultListener9 getComponent13(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent55(p);
    }

    public ResultListener11 getComponent14(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent47(p);
    }

    public StockChannelSubcomponent1 getComponent15(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent44(p);
    }

    public KuaishouThemeChannelComponent getComponent16(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent45(p);
    }

    public DataCallback3 getComponent17(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent46(p);
    }

    public ResultCallback13 getComponent18(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent40(p);
    }

    public ResultCallback26 getComponent19(AppModule p){
        ensureComponent();
        return component.createSubcomponent34(p);
    }

    /**
     * getComponent20, getComponent21 and getComponent42 all take an ArgSource but reach three
     * different ApplicationComponent methods, so one ArgSource can back three distinct
     * subcomponent types.
     */
    public MyFriendActivitiesSubcomponent getComponent20(ArgSource param){
        ensureComponent();
        return component.getSubcomponent36(param);
    }

    public ResultCallback17 getComponent21(ArgSource param){
        ensureComponent();
        return component.getSubcomponent38(param);
    }

    /**
     * Needs no argument; getComponent25 is the only other getter of that kind.
     */
    public ProfileFeedCallback getComponent22(){
        ensureComponent();
        return component.createSubcomponent18();
    }

    public ResultCallback4 getComponent23(ReadingHistoryModule p){
        ensureComponent();
        return component.createSubcomponent06(p);
    }

    public ComicChannelComponent getComponent24(ChannelModule3 param){
        ensureComponent();
        return component.getSubcomponent52(param);
    }

    public ComicWebReaderCallback getComponent25(){
        ensureComponent();
        return component.createSubcomponent35();
    }

    public UgcActivityCallback getComponent26(RefreshDataHolder p){
        ensureComponent();
        return component.createSubcomponent07(p);
    }

    public ResultCallback16 getComponent27(ChannelModule3 p){
        ensureComponent();
        return component.getSubcomponent54(p);
    }

    /**
     * From here on every getter takes an argument type other than ChannelModule3 and delegates to
     * a createSubcomponent method; getComponent28 and getComponent29 take NewsListModule2 and
     * NewsListModule, two distinct types.
     */
    public EventHandler getComponent28(NewsListModule2 p){
        ensureComponent();
        return component.createSubcomponent17(p);
    }

    public ChannelCallback getComponent29(NewsListModule p){
        ensureComponent();
        return component.createSubcomponent31(p);
    }

    public Callback2 getComponent30(AdModule p){
        ensureComponent();
        return component.createSubcomponent32(p);
    }

    public VideoImmerseCallback2 getComponent31(VideoImmerseModule p){
        ensureComponent();
        return component.createSubcomponent26(p);
    }

    public VideoImmerseCallback getComponent32(ImmersePresenterFactory p){
        ensureComponent();
        return component.createSubcomponent20(p);
    }

    public VineActivityCallback getComponent33(VinePlayParams p){
        ensureComponent();
        return component.createSubcomponent12(p);
    }

    public VineRelatedComponent getComponent34(VineRelatedHelper helper){
        ensureComponent();
        return component.createSubcomponent23(helper);
    }

    /**
     * getComponent35 and getComponent38 both take a VinePlayConfig but call createSubcomponent27
     * and createSubcomponent14, so the same config yields two different types.
     */
    public VinePlayComponent getComponent35(VinePlayConfig helper){
        ensureComponent();
        return component.createSubcomponent27(helper);
    }

    public VineActivityCallback4 getComponent36(CardPresenterModule2 p){
        ensureComponent();
        return component.createSubcomponent29(p);
    }

    public VineActivityCallback3 getComponent37(VinePlayModule p){
        ensureComponent();
        return component.createSubcomponent19(p);
    }

    public VineActivityHandler getComponent38(VinePlayConfig p){
        ensureComponent();
        return component.createSubcomponent14(p);
    }

    public VineActivityCallback2 getComponent39(VinePlayIntentParams p){
        ensureComponent();
        return component.createSubcomponent13(p);
    }

    public VinePresenterComponent getComponent40(VinePresenterFactory p){
        ensureComponent();
        return component.createSubcomponent11(p);
    }

    public CardPresenterComponent getComponent41(CardPresenterModule p){
        ensureComponent();
        return component.createSubcomponent24(p);
    }

    public ProfileFeedSubcomponent getComponent42(ArgSource p){
        ensureComponent();
        return component.createSubcomponent21(p);
    }

    public EventListener getComponent43(ThemeDiscoverListModule p){
        ensureComponent();
        return component.createSubcomponent04(p);
    }

    /**
     * getComponent44 and getComponent56 both call createSubcomponent09; the overload is picked by
     * argument type, DiscoveryModule here and LockScreenFeedModule there.
     */
    public DataCallback2 getComponent44(DiscoveryModule p){
        ensureComponent();
        return component.createSubcomponent09(p);
    }

    public ResultCallback25 getComponent45(StationsRefreshParams p){
        ensureComponent();
        return component.createSubcomponent33(p);
    }

    public ResultCallback14 getComponent46(ContextTitlePair p){
        ensureComponent();
        return component.createSubcomponent15(p);
    }

    public FMContentListComponent getComponent47(ContextHolder6 p){
        ensureComponent();
        return component.createSubcomponent22(p);
    }

    public VerticalChannelComponent getComponent48(VerticalChannelData p){
        ensureComponent();
        return component.createSubcomponent10(p);
    }

    public ComicReadingHistoryComponent getComponent49(UseCaseModule p){
        ensureComponent();
        return component.createSubcomponent01(p);
    }

    public ComicFavoriteComponent getComponent50(PresenterModule p){
        ensureComponent();
        return component.createSubcomponent03(p);
    }

    public ComicAlbumDetailComponent getComponent51(RefreshModule p){
        ensureComponent();
        return component.createSubcomponent28(p);
    }

    public ResultCallback18 getComponent52(ChannelContext p){
        ensureComponent();
        return component.createSubcomponent25(p);
    }

    public VineActivityListener getComponent53(VinePlayArgs p){
        ensureComponent();
        return component.createSubcomponent02(p);
    }

    public TalkFeedComponent getComponent54(TalkFeedContext p){
        ensureComponent();
        return component.createSubcomponent30(p);
    }

    public ResultCallback3 getComponent55(CityRequest p){
        ensureComponent();
        return component.createSubcomponent05(p);
    }

    public LockScreenFeedComponent getComponent56(LockScreenFeedModule p){
        ensureComponent();
        return component.createSubcomponent09(p);
    }

    /**
     * Builds the component only when the field is null, so the first getter after construction or
     * after reset pays the creation cost and later ones reuse it.
     */
    public final void ensureComponent() {
        if (component == null) {
            component = AppComponent2.create();
        }
    }

    /**
     * Only clears the reference: the next getter rebuilds through ensureComponent, and
     * subcomponents already handed out are not touched.
     */
    public void reset() {
        component = null;
    }
}
