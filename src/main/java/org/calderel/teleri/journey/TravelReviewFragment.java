/*
 * Shows a pull-to-refresh list of travel entries backed by mData, one list object handed to both
 * the adapter and TravelPresenter when the fragment is created. onCreate, onCreateView and
 * onDestroy each pack their arguments into a closure and pass it to RestoreAspect, which runs the
 * matching static *Body method with the real logic. onAttach must run before onCreate, because the
 * adapter is built from mContext. Loading starts in lazyLoad only once the view exists and the
 * page is visible. That call comes from onCreateView or setUserVisibleHint, whichever happens
 * second. The presenter reports back through requestFinish, which settles the refresh state,
 * footer, empty view and canLoadMore.
 */
package org.calderel.teleri.journey;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.journey.bean.TravelListBean;
import org.calderel.teleri.journey.presenter.TravelPresenter;
import org.calderel.teleri.journey.presenter.viewinter.TravelReviewInter;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.widget.itemdecoration.DividerItemDecoration;

import ultra.ptr.widget.PtrRecyclerView;

public class TravelReviewFragment extends SimpleBaseFragment implements TravelReviewInter {

    //生命周期方法经 RestoreAspect 环绕执行所用的连接点
    public static JoinPoint.StaticPart onCreatePart = null;
    public static JoinPoint.StaticPart onCreateViewPart = null;
    public static JoinPoint.StaticPart onDestroyPart = null;

    public View viewNoData;
    public Context mContext;

    public PtrRecyclerView mPtrRecyclerView;
    public TravelReviewAdapter mAdapter;
    /**
     * Cleared by requestFinish when the presenter reports no more data; while false, the load-more
     * listener does nothing and lazyLoad skips loading for an empty list.
     */
    public boolean canLoadMore = true;
    /**
     * Inflated from the error ViewStub on the first showErrorView call and reused after that.
     */
    public View mErrorView;
    /**
     * The adapter and presenter hold this same object, so it must be changed in place and never
     * reassigned, or they would stop sharing one list.
     */
    public ArrayList<TravelListBean.TravelBean> mData = new ArrayList<>();

    /**
     * Set at the end of onCreateViewBody; setUserVisibleHint checks it so lazyLoad never runs
     * before mPtrRecyclerView and viewNoData are bound.
     */
    public boolean isCreateView;

    public TravelPresenter presenter;

    static {
        // Builds the join point descriptors once per class, before any lifecycle call needs them.
        initJoinPointParts();
    }

