package org.calderel.teleri.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.login.vinadapter.ListViewMaxHeight;
import org.calderel.teleri.login.vinadapter.VinAdapter;
import org.calderel.teleri.ui.widget.BaseDialog;

/**
 * Dialog that lists VINs to choose from. The current choice is held in vinInfoBean.
 */
public class VinSelectDialog extends BaseDialog {
    public Context context;
    public ListViewMaxHeight lv_signature;
    public Button btn_cancel;
    public Button btn_confim;
    public VinAdapter vinAdapter;
    /**
     * Starts empty. initView passes this list object to VinAdapter, so the adapter shows whatever
     * it holds.
     */
    public List<VinInfoBean> vinInfoBeans = new ArrayList<>();
    public VinInfoBean vinInfoBean;

    // The native method bodies of this class live in the bundled native library.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinSelectDialog.class);
    }

    /**
     * Accessors let nested listeners read and set the chosen VIN. The setter returns the value it
     * stored.
     */
    public static VinInfoBean access$000(VinSelectDialog dialog) {
        return dialog.vinInfoBean;
    }

    public static VinInfoBean access$002(VinSelectDialog dialog, VinInfoBean vinInfoBean) {
        dialog.vinInfoBean = vinInfoBean;
        return vinInfoBean;
    }

    public VinSelectDialog(Context context, List<VinInfoBean> vinList) {
        super(context);
        this.context = context;
        // Called after context is stored, so the handler can rely on it.
        vinListHandler(vinList);
    }

    @Override
    public native void initData();

    @Override
    public void initView() {
        setContentView(R.layout.vin_select_layout);
        // The cast requires vin_list in vin_select_layout to be a ListViewMaxHeight.
        lv_signature = (ListViewMaxHeight) findViewById(R.id.vin_list);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confim = (Button) findViewById(R.id.btn_confim);
        // Item selection in the adapter is routed to next(childPos, vinInfoBean).
        vinAdapter = new VinAdapter(vinInfoBeans, context, this::next);
        lv_signature.setAdapter(vinAdapter);
    }


    public static native VinSelectDialog showVinListDialog(Activity activity, List<VinInfoBean> vinInfoBeans);

    @Override
    public native void registerClickListener();

    @Override
    public native void handleClick(View view);


    public native void vinListHandler(List<VinInfoBean> vinList);

    public final native void next(int childPos, VinInfoBean vinInfoBean);
}
