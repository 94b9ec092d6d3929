/*
 * Location picker that lists nearby places and returns the tapped one to the caller. Once a
 * location-permission callback (request code 4006) runs, the view and the search are set up. A
 * one-shot high-accuracy AMap fix sets the query centre, and paged POI searches then append
 * results to locations, which starts with a "do not show location" entry. The adapter shows one
 * row per entry plus a footer whose type follows the shared flags permissionDenied and
 * noMoreResults. Binding the searching footer calls startSearch, which fetches the next page. A
 * tap sets result -1 with the chosen LocationInfo and finishes.
 */
package com.wellatro.news.ugcvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.oppo.news.R;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextHolder4;
import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.PermissionHelper;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtil2;

public class ChooseLocationActivity extends HipuBaseAppCompatActivity
{
    /**
     * Reads the activity's locations list and flags directly and keeps no data of its own, so
     * every change must be followed by notifyDataSetChanged.
     */
    public class LocationAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>
    {

        /**
         * One extra slot holds the footer; with only the no-location entry loaded, the count is 2.
         */
        public int getItemCount()
        {
            return locations.size() + 1;
        }

        /**
         * Footer precedence: a permission failure (2) beats the end of results (3), and otherwise
         * the footer is the searching row (1). Example: with 3 entries, positions 0 to 2 are type
         * 0 and position 3 is the footer.
         */
        public int getItemViewType(int i)
        {
            if (i == locations.size())
            {
                if (permissionDenied)
                {
                    return 2;
                }
                if (noMoreResults)
                {
                    return 3;
                }
                return 1;
            } else
            {
                return 0;
            }
        }