    /**
     * Each descriptor describes one lifecycle method; the lifecycle call later combines it with
     * the live target and arguments through Factory.makeJP.
     */
    public static void initJoinPointParts() {
        Factory factory = new Factory("TravelReviewFragment.java", TravelReviewFragment.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.journey.TravelReviewFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 57);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "org.calderel.teleri.journey.TravelReviewFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 66);
        onDestroyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.journey.TravelReviewFragment", "", "", "",
                "void"), 168);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateBody builds the adapter from this context, so it must be set before onCreate
        // runs.
        mContext = context;
    }

    public static final void onCreateBody(TravelReviewFragment fragment, Bundle savedInstanceState,
            JoinPoint point) {
        // Goes through a private helper because a static method cannot call super directly.
        fragment.superOnCreate(savedInstanceState);
        // Adapter and presenter receive the same mData instance, so whatever the list holds is
        // what the adapter displays.
        fragment.mAdapter = new TravelReviewAdapter(fragment.mContext, fragment.mData);
        fragment.presenter = new TravelPresenter(fragment, fragment.mData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // Element order must match the casts in TravelReviewOnCreateClosure.run: fragment,
            // bundle, join point.
            Object[] state = {this, savedInstanceState, point};
            aspect.doFragmentCreate(new TravelReviewOnCreateClosure(state).linkClosureAndJoinPoint(69648),
                    savedInstanceState);
        } catch (Throwable thrown) {
            // Lets any Throwable from the aspect, checked or not, propagate without onCreate
            // declaring it.
            throw rethrow(thrown);
        }
    }

    public static final View onCreateViewBody(TravelReviewFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View view = inflater
                .inflate(R.layout.fragment_travel_review, container, false);

        fragment.viewNoData = view.findViewById(R.id.view_no_data);
        // A newly inflated layout brings a fresh error ViewStub, so a reference kept from an
        // earlier view must be dropped for showErrorView to inflate again.
        fragment.mErrorView = null;

        //初始化RecyclerView
        fragment.mPtrRecyclerView = view.findViewById(R.id.ptrRecyclerView);
        // mAdapter was created in onCreateBody, which runs before this, so it is not null here.
        fragment.mAdapter.setOnItemClickListener(new TravelReviewItemClickListener(fragment));
        //下拉刷新
        fragment.mPtrRecyclerView.setOnRefreshListener(new TravelReviewRefreshListener(fragment));
        fragment.mPtrRecyclerView.setAdapterOnLoadMore(fragment.mAdapter,
                new TravelReviewLoadMoreListener(fragment));
        DividerItemDecoration divider = new DividerItemDecoration(fragment.mContext);
        // Inserts a transparent 10dp gap between items instead of a visible line.
        divider.setDividerSpace(DisplayUtil.dip2px(10));
        divider.setDividerColor(Color.TRANSPARENT);
        fragment.mPtrRecyclerView.getRefreshableView().addItemDecoration(divider);
        fragment.isCreateView = true;
        // If the page is already visible, load now; otherwise setUserVisibleHint will call
        // lazyLoad when it becomes visible.
        if (fragment.getUserVisibleHint()) {
            fragment.lazyLoad();
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // Order must match the casts in TravelReviewOnCreateViewClosure.run: fragment,
            // inflater, container, bundle, join point.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return aspect.doFragmentCreateView(
                    new TravelReviewOnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setPageName("trip_review");
        // Both conditions are needed: visibility can change before the view exists, and lazyLoad
        // touches views.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }


    /**
     * 页面可见且视图已创建时加载数据.
     */
    public final void lazyLoad() {
        //如果adapter里已经有数据，只需要notify刷新就可以了
        if (mAdapter != null && null != mData && mData.size() != 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            // With an empty list, cached entries are shown first, then a network fetch starts, or
            // the error view appears when offline.
            if (canLoadMore) {
                loadLocalData();
                if (NetUtil.isNetWorkConnected()) {
                    firstGetData();
                } else {
                    showErrorView();
                }
            }
        }
    }

    /**
     * Appends rather than replaces; its only caller, lazyLoad, runs it when mData is empty, so
     * entries are not duplicated.
     */
    public final void loadLocalData() {
        ArrayList<TravelListBean.TravelBean> datas = presenter.getLocalData();
        if (null != mAdapter && datas != null) {
            mData.addAll(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void firstGetData() {
        if (NetUtil.isNetWorkConnected()) {
            if (null != presenter) {
                // The blocking dialog appears only when nothing is shown yet; if local data
                // already filled the list, the fetch runs without it.
                if (mData.size() == 0) {
                    showLoadingDialog();
                }
                presenter.loadFirstData();
            }
        }
    }

    @Override
    public void requestFinish(boolean wasNoData) {
        // Once detached, the views may be gone, so the callback is dropped.
        if (isDetached()) {
            return;
        }
        closeLoadingDialog();
        if (null != mErrorView) {
            mErrorView.setVisibility(View.GONE);
        }
        mPtrRecyclerView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
        // Footer appears only with more than two items: 2 entries remove it, 3 add it.
        if (mData.size() > 2) {
            mPtrRecyclerView.addFooterView();
        } else {
            mPtrRecyclerView.removeFooterView();
        }
        viewNoData.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
        // A true wasNoData turns off further load-more and lazy loads and sets the footer to its
        // end state.
        canLoadMore = !wasNoData;
        mPtrRecyclerView.setFooterViewStatus(wasNoData);
    }

    public static final void onDestroyBody(TravelReviewFragment fragment, JoinPoint point) {
        // Adapter and presenter are released before super.onDestroy; both are null-checked in case
        // onCreate did not complete.
        if (null != fragment.mAdapter) {
            fragment.mAdapter.release();
        }
        if (null != fragment.presenter) {
            fragment.presenter.destroy();
        }
        fragment.superOnDestroy();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(onDestroyPart, this, this);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // Order must match the casts in TravelReviewOnDestroyClosure.run: fragment, join
            // point.
            Object[] state = {this, point};
            aspect.doFragmentDestroy(new TravelReviewOnDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void showErrorView() {
        closeLoadingDialog();
        // Without a view there is no stub to inflate; the loading dialog is still closed first.
        if (null == getView()) {
            return;
        }
        // A ViewStub can be inflated only once and is then replaced by its layout, so the inflated
        // view is kept and reused.
        if (mErrorView == null) {
            ViewStub viewStubError = getView().findViewById(R.id.error_view_stub);
            mErrorView = viewStubError.inflate();
            mErrorView.findViewById(R.id.title_bar_error).setVisibility(View.GONE);
            mErrorView.findViewById(R.id.btn_reload).setOnClickListener(view -> {
                //点击重载
                if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                    firstGetData();
                }
            });
            // Request code 0x101 makes onActivityResult retry the fetch when the user returns from
            // system settings.
            mErrorView.findViewById(R.id.btn_set_network)
                    .setOnClickListener(view -> startActivityForResult(
                            new Intent(Settings.ACTION_SETTINGS), 0x101));
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The retry ignores resultCode; firstGetData checks connectivity itself, so nothing
        // happens if the device is still offline.
        switch (requestCode) {
            case 0x101://设置网络
                firstGetData();
                break;
            default:
                break;
        }
    }

    //不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so the compiler accepts throwing any
        // Throwable; the RuntimeException return type only lets callers write "throw
        // rethrow(...)", and the method never returns.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach Fragment.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets the static onDestroyBody reach Fragment.onDestroy.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }
}
