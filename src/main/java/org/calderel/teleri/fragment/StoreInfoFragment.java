/*
 * Renders one store card on a white vertical layout built in code: the store name, the address
 * and, when known, the distance. The dealer and the user's current coordinates travel in the
 * fragment arguments and are copied into fields in onCreateView. A tap on the card reads those
 * fields to open StoreDetailActivity with the store's position, the user's position and poi_id.
 */
package org.calderel.teleri.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.StoreDetailActivity;
import org.calderel.teleri.bean.StoreReservationBean;

/**
 * 地图上门店卡片的一页：门店名、地址、距离；点卡片进门店详情
 */
public class StoreInfoFragment extends Fragment {
    /**
     * These three fields are filled only from the arguments in onCreateView, so they stay null
     * before the first view is built.
     */
    private StoreReservationBean.SimpleDealerInfoDto dealer;
    private String currentLat;
    private String currentLng;

    public StoreInfoFragment() {
    }

    public StoreInfoFragment(StoreReservationBean.SimpleDealerInfoDto dealer, String currentLat, String currentLng) {
        // kept in the arguments, which the system hands back when it rebuilds the page with the empty constructor
        Bundle args = new Bundle();
        args.putParcelable("dealer", dealer);
        args.putString("currentLat", currentLat);
        args.putString("currentLng", currentLng);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read on every view creation, so a page the system rebuilds gets the
        // same dealer back. With no arguments, the fields keep whatever they already held.
        if (getArguments() != null) {
            dealer = getArguments().getParcelable("dealer");
            currentLat = getArguments().getString("currentLat");
            currentLng = getArguments().getString("currentLng");
        }
        LinearLayout card = new LinearLayout(inflater.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xffffffff);
        // Without a dealer the card stays blank and gets no click listener, so tapping it does
        // nothing.
        if (dealer == null) return card;
        TextView name = new TextView(inflater.getContext());
        name.setTextSize(16);
        name.setTextColor(0xff333333);
        name.setText(dealer.asc_name);
        card.addView(name);
        TextView address = new TextView(inflater.getContext());
        address.setTextColor(0xff666666);
        address.setText(dealer.company_address);
        card.addView(address);
        if (dealer.distance != null) {
            TextView distance = new TextView(inflater.getContext());
            distance.setTextColor(0xff666666);
            // The unit string follows the value directly, so a distance of 3.2 shows as 3.2
            // followed by the km_cn text. The whole row is skipped when distance is null.
            distance.setText(dealer.distance + getString(R.string.km_cn));
            card.addView(distance);
        }
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read from the fields at tap time, not when the listener is
                // created.
                Intent intent = new Intent(v.getContext(), StoreDetailActivity.class);
                intent.putExtra("lat", dealer.lat);
                intent.putExtra("lng", dealer.lng);
                intent.putExtra("currentLat", currentLat);
                intent.putExtra("currentLng", currentLng);
                intent.putExtra("poi_id", dealer.poi_id);
                startActivity(intent);
            }
        });
        return card;
    }
}
