/*
 * Creates the video channel page fragment. newInstance stores the ChannelData in the fragment
 * arguments through ArgumentBuilder.createArgus. onCreateView injects dependencies using a
 * ChannelModule3 built from the context and those arguments, then attaches this fragment to the
 * presenter, cast to VideoChannelPresenter, as its callback.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;

public class VideoChannelFragment extends ArgumentBuilder implements INormalChannelPresenter.NormalChannelCallback {
  public static VideoChannelFragment newInstance(ChannelData data) {
    VideoChannelFragment fragment = new VideoChannelFragment();
    Bundle bundle = ArgumentBuilder.createArgus(data);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Injection and the listener hookup both happen before super.onCreateView builds the view.
    ComponentHolder.getInstance().getComponent17(new ChannelModule3(getContext(), getDataFromArgs())).inject(this);
    ((VideoChannelPresenter)presenter).attachListener(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
