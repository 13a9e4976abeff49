/*
 * Shows the signed-in vehicle's VIP cards in a pull-to-refresh list, fifteen cards per page.
 * onCreate hands control to RestoreAspect through a closure, and the closure runs
 * onCreate_aroundBody0, which lays out the views and fetches the first page. Pull gestures drive
 * getVIPTask, and pageVIP, vipRefreshType and isToEnd are shared between the refresh listener and
 * the request callbacks, which read them only when a response arrives. VipAdapter renders straight
 * from the vipList field, so the screen changes only when that list is replaced or extended and
 * the adapter is notified. Closing the screen sends a separate mark-as-read request.
 */
package org.calderel.teleri.cardbag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.cardbag.bean.VipCardInfoDto;
import org.calderel.teleri.cardbag.bean.VipCardInfoDtoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.model.request.open.GetVIPListRequest;
import org.calderel.teleri.model.request.open.UpdateReadRequest;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.UIUtils;

@SuppressWarnings("all")
public class CardBagVIPActivity  extends SimpleBaseActivity {
    /**
     * Static description of the onCreate execution, filled once by ajc$preClinit and reused by
     * every onCreate call to build its join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public VipAdapter vipAdapter;
    public PullToRefreshListView lv_vip_action;
    public List<VipCardInfoDto> vipList;

    /**
     * 1-based number of the last page requested; it goes up before a load-more request and back
     * down when that request yields nothing, so it stays on the last page actually shown.
     */
    public int pageVIP = 1;
    /**
     * Set once a load-more page comes back empty; while true, pulling up shows the end-of-list
     * footer without a network call, and only a pull-down clears it.
     */
    public boolean isToEnd;
    public static int vippageSize = 15;

    public View mDefaultVIPView;

    /**
     * Only ever compared with REFRESH_TYPE_UP_VIP, so the two values just need to differ.
     */
    public static int REFRESH_TYPE_DOWN_VIP = 0x66;
    public static int REFRESH_TYPE_UP_VIP = 0x67;

    /**
     * Tells the response callbacks whether to replace the list (pull-down) or append to it
     * (pull-up); it is read when the response arrives, not when the request is sent.
     */
    public int vipRefreshType = REFRESH_TYPE_DOWN_VIP;

    static {
        // Runs at class load, so ajc$tjp_0 is ready before any instance's onCreate needs it.
        ajc$preClinit();
    }

    /**
     * Builds the static part for execution of onCreate(Bundle), which onCreate turns into a
     * per-call join point.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CardBagVIPActivity.java", CardBagVIPActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.cardbag.CardBagVIPActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 59);
    }

    // Original onCreate body, run by the aspect closure
    public static final void onCreate_aroundBody0(CardBagVIPActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The debug log runs before the superclass onCreate.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        // initView must run before initData, which uses lv_vip_action and mDefaultVIPView that
        // initView assigns.
        activity.initView();
        activity.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point captures this activity and the bundle; the state array order
            // (activity, bundle, join point) must match the casts in
            // CardBagVIPActivity$AjcClosure1.run, or the resumed body fails with a
            // ClassCastException.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // RestoreAspect decides when to run the closure; the activity's setup happens only if
            // it calls through.
            aspect.doCreate(new CardBagVIPActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the aspect, checked ones included, leave onCreate
            // as is, although onCreate declares none.
            throw rethrow$(undeclared$);
        }
    }

    public void initView() {
        setContentView(R.layout.activity_card_bag_vip);
        initTitleBar();
        lv_vip_action = (PullToRefreshListView) this.findViewById(R.id.lv_vip_action);
        // Inflated once and reused as the empty-state list header that isNothing adds and removes.
        mDefaultVIPView = View.inflate(CardBagVIPActivity.this, R.layout.car_maintenace_default, null);
        TextView tv_have_no_data = (TextView) mDefaultVIPView.findViewById(R.id.tv_have_no_data);
        tv_have_no_data.setText(getString(R.string.cardbag_no_vip));
    }

    public void initData() {
        // vipList must exist before the adapter is attached, since getCount reads it as soon as
        // the list view asks.
        vipList = new ArrayList<VipCardInfoDto>();
        registerVipListViewRefreshListener();
        vipAdapter = new VipAdapter();
        lv_vip_action.setAdapter(vipAdapter);

        // The first load behaves like a pull-down: page 1, replace mode.
        pageVIP = 1;
        vipRefreshType = REFRESH_TYPE_DOWN_VIP;
        getVIPTask("" + pageVIP, "" + vippageSize, "");

        setPcenterVip();
    }

    @Override
    public void finish() {
        super.finish();
        // Marks the VIP cards as read on exit; the request starts after the screen begins closing,
        // and its result is only logged or passed to the shared error handler.
        updateCouponTask("VIP");
    }

    public final void initTitleBar() {
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.cardbag_title_vip));
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Removing first keeps the header from being added twice when two empty results arrive in a
     * row; passing false makes the header unselectable.
     */
    public final void isNothing(boolean isNothing) {
        if (isNothing) {
            lv_vip_action.getRefreshableView().removeHeaderView(mDefaultVIPView);
            lv_vip_action.getRefreshableView().addHeaderView(mDefaultVIPView, null, false);
        } else {
            lv_vip_action.getRefreshableView().removeHeaderView(mDefaultVIPView);
        }
    }

