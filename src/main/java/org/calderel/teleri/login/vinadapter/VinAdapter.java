/*
 * Adapter for a vehicle list with two kinds of row. A bean without a vin shows a model-name title.
 * Any other bean shows a vehicle with its name, vin, bind status and a radio button. A tap on the
 * row or on the radio button reaches OnSelectedListener with the position and bean read from the
 * ViewHord stored as the row's tag. Radio state comes from the states map.
 */
package org.calderel.teleri.login.vinadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.util.HashMap;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.ui.utils.UIUtils;

public class VinAdapter extends BaseAdapter {
    /**
     * The caller's list reference is stored as given, not copied.
     */
    public List<VinInfoBean> vinInfoBeans;
    public Context context;
    /**
     * Maps a position to its checked flag; a position with no entry or with false renders
     * unchecked.
     */
    public HashMap<Integer, Boolean> states = new HashMap<>();
    /**
     * Holder of the most recently bound vehicle row; getView resets it to null on each call and
     * leaves it null for title rows.
     */
    public ViewHord viewHord;
    public OnSelectedListener listener;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinAdapter.class);
    }

    public VinAdapter(List<VinInfoBean> vinInfoBeans, Context context, OnSelectedListener listener) {
        this.vinInfoBeans = vinInfoBeans;
        this.context = context;
        // Position 1 starts checked, and every other position starts unchecked until states
        // changes.
        states.put(1, true);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let ListView recycle title and vehicle rows separately, so getView can
        // cast a recycled view's tag to the holder of its own kind.
        return 2;
    }

    /** 0：车型标题行（没有vin），1：车辆行 */
    @Override
    public int getItemViewType(int position) {
        String vin = vinInfoBeans.get(position).getVin();
        // A vin of null or "" gives 0, a title row; any non-empty vin gives 1.
        return vin == null || vin.isEmpty() ? 0 : 1;
    }

    @Override
    public int getCount() {
        return vinInfoBeans == null ? 0 : vinInfoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return vinInfoBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        this.viewHord = null;
        int itemViewType = getItemViewType(position);
        VinInfoBean bean = vinInfoBeans.get(position);
        if (itemViewType != 0) {
            if (convertView == null) {
                this.viewHord = new ViewHord();
                convertView = LayoutInflater.from(context).inflate(R.layout.vin_item_layout, null);
                this.viewHord.car_name = (TextView) convertView.findViewById(R.id.car_name);
                this.viewHord.view_line = convertView.findViewById(R.id.view_line);
                this.viewHord.tv_vin = (TextView) convertView.findViewById(R.id.tv_vin);
                this.viewHord.tv_bind_stataus = (TextView) convertView.findViewById(R.id.tv_bind_stataus);
                this.viewHord.rb_select_vin = (RadioButton) convertView.findViewById(R.id.rb_select_vin);
                this.viewHord.position = position;
                this.viewHord.vinInfoBean = bean;
                this.viewHord.root = convertView;
                convertView.setTag(this.viewHord);
            } else {
                this.viewHord = (ViewHord) convertView.getTag();
                // Position and bean are rewritten on every bind because a recycled row may now
                // show another item, and both click handlers read them from the tag.
                this.viewHord.position = position;
                this.viewHord.vinInfoBean = bean;
                convertView.setTag(this.viewHord);
            }
            // The row's tag carries the current position and bean for the click callback
            this.viewHord.root.setOnClickListener(view -> {
                ViewHord tag = (ViewHord) view.getTag();
                OnSelectedListener selectedListener = this.listener;
                if (selectedListener != null && tag != null) {
                    VinInfoBean vinInfoBean = tag.vinInfoBean;
                    if (vinInfoBean != null) {
                        selectedListener.onSelected(tag.position, vinInfoBean);
                    }
                }
            });
            // INVISIBLE rather than GONE, so the hidden divider still takes up its space.
            if (!bean.isShowLine()) {
                this.viewHord.view_line.setVisibility(View.INVISIBLE);
            } else {
                this.viewHord.view_line.setVisibility(View.VISIBLE);
            }
            // Colors are reset before the status branches because a recycled row may still carry
            // the red or hint colors of its previous item.
            this.viewHord.tv_bind_stataus.setTextColor(UIUtils.getColor(R.color.gray_8F8E94));
            this.viewHord.car_name.setTextColor(UIUtils.getColor(R.color.primary_text));
            this.viewHord.tv_vin.setTextColor(UIUtils.getColor(R.color.gray_8F8E94));
            this.viewHord.car_name.setText(bean.getVehicleMarketName());
            this.viewHord.tv_vin.setText(bean.getVin());
            int vehicleBindStatus = bean.getVehicleBindStatus();
            // Statuses 1, 2 and 3 count as bound. For those, the else-if branches show the
            // complete text, or the green pin prompt when there is no pin code flag. Any other
            // status lands here: -2 shows the failure text in red, -1 shows the in-progress text
            // with all three texts in the hint color, and any other value, such as 0, shows the
            // confirm text.
            if (vehicleBindStatus != 3 && vehicleBindStatus != 1 && vehicleBindStatus != 2) {
                this.viewHord.tv_bind_stataus.setText(UIUtils.getString(R.string.vin_dialog_bind_car_no_complete));
                if (vehicleBindStatus == -2) {
                    this.viewHord.tv_bind_stataus.setText(UIUtils.getString(R.string.bindcar_real_failed));
                    this.viewHord.tv_bind_stataus.setTextColor(UIUtils.getColor(R.color.red_error_text));
                } else if (vehicleBindStatus == -1) {
                    this.viewHord.tv_bind_stataus.setText(UIUtils.getString(R.string.vin_dialog_bind_author_car_real_doing));
                    this.viewHord.tv_bind_stataus.setTextColor(UIUtils.getColor(R.color.edit_hint_color));
                    this.viewHord.car_name.setTextColor(UIUtils.getColor(R.color.edit_hint_color));
                    this.viewHord.tv_vin.setTextColor(UIUtils.getColor(R.color.edit_hint_color));
                } else {
                    this.viewHord.tv_bind_stataus.setText(UIUtils.getString(R.string.bindcar_confirm));
                }
            } else if (bean.isVehiclePinCodeFlag()) {
                this.viewHord.tv_bind_stataus.setText(UIUtils.getString(R.string.vin_dialog_bind_car_complete));
            } else {
                this.viewHord.tv_bind_stataus.setText(UIUtils.getString(R.string.bindcar_pin_set_2));
                this.viewHord.tv_bind_stataus.setTextColor(UIUtils.getColor(R.color.green_primary));
            }
            // A new handler is set on each bind. It finds the row through the button's parents
            // instead of keeping a position, so recycling does not leave it pointing at an old
            // item.
            this.viewHord.rb_select_vin.setOnClickListener(new VinAdapter$1(this));
            // The button is checked only when states maps this position to true; with the map as
            // the constructor leaves it, that is position 1.
            if (states.get(position) != null && states.get(position).booleanValue()) {
                this.viewHord.rb_select_vin.setChecked(true);
            } else {
                this.viewHord.rb_select_vin.setChecked(false);
            }
        } else {
            TitleViewHord hord;
            if (convertView == null) {
                hord = new TitleViewHord();
                convertView = LayoutInflater.from(context).inflate(R.layout.vin_select_title, null);
                hord.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(hord);
            } else {
                hord = (TitleViewHord) convertView.getTag();
            }
            // Title rows are recycled only from type-0 views, so this tag is a TitleViewHord, and
            // the bean's model name fills it.
            hord.tv_title.setText(bean.getVehicleModelName());
        }
        return convertView;
    }

    /**
     * Receives the adapter position and bean of a tapped vehicle row; title rows get no click
     * handler here.
     */
    public interface OnSelectedListener {
        void onSelected(int i, VinInfoBean vinInfoBean);
    }

    public class ViewHord {
        public TextView tv_vin;
        public RadioButton rb_select_vin;
        public View root;
        public TextView car_name;
        public TextView tv_bind_stataus;
        public View view_line;
        /**
         * position and vinInfoBean track the item currently bound, not the item the row was
         * created for.
         */
        public int position;
        public VinInfoBean vinInfoBean;
    }

    public class TitleViewHord {
        public TextView tv_title;
    }
}
