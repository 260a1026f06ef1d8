/*
 * Shows contact names chosen by a set of random indices in a VisitsYouAdapter. A load-more row
 * asks the adapter for more entries and then hides itself. The names come from AppConstants, which
 * also supplies the random indices as strings, and selectByIndices maps each index to a name. As
 * in the other list screen, a stored purchase value of "1" hides the banner ad, and the ad mode is
 * only logged.
 */
package com.selvarex.pro.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.selvarex.pro.AppConstants;
import com.selvarex.pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VisitsYouFragment extends Fragment implements View.OnClickListener
{
    View rootView;
    RecyclerView recyclerView;
    VisitsYouAdapter adapter;
    RelativeLayout loadMoreLayout;
    private static final String TAG="d";
    private Banner adBanner;
    private String purchaseValue;

    public VisitsYouFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.activity_visits_you, container, false);
        setupViews();
        return rootView;
    }
    private void setupViews()
    {
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recycleViewVisitsYou);
        loadMoreLayout=(RelativeLayout)rootView.findViewById(R.id.relativeLayoutLoadMore);
        // The fragment is its own click listener, and onClick filters on the view id.
        loadMoreLayout.setOnClickListener(this);
        LinearLayoutManager llmanager=new LinearLayoutManager(getActivity());
        adapter=new VisitsYouAdapter(getActivity());
        // If reading the names fails, for example on an out-of-range index, the adapter is left
        // empty and the screen still loads.
        try {
            adapter.setItems(loadContactNames());

        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }

        recyclerView.setLayoutManager(llmanager);
        recyclerView.setAdapter(adapter);
        adBanner = (Banner) rootView.findViewById(R.id.adView);

        // Only "1", compared without case, hides the banner; the empty-string default shows it.
        SharedPreferences shPref = getActivity().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        purchaseValue = shPref.getString("purchase_value", "");
        System.out.println("purchase_value>>>" + purchaseValue);
        if (purchaseValue.equalsIgnoreCase("1")) {
            adBanner.setVisibility(View.GONE);
            adBanner.hideBanner();

        } else {

            adBanner.setVisibility(View.VISIBLE);

            if (AppConstants.AD_MODE.equals(AppConstants.AD_MODE_LIVE)) {
                Log.d("GoogleAds", "ThreeFragMode Live");

            } else if (AppConstants.AD_MODE.equals(AppConstants.AD_MODE_TEST)) {
                Log.d("GoogleAds", "ThreeFragMode TEST");

            }
        }
    }


    private List<String> loadContactNames() throws NullPointerException {
        AppConstants constants=new AppConstants(getActivity());
        List<String>list=constants.getWhatsAppContactNames();
        // Requests the random indices from the size of the name list, so the indices are drawn
        // against that size.
        Set<String> indexes=constants.getRandomIndices(list.size());
        return selectByIndices(list,indexes);
    }
    private ArrayList<String>selectByIndices(List<String>names, Set<String> indexes)
    {
        ArrayList<String>list=new ArrayList<>();
        // Each string in the set yields one name, in the set's iteration order.
        for (String i:indexes)
        {
            // An index outside the list throws IndexOutOfBoundsException, which setupViews
            // catches, leaving the adapter empty.
            list.add(names.get(Integer.parseInt(i)));
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // The row is hidden after the first tap, so loadMore runs at most once for each time the
        // view is created.
        if (v.getId()==R.id.relativeLayoutLoadMore)
        {
            adapter.loadMore();
            loadMoreLayout.setVisibility(View.GONE);
        }
    }
}
