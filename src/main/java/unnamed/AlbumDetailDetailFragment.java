/*
 * Shows an album's introduction sections (description, purchase notes, presenter, recommendation
 * reason, suitable audience and reward), each as a container layout holding a text view.
 * onCreateView inflates the layout, looks up the six container and text pairs into public fields,
 * then reads the fragment arguments and hands each pair with its argument key to
 * bindOptionalField. A section is made visible only when its key holds a non-empty string.
 * Otherwise it keeps the visibility the layout file gives it. The keys are private, so whoever
 * fills the arguments must use the same literal strings.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * 专辑详情页介绍子页面
 */
public class AlbumDetailDetailFragment extends Fragment {

    /**简介*/
    private static final String KEY_BUNDLE_DESC = "key_bundle_desc";
    /**购买注意事项*/
    private static final String KEY_BUNDLE_PURCHASE ="key_bundle_purchase";
    /**主讲人*/
    private static final String KEY_BUNDLE_PRESENTER = "key_bundle_presenter";
    /**
     * Argument key for the recommendation reason, bound to recommendedReasonLayout and
     * recommendedReasonText.
     */
    private static final String KEY_BUNDLE_RECREASON = "key_bundle_recreason";
    /**适合人群*/
    private static final String KEY_BUNDLE_SUITABLE = "key_bundle_suitable";
    /**打赏*/
    private static final String KEY_BUNDLE_REWARD = "key_bundle_reward";

    /**
     * Root of the inflated layout, assigned in onCreateView and returned from it. This and the
     * view fields below stay null until the view is created.
     */
    public View rootView;
    public View descLayout;
    public View purchaseLayout;
    public View presenterLayout;
    public View recommendedReasonLayout;
    public View suitableLayout;
    public View rewardLayout;

    public TextView descText;
    public TextView purchaseText;
    public TextView presenterText;
    public TextView recommendedReasonText;
    public TextView suitableText;
    public TextView rewardText;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_album_detail_detail,container,false);
        descLayout = rootView.findViewById(R.id.ll_album_detail_detail_desc);
        purchaseLayout = rootView.findViewById(R.id.ll_album_detail_detail_purchasenote);
        presenterLayout = rootView.findViewById(R.id.ll_album_detail_detail_presenter);
        recommendedReasonLayout = rootView.findViewById(R.id.ll_album_detail_detail_recommendedreason);
        suitableLayout = rootView.findViewById(R.id.ll_album_detail_detail_suitable);
        rewardLayout = rootView.findViewById(R.id.ll_album_detail_detail_reward);

        // The ids must resolve to TextView instances in the layout, or these casts throw.
        descText = (TextView) rootView.findViewById(R.id.txt_album_detail_detail_desc);
        purchaseText = (TextView) rootView.findViewById(R.id.txt_album_detail_detail_purchase);
        presenterText = (TextView) rootView.findViewById(R.id.txt_album_detail_detail_presenter);
        recommendedReasonText = (TextView) rootView.findViewById(R.id.txt_album_detail_detail_recommendedreason);
        suitableText = (TextView) rootView.findViewById(R.id.txt_album_detail_detail_suitable);
        rewardText = (TextView) rootView.findViewById(R.id.txt_album_detail_detail_reward);


        // With no arguments, no section is bound and every section keeps its default visibility.
        Bundle bundle = getArguments();
        if(null != bundle){
            bindOptionalField(bundle, KEY_BUNDLE_DESC,descLayout,descText);
            bindOptionalField(bundle, KEY_BUNDLE_PRESENTER,presenterLayout,presenterText);
            bindOptionalField(bundle, KEY_BUNDLE_RECREASON,recommendedReasonLayout,recommendedReasonText);
            bindOptionalField(bundle, KEY_BUNDLE_SUITABLE,suitableLayout,suitableText);
            bindOptionalField(bundle, KEY_BUNDLE_REWARD,rewardLayout,rewardText);
            bindOptionalField(bundle, KEY_BUNDLE_PURCHASE,purchaseLayout,purchaseText);
        }

        return rootView;
    }

    /**
     * Reveals one optional section. Example: if key maps to "abc", the layout and text view become
     * visible and the text is set to "abc". If key is absent, null or "", nothing changes. This
     * method never hides a view, so it only works on sections that start hidden. The views passed
     * in must be non-null.
     */
    public final void bindOptionalField(Bundle bundle, String key, View fieldLayout, TextView text){
        if(bundle.containsKey(key)){
            String value = bundle.getString(key,"");
            if(!TextUtils.isEmpty(value)){
                fieldLayout.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                text.setText(value);
            }
        }
    }
}
