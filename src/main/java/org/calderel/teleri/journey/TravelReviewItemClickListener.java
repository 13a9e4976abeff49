/*
 * Opens TravelReviewDetailActivity for a tapped row and ignores taps that AppUtils reports as a
 * fast double click.
 */
package org.calderel.teleri.journey;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.utils.AppUtils;

class TravelReviewItemClickListener implements OnItemClickListener {

    private final TravelReviewFragment fragment;

    TravelReviewItemClickListener(TravelReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), TravelReviewDetailActivity.class);
        // The adapter position indexes mData directly, so rows must map one-to-one to list
        // entries.
        intent.putExtra("travel_data", (Serializable) fragment.mData.get(position));
        fragment.startActivity(intent);
    }

}
