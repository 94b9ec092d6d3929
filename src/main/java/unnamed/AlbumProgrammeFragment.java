/*
 * Shows a vertical list of album programme items. The host may pass the items through setDataList
 * before the view exists. onCreateView then inflates the layout, falls back to an empty list,
 * reads the rid and cpNumber arguments, and builds the RecyclerView with an AudioListAdapter that
 * receives those strings and the list.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumProgrammeFragment extends Fragment {

    public RecyclerView recyclerView;

    public List<ResourceInfo.Item> dataList;
    public AudioListAdapter adapter;

    public String rid;
    public String cpNumber;

    public View rootView;

    public final void readArguments(){
        Bundle bundle = getArguments();
        // Both keys must be present. If either is missing, rid and cpNumber keep their old values,
        // null on a fresh fragment, and the adapter is built with those.
        if (bundle != null && bundle.containsKey("key_bundle_cpnumber") && bundle.containsKey("key_bundle_rid")) {
            rid = bundle.getString("key_bundle_rid", "");
            cpNumber = bundle.getString("key_bundle_cpnumber", "");
        }
    }

    public final void initRecyclerView(){
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_album_detail_programme);
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AudioListAdapter(getActivity(), R.layout.item_album_detail_programme, cpNumber, rid);
        recyclerView.setAdapter(adapter);
        adapter.setItems(dataList);
    }

    /**
     * Only replaces the field, so it matters only before onCreateView: the adapter receives the
     * list once, in initRecyclerView.
     */
    public void setDataList(List<ResourceInfo.Item> dataList) {
        this.dataList = dataList;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_album_detail_programme, container, false);
        if(dataList == null){
            dataList = new ArrayList<ResourceInfo.Item>();
        }
        // The layout is inflated first because initRecyclerView finds the list inside rootView.
        // Arguments are read next because the adapter takes cpNumber and rid in its constructor.
        readArguments();
        initRecyclerView();
        return rootView;
    }
}
