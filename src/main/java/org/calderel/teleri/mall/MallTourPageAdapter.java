/*
 * Shows four vertical pages, one per tour position code. Each page lists the ads from its
 * AdsListBean as inflated tourist_item_view rows with image, title, detail and price, and tapping
 * a row opens its landing page in a web activity. The four LinearLayouts are built once in the
 * constructor and reused: instantiateItem clears and refills a page's layout and detaches it from
 * any old parent before adding it to the container.
 */
package org.calderel.teleri.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.AdsListBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.mall.mallview.MallImageView;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.utils.IntentUtil;

public class MallTourPageAdapter extends PagerAdapter {

    public Map<String, AdsListBean> mDatas;
    /**
     * One reusable layout per page; the index matches advPositionCode and the fixed count of 4.
     */
    public List<LinearLayout> mViews = new ArrayList<>();

    public MallTourPageAdapter(Map<String, AdsListBean> dataList, Context context) {
        // The map is held by reference, so entries put into it later appear when a page is next
        // instantiated.
        this.mDatas = dataList;
        for (int i = 0; i < 4; i++) {
            LinearLayout childView = new LinearLayout(context);
            childView.setOrientation(LinearLayout.VERTICAL);
            mViews.add(childView);
        }
    }

    public String[] advPositionCode = {"M00P21", "M00P22", "M00P23", "M00P24"};

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        // Expects the map to hold an entry with a non-null list for this page's code.
        List<AdsBean> dataBeans = mDatas.get(advPositionCode[i]).getLists();
        final LinearLayout childView = mViews.get(i);
        // Clears rows from an earlier instantiation so reused layouts don't accumulate duplicates.
        childView.removeAllViews();
        for (int j = 0; j < dataBeans.size(); j++) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10dp gap below each row, converted to pixels.
            params.bottomMargin = UIUtils.dip2px(10);

            final View view = View.inflate(container.getContext(), R.layout.tourist_item_view, null);
            view.setLayoutParams(params);
            addChildView(j, i, view, dataBeans.get(j));
            childView.addView(view);
        }
        // Android's addView throws if the child still has a parent, so a reused layout is detached
        // first.
        final ViewGroup viewGroup = (ViewGroup) childView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(childView);
        }
        container.addView(childView);
        return childView;
    }

    public final void addChildView(int childIndex, int splitIndex, final View childView, final AdsBean dataBean) {
        MallImageView imageView = childView.findViewById(R.id.iv_tourism_product_image);
        TextView price = childView.findViewById(R.id.tv_price);
        TextView location = childView.findViewById(R.id.tv_location);
        TextView detail = childView.findViewById(R.id.tv_hotel_or_spot_heard);
        ImageLoad.loadImage(dataBean.getImgLink(), imageView);

        location.setText(dataBean.getContentTitle());
        detail.setText(dataBean.getContentDetail());
        JSONObject extendObject = JSON.parseObject(dataBean.getExtendValue());
        // The price comes from the "price" field of the ad's extendValue JSON with a suffix
        // appended, e.g. {"price":"99"} gives "99元".
        price.setText(extendObject.getString("price") + "元");

        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepToWebActicity(childView.getContext(), dataBean.getLandingPage(), dataBean.getContentTitle());
            }
        });

    }

    public final void stepToWebActicity(Context context, String scheme, String title) {
        // Both landing page and title are required; otherwise the tap does nothing.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(title)){
            return;
        }
        LoggerUtils.e("MallTourPageAdapter", scheme);

        IntentUtil.startWebActivityWithTitle(context, scheme, title);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page; its layout stays in mViews for the next instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's LinearLayout is itself the key object returned by instantiateItem.
        return view == object;
    }

}
