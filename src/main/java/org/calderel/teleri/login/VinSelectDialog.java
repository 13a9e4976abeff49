/*
 * Dialog that lists the user's cars grouped by model, lets the user pick one, and then switches to
 * it. The constructor flattens the given list into vinInfoBeans with a title row per model and
 * preselects the first car. initView binds that same list to VinAdapter with next as the row
 * callback, and next keeps vinInfoBean and the adapter's states on a single chosen row. Confirm
 * runs the auth-code check first for relation "2" cars, then VinRequestHelper.selectCar.
 */
package org.calderel.teleri.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.login.vinadapter.ListViewMaxHeight;
import org.calderel.teleri.login.vinadapter.VinAdapter;
import org.calderel.teleri.oemregister.OemRegistHelper;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.utils.VinRequestHelper;
import org.calderel.teleri.ui.widget.BaseDialog;

public class VinSelectDialog extends BaseDialog {
    public Context context;
    public ListViewMaxHeight lv_signature;
    public Button btn_cancel;
    public Button btn_confim;
    public VinAdapter vinAdapter;
    /**
     * The flattened title rows and car rows; the adapter holds this same list object.
     */
    public List<VinInfoBean> vinInfoBeans = new ArrayList<>();
    /**
     * The chosen car, null only when the given list was empty. VinSelectDialog$1 reads it through
     * access$000.
     */
    public VinInfoBean vinInfoBean;

    // The native method bodies of this class live in the bundled native library.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinSelectDialog.class);
    }

    /**
     * Static bridges: access$000 reads vinInfoBean, and access$002 sets it and returns the value
     * it set.
     */
    public static VinInfoBean access$000(VinSelectDialog dialog) {
        return dialog.vinInfoBean;
    }

    public static VinInfoBean access$002(VinSelectDialog dialog, VinInfoBean vinInfoBean) {
        dialog.vinInfoBean = vinInfoBean;
        return vinInfoBean;
    }

    /**
     * vinList must be non-null. An empty list leaves no rows and no selection.
     */
    public VinSelectDialog(Context context, List<VinInfoBean> vinList) {
        super(context);
        this.context = context;
        vinListHandler(vinList);
    }

    /**
     * Needs vinAdapter, so initView must have run first.
     */
    @Override
    public void initData() {
        vinAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        setContentView(R.layout.vin_select_layout);
        lv_signature = (ListViewMaxHeight) findViewById(R.id.vin_list);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confim = (Button) findViewById(R.id.btn_confim);
        // The adapter gets vinInfoBeans itself, so rebuilding that list and calling
        // notifyDataSetChanged updates what is shown.
        vinAdapter = new VinAdapter(vinInfoBeans, context, this::next);
        lv_signature.setAdapter(vinAdapter);
    }


    /**
     * Builds and shows the dialog, and returns it so the caller can keep or dismiss it.
     */
    public static VinSelectDialog showVinListDialog(Activity activity, List<VinInfoBean> vinInfoBeans) {
        VinSelectDialog dialog = new VinSelectDialog(activity, vinInfoBeans);
        dialog.show();
        return dialog;
    }

    @Override
    public void registerClickListener() {
        btn_cancel.setOnClickListener(this);
        btn_confim.setOnClickListener(this);
    }

    /** 确定：被授权的车先校验授权码，再切到选中的车；车主未完成绑车的车由 selectCar 转去绑车 */
    @Override
    public void handleClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_confim) {
            // Confirming with nothing chosen keeps the dialog open and only shows a toast.
            if (vinInfoBean == null) {
                AppUtils.showToast(context.getString(R.string.vin_dialog_select_car));
                return;
            }
            dismiss();
            // The auth path needs an Activity context. With any other context, even relation "2"
            // cars go straight to selectCar.
            if ("2".equals(vinInfoBean.getRelation()) && context instanceof Activity) {
                OemRegistHelper.authCodeCheckNew((Activity) context, vinInfoBean, "oem_regist_selectauthcode", new VinSelectDialog$1(this));
            } else {
                VinRequestHelper.selectCar(context, vinInfoBean, new VinSelectDialog$2(this));
            }
        }
    }

    /** 按车型分组：每组先一行车型标题（无vin），组内最后一辆车不画分隔线；默认选中第一辆车 */
    public void vinListHandler(List<VinInfoBean> vinList) {
        vinInfoBeans.clear();
        Map<String, List<VinInfoBean>> groups = new LinkedHashMap<>();
        for (VinInfoBean bean : vinList) {
            // A null model name groups under the empty key, so all such cars share one title row.
            String model = bean.getVehicleModelName() == null ? "" : bean.getVehicleModelName();
            List<VinInfoBean> group = groups.get(model);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(model, group);
            }
            group.add((VinInfoBean) bean.clone());
        }
        // Example: cars a (M1), b (M2) and c (M1) give the rows [M1 title, a, c, M2 title, b]. a
        // shows a line, c and b do not, and a is preselected; LinkedHashMap keeps the models in
        // first-seen order.
        for (Map.Entry<String, List<VinInfoBean>> group : groups.entrySet()) {
            VinInfoBean title = new VinInfoBean();
            title.setVehicleModelName(group.getKey());
            vinInfoBeans.add(title);
            for (VinInfoBean bean : group.getValue()) {
                bean.setShowLine(true);
                vinInfoBeans.add(bean);
            }
            // Clears the line on each group's last car, so no separator follows it.
            vinInfoBeans.get(vinInfoBeans.size() - 1).setShowLine(false);
        }
        // Index 1 is the first car, right after the first title row. The size check covers the
        // empty list.
        vinInfoBean = vinInfoBeans.size() > 1 ? vinInfoBeans.get(1) : null;
    }

    /** 选中一行：只有这一行打勾；认证中的授权车辆不可选 */
    public final void next(int childPos, VinInfoBean vinInfoBean) {
        // A tap on a row with bind status -1 returns before any state changes, so the previous
        // choice and its check mark stay.
        if (vinInfoBean.getVehicleBindStatus() == -1) {
            return;
        }
        this.vinInfoBean = vinInfoBean;
        // Clearing first keeps one checked row: tapping row 4 after row 2 leaves states holding
        // only 4.
        vinAdapter.states.clear();
        vinAdapter.states.put(childPos, true);
        vinAdapter.notifyDataSetChanged();
    }
}
