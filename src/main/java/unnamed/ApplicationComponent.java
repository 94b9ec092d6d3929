/*
 * Declares the factory methods that create each feature's subcomponent from the module or argument
 * object it needs. The interface only declares them, so what each returned object holds is decided
 * by its implementation. Most take one parameter that seeds the child, and two take none. Callers
 * pick a factory by its method name, since several methods share the same parameter type.
 */
package unnamed;

import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;

public interface ApplicationComponent {
    ComicReadingHistoryComponent createSubcomponent01(UseCaseModule useCaseModule);

    TalkFeedComponent createSubcomponent30(TalkFeedContext talkFeedContext);

    UgcActivityCallback createSubcomponent07(RefreshDataHolder refreshDataHolder);

    Callback2 createSubcomponent32(AdModule adModule);

    /**
     * ChannelModule3 feeds many get methods, each returning a different channel type, so it is the
     * method name, not the argument, that decides what a caller receives.
     */
    ResultListener6 getSubcomponent51(ChannelModule3 channelModule3);

    ResultCallback9 getSubcomponent43(ChannelModule3 channelModule3);

    ResultCallback16 getSubcomponent54(ChannelModule3 channelModule3);

    /**
     * ArgSource is also taken by createSubcomponent21 and getSubcomponent38, and each of them
     * returns a different type.
     */
    MyFriendActivitiesSubcomponent getSubcomponent36(ArgSource argSource);

    VineRelatedComponent createSubcomponent23(VineRelatedHelper vineRelatedHelper);

    CardPresenterComponent createSubcomponent24(CardPresenterModule cardPresenterModule);

    VideoImmerseCallback createSubcomponent20(ImmersePresenterFactory immersePresenterFactory);

    /**
     * Takes no argument, so nothing passed per call seeds the returned object.
     */
    ComicWebReaderCallback createSubcomponent35();

    VineActivityListener createSubcomponent02(VinePlayArgs vinePlayArgs);

    ProfileFeedSubcomponent createSubcomponent21(ArgSource argSource);

    /**
     * Shares its name with the LockScreenFeedModule overload further down. Java picks between them
     * by argument type, so a call with a bare null argument is ambiguous and won't compile.
     */
    DataCallback2 createSubcomponent09(DiscoveryModule discoveryModule);

    VineActivityCallback2 createSubcomponent13(VinePlayIntentParams vinePlayIntentParams);

    ResultCallback14 createSubcomponent15(ContextTitlePair contextTitlePair);

    ResultCallback24 getSubcomponent49(ChannelModule3 channelModule3);

    ResultCallback25 createSubcomponent33(StationsRefreshParams stationsRefreshParams);

    ResultCallback12 getSubcomponent41(ChannelModule3 channelModule3);

    /**
     * Like createSubcomponent35, this takes no argument.
     */
    ProfileFeedCallback createSubcomponent18();

    VineActivityCallback createSubcomponent12(VinePlayParams vinePlayParams);

    /**
     * VinePlayConfig also feeds createSubcomponent27, which returns VinePlayComponent instead of
     * VineActivityHandler.
     */
    VineActivityHandler createSubcomponent14(VinePlayConfig providerModule);

    ResultCallback13 getSubcomponent40(ChannelModule3 channelModule3);

    ResultCallback4 createSubcomponent06(ReadingHistoryModule readingHistoryModule);

    VineActivityCallback4 createSubcomponent29(CardPresenterModule2 cardPresenterModule2);

    ResultCallback17 getSubcomponent38(ArgSource argSource);

    ResultCallback18 createSubcomponent25(ChannelContext channelContext);

    ResultListener11 getSubcomponent47(ChannelModule3 channelModule3);

    EventHandler createSubcomponent17(NewsListModule2 newsListModule2);

    NormalChannelComponent getSubcomponent50(ChannelModule3 channelModule3);

    VinePresenterComponent createSubcomponent11(VinePresenterFactory vinePresenterFactory);

    VineActivityCallback3 createSubcomponent19(VinePlayModule vinePlayModule);

    VinePlayComponent createSubcomponent27(VinePlayConfig vinePlayConfig);

    ChannelPageComponent getSubcomponent39(ChannelModule3 channelModule3);

    ComicFavoriteComponent createSubcomponent03(PresenterModule presenterModule);

    PopularChannelComponent getSubcomponent53(ChannelModule3 channelModule3);

    ResultCallback11 getSubcomponent42(ChannelModule3 channelModule3);

    VideoImmerseCallback2 createSubcomponent26(VideoImmerseModule videoImmerseModule);

    LockScreenFeedComponent createSubcomponent09(LockScreenFeedModule lockScreenFeedModule);

    FMContentListComponent createSubcomponent22(ContextHolder6 contextHolder6);

    DataCallback3 getSubcomponent46(ChannelModule3 channelModule3);

    /**
     * Takes ChannelModule3 like the get methods around it, but uses the create prefix.
     */
    KuaiXunComponent createSubcomponent16(ChannelModule3 channelModule3);

    HotChannelComponent getSubcomponent56(ChannelModule3 channelModule3);

    VerticalChannelComponent createSubcomponent10(VerticalChannelData verticalChannelData);

    ComicAlbumDetailComponent createSubcomponent28(RefreshModule refreshModule);

    ResultCallback26 createSubcomponent34(AppModule appModule);

    ComicChannelComponent getSubcomponent52(ChannelModule3 channelModule3);

    ResultListener10 getSubcomponent48(ChannelModule3 channelModule3);

    ResultCallback22 getSubcomponent37(ChannelModule3 channelModule3);

    EventListener createSubcomponent04(ThemeDiscoverListModule themeDiscoverListModule);

    ChannelCallback createSubcomponent31(NewsListModule newsListModule);

    StockChannelSubcomponent1 getSubcomponent44(ChannelModule3 channelModule3);

    ResultListener9 getSubcomponent55(ChannelModule3 channelModule3);

    ResultCallback3 createSubcomponent05(CityRequest cityRequest);

    KuaishouThemeChannelComponent getSubcomponent45(ChannelModule3 channelModule3);
}
