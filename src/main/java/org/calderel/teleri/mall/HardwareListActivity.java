/*
 * Shows a grid of hardware products read from a locally stored ad list, with no network request.
 * onCreate hands its body, onCreate_aroundBody0, to RestoreAspect through a closure. That body
 * sets the layout, turns each AdsBean into a row map and binds the rows to ListAdapter.
 * Pull-to-refresh and load-more only end their gestures, and tapping a row opens its landing page
 * in a web activity.
 */
package org.calderel.teleri.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.activity.NoNetworkActivity;
import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.CornerTransformation;
import org.calderel.teleri.ui.utils.glide.CornerType;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.utils.IntentUtil;

import ultra.ptr.footer.PtrBottomFooter;
import ultra.ptr.listener.OnLoadMoreListener;
import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrSimpleView2;

public class HardwareListActivity extends SimpleBaseActivity {

    /**
     * Static join point for onCreate, built once in ajc$preClinit and used to make each call's
     * join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public PtrSimpleView2 mPtrSimpleView2;
    public GridView hwListView;
    /**
     * Row maps with the keys image, price, description and externPage, filled by handlerData and
     * shared with the adapter.
     */
    public List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

    static {
        // Runs at class load, so ajc$tjp_0 is set before any onCreate.
        ajc$preClinit();
    }

    // join point of onCreate, used by the debug log and restore aspects
    public static void ajc$preClinit() {
        Factory factory = new Factory("HardwareListActivity.java", HardwareListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.mall.HardwareListActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 85);
    }

    public static final void onCreate_aroundBody0(HardwareListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // The static body cannot call super directly, so it goes through super$onCreate.
        activity.super$onCreate(savedInstanceState);

        // Without a network, the no-network screen is opened with the title and this class, and
        // this activity is finished.
        if (!NetUtil.isNetWorkConnected()) {
            Intent intent = new Intent(activity, NoNetworkActivity.class);
            intent.putExtra("title", activity.getResources().getString(R.string.smart_hardware));
            intent.putExtra("clazz", HardwareListActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
        activity.setContentView(R.layout.activity_hardware_list);
        activity.setTitle(R.string.smart_hardware);
        activity.mPtrSimpleView2 = (PtrSimpleView2) activity.findViewById(R.id.ptrSimpleView2);
        activity.hwListView = (GridView) activity.findViewById(R.id.hwList);
        activity.initView();
        // The ad list is read from local storage under a key made of this id and the user's VIN.
        List<AdsBean> list = Json.fromList(SPUtils.getString("M00P14" + MallPresenter.getUserVin(), "M00P14", ""), AdsBean.class);

        activity.handlerData(list);
        // The adapter is created after handlerData and works over the same list object.
        ListAdapter adapter = activity.new ListAdapter(activity, activity.list);
        activity.hwListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.doCreate(new HardwareListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass through unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Appends one row per bean to this.list, keeping the beans' order.
     */
    public final void handlerData(List<AdsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            AdsBean bean = list.get(i);
            HashMap<String, Object> data = new HashMap<>();
            data.put("image", bean.getImgLink());
            // extendValue is JSON text; a null or empty one shows "元" alone. A missing "price" key
            // shows as "null元".
            JSONObject extend = JSON.parseObject(bean.getExtendValue());
            // Example: extendValue {"price":"199"} gives the text 199元.
            data.put("price", (extend == null ? "" : extend.get("price")) + "元");
            data.put("description", bean.getContentTitle());
            data.put("externPage", bean.getLandingPage());
            this.list.add(data);
        }

    }

    public final void initView() {
        // This activity itself serves as the back button's click listener.
        findViewById(R.id.back).setOnClickListener(this);
        mPtrSimpleView2.setKeepFooterWhenRefresh(false);
        PtrBottomFooter footer = new PtrBottomFooter(this);
        mPtrSimpleView2.setFooterView(footer);
        mPtrSimpleView2.addPtrUIHandler(footer);

        // Both gestures end at once; the rows never change after onCreate.
        mPtrSimpleView2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPtrSimpleView2.onRefreshComplete();
            }
        });

        mPtrSimpleView2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPtrSimpleView2.onRefreshCompleteWithBottom();
            }
        });

    }

    /**
     * Binds the row maps to hardware_item views, keeping the list reference it was given.
     */
    class ListAdapter extends BaseAdapter {

        public LayoutInflater layoutInflater;
        public Context context;
        public List<HashMap<String, Object>> data;

        public ListAdapter(Context context, List<HashMap<String, Object>> data) {
            this.context = context;
            this.data = data;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Each view is inflated once and its child views are cached in a ViewHolder tag;
            // recycled views reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.hardware_item, null);
                holder.productImage = (ImageView) convertView.findViewById(R.id.hardware_img);
                holder.price = (TextView) convertView.findViewById(R.id.hardware_price);
                holder.description = (TextView) convertView.findViewById(R.id.hardware_detail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.price.setText((String) data.get(position).get("price"));
            holder.description.setText((String) data.get(position).get("description"));

            // The placeholder drawable's intrinsic width and height, passed through dip2px, become
            // the load size.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.mall_pic_yingjian);

            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // imgUrl holds the row's landing page, not its image.
            final String imgUrl = (String) data.get(position).get("externPage");
            final String pageTitle = (String) data.get(position).get("description");
            ImageLoadOptions options = ImageLoadOptions.create();
            options.override(UIUtils.dip2px(w), UIUtils.dip2px(h));
            options.placeholder(R.drawable.mall_pic_yingjian);
            options.error(R.drawable.mall_pic_yingjian);
            // Only the top corners are rounded, with a radius of dip2px(24).
            options.transform(new CornerTransformation(UIUtils.dip2px(24.0F), CornerType.TOP));
            ImageLoad.loadImageWithOptoins((String) data.get(position).get("image"), holder.productImage, options);

            // A new listener is set on each bind, so a recycled view opens the current row's page.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadExternelPage(imgUrl, pageTitle);
                }
            });
            return convertView;
        }

        public final class ViewHolder {
            public ImageView productImage;
            public TextView price;
            public TextView description;
        }
    }

    public final void loadExternelPage(String externPage, String title) {
        LogUtils.w("load external url = " + externPage);
        // An empty landing page does nothing after logging.
        if (externPage.isEmpty()) return;
        IntentUtil.startWebActivityWithTitle(this, externPage, title);
    }

    // rethrows any throwable from the aspect chain without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets onCreate_aroundBody0 reach the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