        public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int i)
        {
            if (viewHolder instanceof LocationViewHolder)
            {
                final LocationViewHolder locationViewHolder = (LocationViewHolder)viewHolder;
                LocationInfo locationInfo = (LocationInfo)locations.get(i);
                // An empty id marks the no-location entry, which is shown in blue; real POIs carry
                // their POI id and are shown in black.
                if (TextUtils.isEmpty(locationInfo.getId()))
                {
                    locationViewHolder.titleText.setTextColor(ContextCompat.getColor(ChooseLocationActivity.this, R.color.blue_3e609e));
                } else
                {
                    locationViewHolder.titleText.setTextColor(ContextCompat.getColor(ChooseLocationActivity.this, R.color.black_222222));
                }
                locationViewHolder.titleText.setText(locationInfo.getLocationName());
                if (TextUtils.isEmpty(locationInfo.getAddress()))
                {
                    locationViewHolder.snippetText.setVisibility(View.GONE);
                } else
                {
                    locationViewHolder.snippetText.setText(locationInfo.getAddress());
                    locationViewHolder.snippetText.setVisibility(View.VISIBLE);
                }
                // onCreate turns a missing selected id into "", so with no incoming id the
                // no-location row shows the check mark.
                if (TextUtils.equals(selectedLocationId, locationInfo.getId()))
                {
                    locationViewHolder.checkedImage.setVisibility(View.VISIBLE);
                } else
                {
                    locationViewHolder.checkedImage.setVisibility(View.GONE);
                }
                locationViewHolder.itemView.setOnClickListener(new android.view.View.OnClickListener() {

                    public void onClick(View view)
                    {
                        // The position is read at click time rather than captured at bind, so it
                        // stays correct after the list changes. A value of -1 means the holder is
                        // no longer bound, and the click is dropped.
                        int adapterPosition = locationViewHolder.getAdapterPosition();
                        if (adapterPosition != -1)
                        {
                            Intent intent = new Intent();
                            // The caller receives the chosen entry under EXTRA_LOCATION_INFO; the
                            // cast requires LocationInfo to be Parcelable.
                            intent.putExtra("locationInfo", (Parcelable)locations.get(adapterPosition));
                            setResult(-1, intent);
                            finish();
                        }
                    }
                });
                return;
            }
            // Binding the searching footer drives paging: each time it is bound, the next page is
            // requested. startSearch drops the call while a request is still running.
            if (getItemViewType(i) == 1)
            {
                startSearch();
                return;
            }
            if (getItemViewType(i) == 2)
            {
                TextView itemView = (TextView)viewHolder.itemView;
                // With locationPending set, a tap opens the system settings; otherwise a tap
                // retries through loadLocations.
                if (locationPending)
                {
                    itemView.setText(getString(R.string.locate_failed_please_open_permission));
                    itemView.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View view)
                        {
                            PermissionHelper.openManufacturerSettings();
                        }
                    });
                    return;
                } else
                {
                    itemView.setText(getString(R.string.locate_failed_please_click_to_retry));
                    itemView.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View view)
                        {
                            loadLocations();
                        }
                    });
                    return;
                }
            } else
            {
                return;
            }
        }

        /**
         * Type 0 inflates a location row. Every other type gets a centred gray text row: its text
         * is fixed here for types 1 and 3, and is set at bind time for type 2.
         */
        public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            if (i == 0)
            {
                return new LocationViewHolder(LayoutInflater.from(ChooseLocationActivity.this).inflate(R.layout.item_location, viewGroup, false));
            }
            TextView textView = new TextView(ChooseLocationActivity.this);
            // -1 and -2 are the MATCH_PARENT width and the WRAP_CONTENT height.
            textView.setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(-1, -2));
            textView.setPadding(0, ScreenUtil.dpToPx(19F), 0, ScreenUtil.dpToPx(19F));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(ChooseLocationActivity.this, R.color.gray_bbbbbb));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
            if (i == 1)
            {
                textView.setText(getString(R.string.searching_locations_nearby));
            } else
            if (i == 3)
            {
                textView.setText(getString(R.string.load_finished));
            }
            return new EmptyViewHolder(textView);
        }

        public LocationAdapter()
        {
        }

    }

    /**
     * Holds the title, address snippet and check-mark views of one item_location row.
     */
    public static class LocationViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
    {

        public ImageView checkedImage;
        public TextView snippetText;
        public TextView titleText;

        public LocationViewHolder(View view)
        {
            super(view);
            titleText = (TextView)view.findViewById(R.id.item_location_title_text_view);
            snippetText = (TextView)view.findViewById(R.id.item_location_snippet_text_view);
            checkedImage = (ImageView)view.findViewById(R.id.item_location_checked_image_view);
        }
    }

    /**
     * Wraps the footer TextView; it needs no fields because the footer is reached through
     * itemView.
     */
    public static class EmptyViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
    {

        public EmptyViewHolder(View view)
        {
            super(view);
        }
    }


    public static final String EXTRA_LOCATION_ID = "locationId";
    public static final String EXTRA_LOCATION_INFO = "locationInfo";
    /**
     * Null until the first successful fix; startSearch uses it to choose between locating and
     * searching.
     */
    public LatLonPoint currentPoint;
    public AMapLocationClient locationClient;
    /**
     * When true, the failure footer opens settings instead of retrying, and onResume reloads after
     * the activity returns from a stop.
     */
    public boolean locationPending;
    /**
     * Shared by the adapter and both search listeners; index 0 holds noLocationInfo once
     * initLocationSearch has run.
     */
    public final List<LocationInfo> locations = new ArrayList<>();
    public boolean noMoreResults;
    /**
     * The empty id and zero coordinates mark the "no location" choice; the adapter colours and
     * checks rows by that empty id.
     */
    public final LocationInfo noLocationInfo = new LocationInfo("", 0.0D, 0.0D, "", ResourceUtil.getString(R.string.do_not_show_location), "");
    /**
     * The next POI page to request; it starts at 1 and advances only when a page returns results.
     */
    public int pageNum;
    public boolean permissionDenied;
    public PoiSearch.Query poiQuery;
    public PoiSearch poiSearch;
    public RecyclerView recyclerView;
    /**
     * Guards against overlapping requests: startSearch sets it, and the listener callbacks clear
     * it.
     */
    public boolean searching;
    public String selectedLocationId;
    /**
     * Set in onStop and cleared in onResume when a reload runs.
     */
    public boolean stopped;

    public ChooseLocationActivity()
    {
        searching = false;
        pageNum = 1;
    }

    /**
     * Must run only once and after initView, because it appends noLocationInfo and its listeners
     * call notifyDataSetChanged on the recycler view's adapter.
     */
    public final void initLocationSearch()
    {
        locations.add(noLocationInfo);
        // An empty keyword with a category filter, sorted by distance from the point the location
        // listener sets later.
        poiQuery = new PoiSearch.Query("", "\u9910\u996E\u670D\u52A1|\u5546\u52A1\u4F4F\u5B85|\u751F\u6D3B\u670D\u52A1");
        poiQuery.setDistanceSort(true);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            public void onPoiItemSearched(PoiItem poiItem, int i)
            {
                // The single-item callback plays no part in paging; it only clears the guard and
                // toasts the status code.
                searching = false;
                ToastUtil2.showToast(ChooseLocationActivity.this, (new StringBuilder()).append("").append(i).toString());
            }

            public void onPoiSearched(PoiResult poiResult, int i)
            {
                // Only code 1000 counts as success; any other code is shown through the
                // permission-failure footer.
                if (i == 1000)
                {
                    List pois = poiResult.getPois();
                    // A null or empty page ends paging by setting noMoreResults, which switches
                    // the footer to type 3. Example: page 1 returns 20 items, so locations grows
                    // from 1 to 21 entries and pageNum becomes 2.
                    if (pois != null && !pois.isEmpty())
                    {
                        for (int j = 0; j < pois.size(); j++)
                        {
                            PoiItem poiItem = (PoiItem)pois.get(j);
                            locations.add(new LocationInfo(poiItem.getPoiId(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getSnippet()));
                        }
                        pageNum = pageNum + 1;
                    } else
                    {
                        noMoreResults = true;
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else
                {
                    permissionDenied = true;
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Cleared at the end so that the next bind of the footer can start the following
                // page.
                searching = false;
            }
        });
        locationClient = new AMapLocationClient(ContextHolder4.getCurrentContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix is requested; later pages reuse currentPoint instead of locating again.
        option.setOnceLocation(true);
        locationClient.setLocationListener(new AMapLocationListener() {

            public void onLocationChanged(AMapLocation location)
            {
                // A null location or a non-zero error code is handled like a permission failure.
                if (location != null && location.getErrorCode() == 0)
                {
                    currentPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    poiQuery.setLocation(currentPoint);
                    // searching is cleared before startSearch because it was set when locating
                    // began, and startSearch would otherwise return without searching.
                    searching = false;
                    startSearch();
                } else
                {
                    searching = false;
                    permissionDenied = true;
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        locationClient.setLocationOption(option);
    }

    public final void initView()
    {
        recyclerView = (RecyclerView)findViewById(R.id.choose_location_recycler_view);
        recyclerView.setAdapter(new LocationAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void loadLocations()
    {
    }

    public final void startSearch()
    {
        // Re-entry guard: calls made while a location or POI request is outstanding are dropped.
        if (searching)
        {
            return;
        }
        searching = true;
        // The first call only locates; once currentPoint is known, each call asks for page pageNum
        // asynchronously and the listener appends the results.
        if (currentPoint == null)
        {
            locationClient.startLocation();
            return;
        } else
        {
            poiQuery.setPageNum(pageNum);
            poiSearch.searchPOIAsyn();
            return;
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_location);
        setToolbarTitleText(getString(R.string.my_location));
        getToolbar().setNavigationOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        // A missing or empty id becomes "", which TextUtils.equals matches against the no-location
        // entry's empty id.
        selectedLocationId = getIntent().getStringExtra("locationId");
        if (TextUtils.isEmpty(selectedLocationId))
        {
            selectedLocationId = "";
        }
        loadLocations();
    }

    public void onDestroy()
    {
        super.onDestroy();
        // locationClient stays null if no permission callback has run, hence the check.
        if (locationClient != null)
        {
            locationClient.onDestroy();
        }
    }

    /**
     * A failure still builds the list so the failure footer can appear; setting locationPending to
     * false makes that footer retry instead of opening settings.
     */
    @PermissionDenied(requestCode = 4006)
    public void onRequestLocationPermissionFail()
    {
        permissionDenied = true;
        locationPending = false;
        // A null recyclerView means this is the first callback, so the view and search are set up;
        // later callbacks only refresh the footer.
        if (recyclerView == null)
        {
            initView();
            initLocationSearch();
            return;
        } else
        {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
    }

    @OnRequestResult(requestCode = 4006)
    public void onRequestLocationPermissionSuccess()
    {
        // Clears the failure flag so the footer returns to the searching row, whose bind starts
        // the location lookup.
        permissionDenied = false;
        locationPending = false;
        if (recyclerView == null)
        {
            initView();
            initLocationSearch();
            return;
        } else
        {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
    }

    public void onResume()
    {
        super.onResume();
        // Reloads only when the activity comes back from a stop while a location request is still
        // pending.
        if (stopped && locationPending)
        {
            stopped = false;
            loadLocations();
        }
    }

    public void onStop()
    {
        super.onStop();
        stopped = true;
    }
}
