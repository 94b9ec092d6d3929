/*
 * Shows one image of a swipeable preview. newInstance puts a PaikePreViewData into the arguments.
 * onViewCreated reads it back and builds a SampleSlideViewItem with a small horizontal padding.
 * The item's loading views stay in place until the image-ready callback hides them.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.content.SampleSlideViewItem;
import com.wellatro.news.ui.content.preview.bean.PaikePreViewData;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

public class PaikeImageSlideFragment extends ChildFragmentHostFragment
{
  /**
   * The same key is used to write the data in newInstance and to read it in onViewCreated.
   */
  public static String imageUrlKey = "imageUrl";

  public static PaikeImageSlideFragment newInstance(PaikePreViewData data)
  {
    PaikeImageSlideFragment fragment = new PaikeImageSlideFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(imageUrlKey, data);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 2.75
   * gives 8.25 + 0.5 = 8.75, which becomes 8.
   */
  public int dpToPx(float dp)
  {
    return (int)(0.5F + dp * getResources().getDisplayMetrics().density);
  }

  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.paike_slide_fragment_image, container, false);
  }

  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      PaikePreViewData data = (PaikePreViewData)arguments.getParcelable(imageUrlKey);
      if (data != null)
      {
        SampleSlideViewItem item = new SampleSlideViewItem(getActivity(), 1);
        item.setImageUrl(data.url);
        item.setPadding(dpToPx(3.0F), 0, dpToPx(3.0F), 0);
        final YdNetworkSampledScaleView imageView = item.getImageView();
        // With the placeholder off, the loading views remain until onImageReady hides them and
        // makes the image visible.
        imageView.setShowLoadPlaceHolder(false);
        imageView.setExtCallback(new YdSampledScaleImageView.ImageReadyCallback()
        {
          public void onImageReady()
          {
            imageView.hideLoadingViews();
            imageView.setVisibility(View.VISIBLE);
          }
        });
        ViewGroup container = (ViewGroup)view.findViewById(R.id.container);
        // Clears whatever the inflated layout put in the container, so the slide item is its only
        // child.
        container.removeAllViews();
        container.addView(item);
      }
    }
  }

  public void onVisibleToUser()
  {
    super.onVisibleToUser();
  }
}
