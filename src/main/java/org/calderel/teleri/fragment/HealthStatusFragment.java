/*
 * Vehicle-health placeholder page: a TextView created from the inflater's context shows the page
 * name centred, no layout is inflated, and the container and saved state are not read.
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
 * 旧版“爱车保养”页里的车辆健康状况页，显示页名
 */
public class HealthStatusFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.health_status_fragment);
        return view;
    }
}
