/*
 * Placeholder page that shows only the my-car-key page name as centred text built from the
 * inflater's context. It also declares KeyDataCallback, which a host implements to receive a list
 * of phone numbers with a car count and to be told whether the page needs a refresh.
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

import java.util.ArrayList;

/**
 * 旧版界面里的“我的车钥匙”页，显示页名
 */
public class MyCarKeyFragment extends Fragment {

    /** 宿主界面实现：收到授权手机号列表、需要刷新页面 */
    public interface KeyDataCallback {
        void onPhoneListLoaded(ArrayList<String> list, int carCount);

        void setNeedRefresh(boolean arg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.my_car_key_fragment);
        return view;
    }
}
