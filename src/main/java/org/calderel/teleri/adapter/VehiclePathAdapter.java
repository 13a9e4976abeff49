/*
 * Shows a list of PathPlanBean steps in a RecyclerView. Each row inflates item_find_vehicle_path,
 * shows the bean's action and instruction, and hides its line view on the last row only.
 */
package org.calderel.teleri.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.PathPlanBean;
import org.calderel.teleri.ui.styleable.BanmaGradientButton;
import org.calderel.teleri.ui.styleable.BanmaTextView;

public class VehiclePathAdapter extends RecyclerView.Adapter {

    /**
     * The constructor stores this list by reference, and every count and bind reads it directly.
     */
    public List<PathPlanBean> data;

    public VehiclePathAdapter(List<PathPlanBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindVehiclePathHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_vehicle_path,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FindVehiclePathHolder itemHolder = (FindVehiclePathHolder)holder;
        PathPlanBean bean = data.get(position);
        itemHolder.tv_orientation.setText(bean.action);
        itemHolder.tv_details.setText(bean.instruction);
        // Both branches are needed because holders are recycled. A holder that last showed the
        // final row would otherwise keep its line hidden. With 3 items, only position 2 hides it.
        if (position == data.size() -1){
            itemHolder.line.setVisibility(View.GONE);
        }else {
            itemHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Finds the three views once, when the holder is created, so binding does no lookups.
     */
    class FindVehiclePathHolder extends RecyclerView.ViewHolder {

        public BanmaTextView tv_orientation;
        public BanmaTextView tv_details;
        public BanmaGradientButton line;

        public FindVehiclePathHolder(View itemView) {
            super(itemView);
            tv_orientation  = (BanmaTextView) itemView.findViewById(R.id.tv_orientation);
            tv_details = (BanmaTextView) itemView.findViewById(R.id.tv_details);
            line = (BanmaGradientButton) itemView.findViewById(R.id.line);

        }
    }
}