    public final void registerVipListViewRefreshListener() {
        // BOTH enables pull-down to reload from page 1 and pull-up to load the next page.
        lv_vip_action.setMode(PullToRefreshBase.Mode.BOTH);
        lv_vip_action.setShowIndicator(false);
        lv_vip_action.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // With no connection the spinner stops and the current list and page stay as they
                // are.
                if (!NetUtil.isNetWorkConnected(CardBagVIPActivity.this)) {
                    lv_vip_action.onRefreshComplete(); // 完成刷新
                    toast(R.string.network_disconnected);
                    return;
                }
                // A reload resets the end-of-list state and the footer text left by an earlier
                // pull-up.
                isToEnd = false;
                lv_vip_action.getLoadingLayoutProxy().setFooterText(getString(R.string.common_loading_data));
                lv_vip_action.getLoadingLayoutProxy().showFooterImage();
                pageVIP = 1;
                vipRefreshType = REFRESH_TYPE_DOWN_VIP;
                getVIPTask("" + pageVIP, "" + vippageSize, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isToEnd) {
                    lv_vip_action.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                    lv_vip_action.getLoadingLayoutProxy().hideFooterImage();
                    lv_vip_action.onRefreshComplete(); // 完成刷新
                    return;
                }
                // Example: with pages 1 and 2 shown, pageVIP becomes 3 here; if page 3 is empty or
                // fails, the callbacks step it back to 2.
                pageVIP++;
                vipRefreshType = REFRESH_TYPE_UP_VIP;
                getVIPTask("" + pageVIP, "" + vippageSize, "");
            }
        });
    }

    /**
     * Requests one page of VIP cards and applies the result according to vipRefreshType; the
     * request's disposable joins mCompositeDisposable. pageNum is passed as a string, so later
     * changes to pageVIP do not affect a request already sent.
     */
    public final void getVIPTask(String pageNum, String pageSize, String filterType) {
        String vin = Framework.getAccountInject().getVin();
        // Without a vehicle id nothing is requested: the empty-state header is shown and a pending
        // load-more page number is undone.
        if (TextUtils.isEmpty(vin)) {
            isNothing(true);
            lv_vip_action.onRefreshComplete();
            if (vipRefreshType == REFRESH_TYPE_UP_VIP) {
                pageVIP--;
            }
            return;
        }
        showLoadingDialog();
        Disposable disposable = new GetVIPListRequest(filterType, pageNum, pageSize).subscribe(new Consumer<String>() {
            @Override
            public void accept(String successJson) throws Exception {
                closeLoadingDialog();
                lv_vip_action.onRefreshComplete();//完成刷新
                try {
                    LogUtils.d("getVIPTask_successJson:" + successJson);
                    List<VipCardInfoDto> vipCardInfoDtos = Json.from(successJson, VipCardInfoDtoBean.class).data;
                    // A pull-down replaces the whole list, pointing vipList at the returned list;
                    // an empty or missing data array leaves the list cleared and shows the
                    // empty-state header.
                    if (vipRefreshType == REFRESH_TYPE_DOWN_VIP) {
                        vipList.clear();
                        if (vipCardInfoDtos == null || vipCardInfoDtos.size() == 0) {
                            isNothing(true);
                            return;
                        }
                        vipList = vipCardInfoDtos;
                        isNothing(false);
                    } else if (vipRefreshType == REFRESH_TYPE_UP_VIP) {
                        // An empty load-more page marks the end: the page number goes back to the
                        // last one shown and the footer switches to the end-of-list text.
                        if (vipCardInfoDtos == null || vipCardInfoDtos.size() == 0) {
                            pageVIP--;
                            isToEnd = true;
                            lv_vip_action.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                            lv_vip_action.getLoadingLayoutProxy().hideFooterImage();
                            return;
                        }
                        vipList.addAll(vipCardInfoDtos);
                    }
                    // Reached only when rows were replaced or appended; both empty branches return
                    // before this.
                    vipAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                lv_vip_action.onRefreshComplete();//完成刷新
                try {
                    LogUtils.d("getVIPTask_failedJson:" + throwable.getMessage());
                    if (throwable instanceof ErrorResponseException) {
                        ErrorResponseException ex = (ErrorResponseException) throwable;
                        CommonError error = ex.getError();
                        // These two codes only show a toast and return, so the page number and
                        // list keep their state.
                        if (error.errorCode() == 10051 || error.errorCode() == 10053) {
                            AppUtils.showToast(UIUtils.getString(R.string.go_to_car_check));
                            return;
                        }
                        // Other server errors go to the shared handler first; 14101 and 14102 then
                        // stop here too, leaving page and list as they are.
                        OnErrorResponse.getInstance().accept(throwable);
                        if (error.errorCode() == 14101 || error.errorCode() == 14102) {
                            return;
                        }
                    }

                    // Any other failure, including exceptions that are not server errors, undoes a
                    // load-more page or, for a reload, empties the list and shows the empty-state
                    // header.
                    if (vipRefreshType == REFRESH_TYPE_UP_VIP) {
                        pageVIP--;
                    }
                    if (vipRefreshType == REFRESH_TYPE_DOWN_VIP) {
                        isNothing(true);
                        vipList.clear();
                        vipAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Sends the read update for filterType and is skipped when no vehicle id is set. Failures with
     * code 10051 or 11101 are dropped quietly, other server errors go to the shared handler, and
     * anything else is only logged.
     */
    public final void updateCouponTask(String filterType) {
        String vin = Framework.getAccountInject().getVin();
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        Disposable disposable =  new UpdateReadRequest(filterType).subscribe(new Consumer<String>() {
            @Override
            public void accept(String successJson) throws Exception {
                LogUtils.d("updateCouponTask_successJson:" + successJson);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d("updateCouponTask_failedJson:" + throwable.getMessage());
                if (throwable instanceof ErrorResponseException) {
                    ErrorResponseException ex = (ErrorResponseException) throwable;
                    CommonError error = ex.getError();
                    if (error.errorCode() == 10051 || error.errorCode() == 11101) {
                        return;
                    }
                    OnErrorResponse.getInstance().accept(throwable);
                }
            }
        });
        mCompositeDisposable.add(disposable);
    }

    public class VipAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return vipList.size(); // 这里是list的长度
        }

        @Override
        public Object getItem(int position) {
            return vipList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VipHolder holder = null;
            final VipCardInfoDto vipCardInfo = vipList.get(position);
            // The validity text is the formatted start and end times joined by "-".
            String valid_date = DateUtils.getYYMMddPointFormat(vipCardInfo.startTime) + "-" + DateUtils.getYYMMddPointFormat(vipCardInfo.endTime);
            // View-holder reuse: the row layout is inflated and its child views looked up only for
            // a new row, then cached in the tag for recycled rows.
            if (convertView == null) {
                inflater = LayoutInflater.from(UIUtils.getContext());
                convertView = inflater.inflate(R.layout.item_cqb_viplist, null);
                holder = new VipHolder();
                holder.tv_vip_title = (TextView) convertView.findViewById(R.id.tv_vip_title);
                holder.tv_vip_date = (TextView) convertView.findViewById(R.id.tv_vip_date);
                holder.tv_vip_discount = (TextView) convertView.findViewById(R.id.tv_vip_discount);
                holder.imv_vip_icon = (ImageView) convertView.findViewById(R.id.imv_vip_icon);
                holder.imv_new = (ImageView) convertView.findViewById(R.id.imv_new);
                holder.foot_holder = convertView.findViewById(R.id.foot_holder);
                holder.header_holder = convertView.findViewById(R.id.header_holder);
                convertView.setTag(holder);
            } else {
                holder = (VipHolder) convertView.getTag();
            }
            // Business type "0510" picks one icon and "1110" or "1111" another; for any other type
            // the background is not set here.
            if ("0510".equals(vipCardInfo.businessType)) {
                holder.imv_vip_icon.setBackground(getResources().getDrawable(R.drawable.car_wallet_icon_tingche_vip2));
            } else if ("1110".equals(vipCardInfo.businessType) || "1111".equals(vipCardInfo.businessType)) {
                holder.imv_vip_icon.setBackground(getResources().getDrawable(R.drawable.car_wallet_icon_jiayou_vip2));
            }
            //0未读 1已读
            if (0 == vipCardInfo.isRead) {
                // Any isRead value other than 0 hides the badge; INVISIBLE keeps its space, so the
                // row layout does not shift.
                holder.imv_new.setVisibility(View.VISIBLE);
            } else {
                holder.imv_new.setVisibility(View.INVISIBLE);
            }
            // Text is cleared explicitly when missing, so a recycled row does not keep the
            // previous card's title.
            if (!TextUtils.isEmpty(vipCardInfo.cardName)) {
                holder.tv_vip_title.setText(vipCardInfo.cardName);
            } else {
                holder.tv_vip_title.setText("");
            }
            holder.tv_vip_date.setText(valid_date);
            if (!TextUtils.isEmpty(vipCardInfo.cardDetail)) {
                holder.tv_vip_discount.setText(vipCardInfo.cardDetail);
            } else {
                holder.tv_vip_discount.setText("");
            }
            // header_holder shows only on the first row and foot_holder only on the last; with
            // three cards, row 0 gets the header and row 2 the footer, and a single card gets
            // both.
            if (position == 0) {
                holder.header_holder.setVisibility(View.VISIBLE);
            } else {
                holder.header_holder.setVisibility(View.GONE);
            }
            if (position == getCount() - 1) {
                holder.foot_holder.setVisibility(View.VISIBLE);
            } else {
                holder.foot_holder.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class VipHolder {
            public TextView tv_vip_title;
            public TextView tv_vip_date;
            public TextView tv_vip_discount;
            public ImageView imv_new;
            public ImageView imv_vip_icon;
            public View header_holder;
            public View foot_holder;
        }

    }


    /**
     * Registers "wallet_vip" as this screen's page name with the base activity.
     */
    public void setPcenterVip() {
        //统计
        setPageName("wallet_vip");
    }

    /**
     * The generic cast lets a checked Throwable be thrown without being declared; the
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 reach SimpleBaseActivity.onCreate for a given instance,
     * which a super call cannot do from static code.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
