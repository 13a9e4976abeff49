/*
 * Drives the demand list screen for the current supply. It loads the supply header and the first
 * page of demands, refreshes on pull-down, pages on pull-up, and reacts to per-demand state
 * changes and item button clicks. All data comes from TripManager callbacks, and most view or
 * adapter changes are posted to the main looper of the activity's context before they run. Refresh
 * and load-more are delayed through ScheduleManager under fixed keys, and load-more uses the
 * adapter's current size as the offset. The adapter is the shared state: state changes find
 * demands in it by id and move an updated demand to the top.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.os.Handler;
import android.view.View;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.alibaba.fastjson.JSON;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityDemandTripListBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.DemandAdapter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.DemandStateChangeObserver;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ScheduleManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.IDemandTripListActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.InnerItemOnclickListener;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.LoadMoreListView;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DemandListPresenter implements LoadMoreListView.OnRefreshListener, DemandStateChangeObserver, InnerItemOnclickListener {

    public static final String TAG = "DemandListPresenter";

    public IDemandTripListActivity demandTripListActivity;
    public ZebraxActivityDemandTripListBinding binding;
    public DemandAdapter adapter;

    /**
     * Holds the retries left for an empty first page. init resets it to 3, and each empty result
     * in initDemandList uses one.
     */
    public AtomicInteger mListDemandsRetry = new AtomicInteger(3);

    /**
     * Builds the adapter over an empty list with the given role and registers itself as the
     * item-click and pull listener. It then shows loading until a later callback shows content or
     * an error.
     */
    public DemandListPresenter(IDemandTripListActivity demandTripListActivity, ZebraxActivityDemandTripListBinding binding, int role) {
        this.binding = binding;
        this.demandTripListActivity = demandTripListActivity;
        adapter = new DemandAdapter(demandTripListActivity.getContext(), role, new ArrayList<DemandDetail>());
        adapter.setOnInnerItemOnClickListener(this);
        binding.demandList.setOnPullUpLoadMoreListener(this);
        binding.demandList.setLoadMoreView(R.layout.zebrax_demand_list_load_more);
        binding.demandList.setRefreshView(R.layout.zebrax_list_refresh_header);
        binding.setAdapter(adapter);
        demandTripListActivity.showLoading();
    }

    /**
     * Resets the retry budget, then starts the supply and demand requests independently; neither
     * waits for the other.
     */
    public void init() {
        mListDemandsRetry.set(3);
        initSupply();
        initDemandList();
    }

    public void initSupply() {
        TripManager.getInstance().updateSupplyDetail(new OnFinishCallback() {
            @Override
            public void onFinish() {
                // The callback thread is not assumed to be the UI thread, so the binding update is
                // posted to the main looper.
                new Handler(demandTripListActivity.getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        updateSupplyView();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the error state is shown, and the supply header keeps its previous
                // text.
                demandTripListActivity.showError();
            }
        });
    }

    /**
     * Reads the supply that TripManager has just refreshed. A cancelled supply shows the cancel
     * dialog, and the content view is shown after it either way.
     */
    private void updateSupplyView() {
        SupplyDetail supplyDetail = TripManager.getInstance().getCurrentSupply();
        binding.tvStartAddress.setText(supplyDetail.getOriginAddress());
        binding.tvEndAddress.setText(supplyDetail.getDestAddress());
        String timeStr = Util.getFriendlyDateTime(supplyDetail.getDepartTime(), true);
        binding.tvDepartTime.setText(timeStr + "  出发");
        if (supplyDetail.getState() == TripManager.SUPPLY_STATE_CANCELLED) {
            demandTripListActivity.showCancelDialog();
        }
        demandTripListActivity.showContentView();
    }

    public void initDemandList() {
        // Requests the first page: offset 0, page size 10.
        TripManager.getInstance().getDemandList(0, 10, new ListTripCallback() {
            @Override
            public void onListTrip(final List<DemandDetail> demands) {
                // A non-empty page replaces every adapter item and ends the refresh indicator. An
                // empty page leaves the list as it was.
                if (demands.size() > 0) {
                    new Handler(demandTripListActivity.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.removeAllItems();
                            adapter.addMoreItems(demands, true);
                            binding.demandList.completeRefresh();
                        }
                    });
                } else {
                    // Empty list: retry a limited number of times
                    if (mListDemandsRetry.getAndDecrement() > 0) {
                        // getAndDecrement tests the old value. Starting from 3, the values 3, 2
                        // and 1 pass, so at most three retries are scheduled, each 5000 ms after
                        // an empty result. After that the counter drops to -1 and no more retries
                        // are scheduled. Each retry re-runs the whole initDemandList request.
                        ScheduleManager.schedule("init_demand_list", new Runnable() {
                            @Override
                            public void run() {
                                initDemandList();
                            }
                        }, 5 * 1000);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Errors are not retried; only an empty result uses the retry budget.
                demandTripListActivity.showError();
            }
        });
    }

    /**
     * This is the pull-down path, and onStateChanged also uses it when the changed demand is not
     * in the list. After 100 ms it fetches the supply and the first 10 demands in parallel.
     */
    public void refreshData() {
        ScheduleManager.schedule("refresh_demand_list", new Runnable() {
            @Override
            public void run() {
                TripManager.getInstance().updateSupplyDetail(new OnFinishCallback() {
                    @Override
                    public void onFinish() {
                        new Handler(demandTripListActivity.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                updateSupplyView();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        demandTripListActivity.showError();
                    }
                });

                TripManager.getInstance().getDemandList(0, 10, new ListTripCallback() {
                    @Override
                    public void onListTrip(final List<DemandDetail> demands) {
                        // Unlike initDemandList, an empty page here still clears the adapter, so a
                        // refresh can empty the list. The content view is shown either way.
                        new Handler(demandTripListActivity.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.removeAllItems();
                                adapter.addMoreItems(demands, true);
                                demandTripListActivity.showContentView();
                                binding.demandList.completeRefresh();
                            }
                        });
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        demandTripListActivity.showError();
                    }
                });
            }
        }, 100);
    }

    public void loadMoreDemandList() {
        ScheduleManager.schedule("loadmore_demand_list", new Runnable() {
            @Override
            public void run() {
                // The offset is the adapter size at the moment the task runs. With 10 items
                // loaded, this asks for 10 items starting at offset 10.
                TripManager.getInstance().getDemandList(adapter.getCount(), 10, new ListTripCallback() {
                    @Override
                    public void onListTrip(final List<DemandDetail> demands) {
                        new Handler(demandTripListActivity.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // New items are appended after the existing ones; full reloads
                                // pass true here instead of false.
                                adapter.addMoreItems(demands, false);
                                demandTripListActivity.showContentView();
                            }
                        });
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        demandTripListActivity.showError();
                    }
                });
            }
        }, 100);
    }

    @Override
    public void onPullUpLoadMore() {
        loadMoreDemandList();
    }

    @Override
    public void onPullDownRefresh() {
        refreshData();
    }

    /**
     * Searches the adapter item by item for the demand with this id. When it is found, its state
     * is set on that same object and updateDemand moves it to the top; otherwise the whole list is
     * reloaded through refreshData. The search reads the adapter on whichever thread delivers the
     * change, and that thread's name is logged.
     */
    @Override
    public void onStateChanged(String demandId, final int newState) {
        LogUtil.d(TAG, "onStateChanged: " + newState);
        LogUtil.d(TAG, "onStateChanged run in thread: " + Thread.currentThread().getName());
        LogUtil.d(TAG, "Demand ID:" + demandId);
        LogUtil.d(TAG, "Finding demand");
        DemandDetail findDemand = null;
        // position stays 0 when nothing matches, but it is used only when findDemand is non-null.
        int position = 0;
        for (int i = 0; i < adapter.getCount(); i++ ) {
            DemandDetail demand = adapter.getItem(i);
            if (demand.getId().equals(demandId)) {
                findDemand = demand;
                position = i;
                break;
            }
        }
        LogUtil.d(TAG, "Find demand at pos [" + position + "]: " + JSON.toJSONString(findDemand));
        if (findDemand != null) {
            findDemand.setState(newState);
            updateDemand(findDemand, position);
        } else {
            LogUtil.d(TAG, "Not Find demand");
            refreshData();
        }
    }

    /**
     * The clicked view's tag holds the adapter position as an Integer, and the view id picks the
     * action. Each action is tracked with the current supply id and the demand id before
     * TripManager is called.
     */
    @Override
    public void itemClick(View itemView) {
        int position = (int) itemView.getTag();
        DemandDetail demand = adapter.getItem(position);
        int id = itemView.getId();
        Map<String, String> formDemandListPage = new HashMap<>();
        formDemandListPage.put("supplyId", TripManager.getInstance().getCurrentSupply().getId());
        formDemandListPage.put("demandId", demand.getId());
        if (id == R.id.btn_action) {
            // The action button invites while the demand is matching or was rejected by the
            // driver, and confirms once the passenger is invited. In any other state it does
            // nothing.
            if (demand.getState() == TripManager.DEMAND_STATE_MATCHING || demand.getState() == TripManager.DEMAND_STATE_DRIVER_REJECTED) {
                TrackService.getInstance().sendCustomEvent("demandListPage", "invitePassenger", 0, formDemandListPage);
                TripManager.getInstance().invitePassenger(demand.getId());
            } else if (demand.getState() == TripManager.DEMAND_STATE_PASSENGER_INVITED) {
                TrackService.getInstance().sendCustomEvent("demandListPage", "confirmPassenger", 0, formDemandListPage);
                TripManager.getInstance().confirmPassenger(demand.getId());
            }
        } else if (id == R.id.btn_refuse) {
            // Refuse is sent whatever the demand's current state is.
            TrackService.getInstance().sendCustomEvent("demandListPage", "refusePassenger", 0, formDemandListPage);
            TripManager.getInstance().refusePassenger(demand.getId());
        }
    }

    /**
     * Moves demandInfo to the top of the list on the main thread. position is only logged, since
     * the list can change before the posted task runs.
     */
    public void updateDemand(final DemandDetail demandInfo, final int position) {
        new Handler(demandTripListActivity.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "position: " + position);
                // The position was found before posting, so the demand is looked up again by id.
                // If it is no longer in the list, the update is dropped.
                int current = -1;
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).getId().equals(demandInfo.getId())) {
                        current = i;
                        break;
                    }
                }
                if (current >= 0) {
                    // Notification is off only for the removal and back on before the insert, so
                    // the list learns of the move through the insert. For example, a demand at
                    // index 4 is removed, entries 0 to 3 shift down, and the updated object is
                    // placed at index 0 before the list scrolls there.
                    adapter.setNotifyOnChange(false);
                    DemandDetail demand = adapter.getItem(current);
                    adapter.remove(demand);
                    adapter.setNotifyOnChange(true);
                    adapter.insert(demandInfo, 0);
                    binding.demandList.smoothScrollToPosition(0);
                }
            }
        });
    }
}
