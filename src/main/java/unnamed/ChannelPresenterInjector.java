/*
 * Static helpers that set an ArgumentBuilder's presenter, list host and adapter fields directly;
 * each call overwrites the previous value.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

public final  class ChannelPresenterInjector implements MembersInjector2<ArgumentBuilder> {
    public static void injectPresenter(ArgumentBuilder instance, IChannelPresenter presenter){
        instance.presenter = presenter;
    }


    public static void injectListener(ArgumentBuilder instance, ListViewHost listViewHost){
        // The list host is stored in the refreshList field.
        instance.refreshList = listViewHost;
    }

    public static void injectCallback(ArgumentBuilder instance, NewsListView invoker){
        instance.adapter = invoker;
    }
}
