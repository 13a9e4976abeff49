/*
 * Shows a trip's fee breakdown: the total from the "total" extra and one row per OrderFeeItem from
 * the serializable "incomes" extra. Rows are built by a data-bound ArrayAdapter that marks "AWARD"
 * items with a plus sign and their own color.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityIncomeDetailBinding;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxListItemIncomeDetailBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem;

import java.util.List;

public class IncomeDetailActivity extends BaseActivity {

    public ZebraxActivityIncomeDetailBinding binding;
    public IncomeItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_income_detail);
        setTitle("车费详情");
        binding = (ZebraxActivityIncomeDetailBinding) bindingView;

        List<OrderFeeItem> items = (List) getIntent().getSerializableExtra("incomes");
        // A missing total defaults to 0.0. String.valueOf prints a double with at least one
        // decimal, so 10 shows as "10.0" and 12.5 as "12.5".
        double totalIncome = getIntent().getDoubleExtra("total", 0.0D);
        binding.tvTotalIncome.setText(String.valueOf(totalIncome));
        adapter = new IncomeItemAdapter(this, R.layout.zebrax_list_item_income_detail);
        adapter.addAll(items);
        binding.incomeDetailList.setAdapter(adapter);

        showContentView();
    }

    class IncomeItemAdapter extends ArrayAdapter<OrderFeeItem> {
        public int resource;

        public IncomeItemAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ZebraxListItemIncomeDetailBinding listBinding;

            // A new row is inflated with data binding only when no recycled view is given. For a
            // recycled view, the existing binding is found with findBinding instead of inflating
            // again.
            if (convertView == null) {
                listBinding = DataBindingUtil.inflate(LayoutInflater.from(IncomeDetailActivity.this), resource, parent, false);
                view = listBinding.getRoot();
            } else {
                view = convertView;
                listBinding = DataBindingUtil.findBinding(convertView);
            }

            OrderFeeItem item = getItem(position);
            if (item != null) {
                // Binds the item to the row layout's item variable.
                listBinding.setVariable(BR.item, item);
                // Both branches set the prefix and all colors, so a recycled row never keeps an
                // award's styling. Key "AWARD" gets "+¥" and any other key gets "¥".
                if(item.getKey().equals("AWARD")) {
                    listBinding.tvRmb.setText("+¥");
                    listBinding.tvRmb.setTextColor(0xFFFF5E5E);
                    listBinding.tvValue.setTextColor(0xFFFF5E5E);
                } else {
                    listBinding.tvRmb.setText("¥");
                    listBinding.tvRmb.setTextColor(0xFF8099B1);
                    listBinding.tvValue.setTextColor(0xFF8099B1);
                }
            }

            return view;
        }
    }
}
