/*
 * Shows a page for a local channel whose city is not settled, where the user can confirm the city
 * offered or pick one by hand. newInstance stores the channel data in the arguments. onCreateView
 * injects the presenter, finds the views, gives the presenter that data and this view, then asks
 * it to load the current city. showChannel and showNoCity are the view callbacks that fill the
 * page, and onDestroyView releases the presenter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.IUnCertainLocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

public class UnCertainLocalChannelFragment extends TabPageFragment implements IUnCertainLocalChannelPresenter.UnCertainLocalChannelView, View.OnClickListener {
    /**
     * Set by the component's inject call in onCreateView; every use below expects that call to
     * have run.
     */
    UnCertainLocalChannelPresenter presenter;
    private TextView confirmView;
    private TextView cityText;
    private TextView hintText;

    public static UnCertainLocalChannelFragment newInstance(UnCertainLocalChannelData data) {
        UnCertainLocalChannelFragment fragment = new UnCertainLocalChannelFragment();
        Bundle argument = new Bundle();
        argument.putSerializable(UnCertainLocalChannelData.UNCERTAIN_LOCAL_DATA, data);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void showNoCity() {
        confirmView.setVisibility(View.GONE);
        cityText.setVisibility(View.GONE);
        hintText.setText(getString(R.string.has_no_ip_location));
    }

    /**
     * Expects the fragment to have been made by newInstance; otherwise the arguments are null and
     * this throws.
     */
    public UnCertainLocalChannelData getDataFromArgs() {
        Bundle arguments = getArguments();
        return (UnCertainLocalChannelData) arguments.getSerializable(UnCertainLocalChannelData.UNCERTAIN_LOCAL_DATA);
    }

    @Override
    public void showChannel(String cityName) {
        // The confirm button gets its listener only here, so it reacts only after a city has been
        // shown.
        confirmView.setOnClickListener(this);
        cityText.setVisibility(View.VISIBLE);
        cityText.setText(cityName);
        hintText.setText(context().getString(R.string.current_location));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_manual:
                presenter.openCityPage();
                break;
            case R.id.confirm:
                // Confirming sends the city name currently shown, as set by showChannel.
                presenter.resetCity(cityText.getText().toString());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        UnCertainLocalComponent.create().inject(this);
        View localView = inflateView(inflater, parent, R.layout.news_list_uncetain_city);
        LinearLayout overLayView = (LinearLayout)localView.findViewById(R.id.empty_view);
        TextView selectManual = (TextView)localView.findViewById(R.id.select_manual);
        confirmView = (TextView)localView.findViewById(R.id.confirm);
        cityText = (TextView)localView.findViewById(R.id.city);
        hintText = (TextView)localView.findViewById(R.id.hint);
        selectManual.setOnClickListener(this);
        // The overlay's id matches no case in onClick, so its clicks do nothing; the listener only
        // makes it take the touches.
        overLayView.setOnClickListener(this);
        // The views are found before setView and loadCurrentCity because the view callbacks write
        // to them.
        presenter.setData(getDataFromArgs());
        presenter.setView(this);
        presenter.loadCurrentCity();
        presenter.create();
        return localView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base class tears the view down.
        presenter.destroy();
        super.onDestroyView();
    }

}
