/*
 * Loads a paged travel list for a view, ten items per page, into one list shared with the caller.
 * loadFirstData resets to page one, replaces the list and caches the raw response per account,
 * which getLocalData reads back; loadMoreData appends the next page. When each request ends, the
 * view's requestFinish learns whether the last page was reached, and destroy cancels pending
 * requests.
 */
package org.calderel.teleri.journey.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.journey.bean.TravelListBean;
import org.calderel.teleri.journey.presenter.viewinter.TravelReviewInter;
import org.calderel.teleri.model.request.open.DownloadTravelDataRequest;

public class TravelPresenter {

  public ArrayList<TravelListBean.TravelBean> mData;
  public TravelReviewInter viewInter;
  public CompositeDisposable mCompositeDisposable;
  public int pageIndex;
  public boolean isBottom=false;

  public TravelPresenter(TravelReviewInter viewInter, ArrayList<TravelListBean.TravelBean> mData) {

    this.viewInter = viewInter;
    this.mData = mData;
    // Falls back to an empty list so later clear and addAll calls need no null checks.
    if (this.mData == null) {
      this.mData = new ArrayList<>();
    }
    mCompositeDisposable = new CompositeDisposable();
  }


  public ArrayList<TravelListBean.TravelBean> getLocalData(){
    // The cache key includes the account id, so each account reads only its own cached list.
    String travelCache = SPHelper.getString("travel_response" + Framework.getAccount("A").getId());
    try {
      return Json.from(travelCache, TravelListBean.class).getList();
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure while reading or parsing the cache, including a missing list, gives null, not
      // an empty list.
      return null;
    }
  }


  public void loadFirstData() {
    pageIndex = 1;
    Disposable subscribe = new DownloadTravelDataRequest(pageIndex, 10)
            .subscribe(new Consumer<String>() {
              @Override
              public void accept(String data) throws Exception {
                TravelListBean travelListBean = Json.from(data, TravelListBean.class);
                if (travelListBean != null && travelListBean.getList() != null) {
                  SPHelper.setPreference("travel_response" + Framework.getAccount("A").getId(), data);
                  List<TravelListBean.TravelBean> travelList = travelListBean.getList();
                  // A short page means no more data: 10 items leave isBottom false, while 7 set it
                  // true.
                  isBottom = travelList.size() < 10;
                  mData.clear();

                  mData.addAll(travelList);

                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // The error path reports the previous isBottom, because this request never updated
                // it.
                viewInter.requestFinish(isBottom);
                OnErrorResponse.getInstance().accept(throwable);
              }
            }, new Action() {
              @Override
              public void run() throws Exception {
                viewInter.requestFinish(isBottom);
              }
            });
    mCompositeDisposable.add(subscribe);
  }

  public void loadMoreData() {
    // The page is advanced before the request so it names the page being fetched; after pages 1
    // and 2 it asks for 3.
    pageIndex++;
    Disposable subscribe = new DownloadTravelDataRequest(pageIndex, 10)
            .subscribe(new Consumer<String>() {
              @Override
              public void accept(String data) throws Exception {
                TravelListBean travelListBean = Json.from(data, TravelListBean.class);
                if (travelListBean != null && travelListBean.getList() != null) {
                  List<TravelListBean.TravelBean> travelList = travelListBean.getList();
                  isBottom = travelList.size() < 10;
                  mData.addAll(travelList);

                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // Rolls the page back on failure so the next loadMoreData retries the same page
                // instead of skipping it.
                pageIndex--;
                viewInter.requestFinish(isBottom);
                OnErrorResponse.getInstance().accept(throwable);
              }
            }, new Action() {
              @Override
              public void run() throws Exception {
               viewInter.requestFinish(isBottom);
              }
            });
    mCompositeDisposable.add(subscribe);
  }



  public void destroy() {
    if (mCompositeDisposable != null) {
      // After dispose, the composite also cancels any request added later, so loads started after
      // destroy never deliver.
      mCompositeDisposable.dispose();
    }
  }
}
