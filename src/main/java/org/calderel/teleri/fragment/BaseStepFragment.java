/*
 * Step page of the vehicle-inspection flow that shows its step's name as centred text; the step
 * comes from the state argument set by withState.
 */
package org.calderel.teleri.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.calderel.teleri.R;

/**
 * 验车（年检）流程的一步：显示这一步的名字（上传照片、确认、审核中、办理中、已完成）
 */
public class BaseStepFragment extends Fragment {
    static final String STATE = "state";

    static BaseStepFragment withState(BaseStepFragment fragment, int state) {
        Bundle args = new Bundle();
        args.putInt(STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    protected String stepName() {
        String[] names = getResources().getStringArray(R.array.inspection_steps);
        int state = getArguments() == null ? 2 : getArguments().getInt(STATE, 2);
        // Names start at state 2, so state 4 picks index 2; states below 2 clamp to the first name
        // and larger ones to the last, and a missing argument counts as 2.
        return names[Math.max(0, Math.min(names.length - 1, state - 2))];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(stepName());
        return view;
    }
}
