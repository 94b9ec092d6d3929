package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wellatro.news.ui.content.AdHipuWebViewActivity;
import com.wellatro.news.ui.content.video.VrVideoActivity;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.lists.ChannelRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.skin.presentation.SkinLoaderActivity;

import java.util.Map;

/**
 * The app's route table, group "m": the paths that RouterHelper.build is called with, each
 * mapped to the screen that reads that route's extras. ARouter's annotation processor writes such
 * a table from @Route annotations, which the decompiled screens no longer carry.
 */
public class ARouter$$Group$$m implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/m/adwebview", RouteMeta.build(RouteType.ACTIVITY, AdHipuWebViewActivity.class, "/m/adwebview", "m", -1, Integer.MIN_VALUE));
        atlas.put("/m/article", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/m/article", "m", -1, Integer.MIN_VALUE));
        atlas.put("/m/channel", RouteMeta.build(RouteType.ACTIVITY, ChannelRouterActivity.class, "/m/channel", "m", -1, Integer.MIN_VALUE));
        atlas.put("/m/skin_loader", RouteMeta.build(RouteType.ACTIVITY, SkinLoaderActivity.class, "/m/skin_loader", "m", -1, Integer.MIN_VALUE));
        atlas.put("/m/vine", RouteMeta.build(RouteType.ACTIVITY, VineActivity.class, "/m/vine", "m", -1, Integer.MIN_VALUE));
        atlas.put("/m/vr", RouteMeta.build(RouteType.ACTIVITY, VrVideoActivity.class, "/m/vr", "m", -1, Integer.MIN_VALUE));
    }
}
