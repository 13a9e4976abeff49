/*
 * Placeholder balance page: it returns a centred TextView holding the page name, created from the
 * inflater's context without a layout file, and ignores the container and saved state.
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
 * 旧版斑马币页里的“余额”页，显示页名
 */
public class BalanceFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.balance_fragment);
        return view;
    }
}
