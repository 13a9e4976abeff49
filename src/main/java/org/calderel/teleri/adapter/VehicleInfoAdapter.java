/*
 * Lists bound vehicles, each row a vertical LinearLayout built in code with the model name above
 * the VIN. All views come from the constructor's context, and a null list is treated as empty.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.calderel.teleri.bean.BoundVinBean;

/**
 * 年检界面待补全信息的车辆：每行车型和车架号
 */
public class VehicleInfoAdapter extends BaseAdapter {
    private final ArrayList<BoundVinBean.BoundVinData.BoundVinList> cars;
    private final Context context;

    public VehicleInfoAdapter(ArrayList<BoundVinBean.BoundVinData.BoundVinList> cars, Context context) {
        // Replacing null with an empty list keeps getCount, getItem and getView from dereferencing
        // a null list.
        this.cars = cars == null ? new ArrayList<BoundVinBean.BoundVinData.BoundVinList>() : cars;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoundVinBean.BoundVinData.BoundVinList car = cars.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView model = new TextView(context);
        // A null model name or VIN goes straight to setText, which TextView shows as empty text.
        model.setText(car.model_name);
        row.addView(model);
        TextView vin = new TextView(context);
        vin.setText(car.vin);
        row.addView(vin);
        return row;
    }
}
