/*
 * Tests keyword search, send-to-car and search history through SearchPoiPresenter against the
 * CarEnv backend. Results arrive through a SearchPoiInterImpl callback that stores them in a
 * field, and each test polls that field with CarEnv.await. The two searchable places are added
 * only once per class run, guarded by a static flag, because JUnit creates a new instance for
 * every test. History is read page by page until the presenter reports no data. The last test
 * checks that filling one account's history leaves another account's entry in place.
 */
package org.calderel.teleri.searchpoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyderen.sdk.poi.BMPoiManager;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.searchpoi.bean.SearchBean;
import org.calderel.teleri.searchpoi.inter.SearchPoiInterImpl;
import org.calderel.teleri.searchpoi.presenter.SearchPoiPresenter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** 地点搜索与发送到车：经 SearchPoiPresenter 向后端替身搜索、发送。 */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {
    SearchPoiPresenter presenter = new SearchPoiPresenter();
    ArrayList<SearchBean> results;

    static boolean placesAdded;

    @Before
    public void setUp() throws Exception {
        // Logs in before the once-only guard, so every test starts with a signed-in account even
        // when the places are already there.
        CarEnv.login("13800000006");
        BMPoiManager.bindHelper().initSdk(false);
        if (placesAdded) return;
        placesAdded = true;
        CarEnv.server.poi().addPlace("人民广场停车场", "上海市黄浦区人民大道", 31.2317, 121.4726);
        CarEnv.server.poi().addPlace("虹桥站停车场", "上海市闵行区申贵路", 31.1941, 121.3203);
    }

    @Before
    public void listen() {
        presenter.setSearchPoiInter(new SearchPoiInterImpl() {
            @Override
            public void contentInputQuey(ArrayList<SearchBean> data, int type) {
                results = data;
            }
        });
    }

    /** 与搜索结果页同样的调用：关键字、城市、坐标、页码 */
    void search(String keyword) throws Exception {
        presenter.keywordSearch(keyword, "上海", null, 31.2304, 121.4737, 1);
        // results stays null until the callback fires, so polling for a non-null value waits for
        // the answer.
        CarEnv.await(() -> results != null);
    }

    @Test
    public void keywordSearchShowsPlacesNearestFirst() throws Exception {
        search("停车场");
        // The search point 31.2304, 121.4737 lies about 0.001 degrees from the first place and
        // more than 0.15 degrees of longitude from the second, so the first must have the smaller
        // distance.
        assertEquals(2, results.size());
        assertEquals("人民广场停车场", results.get(0).getSearchKeyword());
        assertEquals("上海市黄浦区人民大道", results.get(0).getAddress());
        assertEquals(true, results.get(0).getDistance() < results.get(1).getDistance());
    }

    @Test
    public void pickedResultIsSentToTheCar() throws Exception {
        search("虹桥");
        SearchBean picked = results.get(0);
        SdkPoiAroundBean.PoiAroundInfo item = new SdkPoiAroundBean.PoiAroundInfo();
        item.poiName = picked.getSearchKeyword();
        item.address = picked.getAddress();
        item.lat = picked.getLat();
        item.lng = picked.getLng();
        presenter.sendToCar(item, "search", "result", "list");
        CarEnv.await(() -> ShadowToast.getLatestToast() != null);
        // The backend records what was sent for the car's VIN as name@lat,lng, so the coordinates
        // copied from the search result must reach it unchanged.
        assertEquals("虹桥站停车场@31.1941,121.3203", CarEnv.server.poi().sentTo(CarEnv.car.vin));
        assertEquals("地址已发送，请去车辆中控屏上查看~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMatchGivesAnEmptyListAndAnEmptyKeywordAsksNothing() throws Exception {
        search("加油站");
        assertEquals(0, results.size());
        // Cleared so that any callback from the empty-keyword search would set it again.
        results = null;
        presenter.keywordSearch("", "上海", null, 31.2304, 121.4737, 1);
        // The condition never holds, so this only lets pending work run for as long as await
        // allows before checking that no result arrived.
        CarEnv.await(() -> false);
        assertNull(results);
        assertNotNull(presenter.mRequestIdList);
    }

    ArrayList<SearchBean> history;

    /** 当前账号的搜索历史：逐页读出（每页 15 条），直到没有下一页 */
    ArrayList<SearchBean> allHistory() {
        ArrayList<SearchBean> all = new ArrayList<>();
        // Replaces the search listener, so the results field is no longer updated after this call.
        presenter.setSearchPoiInter(new SearchPoiInterImpl() {
            @Override
            public void serarchHostData(ArrayList<SearchBean> data, int type) {
                history = data;
            }

            @Override
            public void searchHostDataNull(int type) {
                history = null;
            }
        });
        // The loop has no page limit and ends only when searchHostDataNull clears history. It
        // relies on querySearPoiHostData calling back before it returns. With 16 saved places and
        // 15 per page, pages 0 and 1 hold 15 and 1 entries, and page 2 ends the loop.
        for (int page = 0; ; page++) {
            presenter.querySearPoiHostData(page, 15, 1);
            if (history == null) return all;
            all.addAll(history);
        }
    }

    void save(String keyword) {
        SearchBean bean = new SearchBean();
        bean.setSearchKeyword(keyword);
        presenter.replaceSearchPoi("上海", bean, UserLogin.getAccountA().getId());
    }

    @Test
    public void historyPagesTogetherHoldEverySavedPlace() throws Exception {
        CarEnv.login("13800000056");
        Set<String> saved = new HashSet<>();
        // 16 is one more than the page size of 15, so the sets can match only if the second page
        // is read too.
        for (int i = 0; i < 16; i++) {
            save("地点" + i);
            saved.add("地点" + i);
        }
        Set<String> shown = new HashSet<>();
        for (SearchBean bean : allHistory()) shown.add(bean.getSearchKeyword());
        assertEquals(saved, shown);
    }

    @Test
    public void trimmingOneAccountsHistoryKeepsAnotherAccountsPlaces() throws Exception {
        CarEnv.login("13800000066");
        Account other = Framework.getAccount("A");
        save("人民广场");
        CarEnv.login("13800000076");
        save("人民广场");
        Thread.sleep(2);
        // A hundred more saves on the second account, so any trimming acts on that account's
        // history.
        for (int i = 0; i < 100; i++) save("地点" + i);
        // Switches back to the first account without logging in again, so allHistory reads that
        // account's pages.
        Framework.injectAccount(other);
        ArrayList<SearchBean> kept = allHistory();
        assertEquals(1, kept.size());
        assertEquals("人民广场", kept.get(0).getSearchKeyword());
    }
}
