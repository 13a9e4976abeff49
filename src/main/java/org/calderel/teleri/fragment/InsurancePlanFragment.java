/*
 * Insurance-plan placeholder page: its whole view is one TextView, made from the inflater's
 * context, that shows the page name centred; no layout, container or saved state is used.
 */
package org.calderel.teleri.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.calderel.teleri.R;

/**
 * 旧版“申请投保方案”页里的方案页，显示页名
 */
public class InsurancePlanFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.insurance_plan_fragment);
        return view;
    }
}
