package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.searchpoi.SearchPoiActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** 首页顶部的搜索入口打开POI搜索页。 */
@RunWith(Screens.Runner.class)
public class HomeSearchTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    @Test
    public void theHomeSearchEntryOpensPoiSearch() {
        Activity main = StartChainTest.loginToMain("13800002621", true);
        View search = main.findViewById(R.id.home_poi_search);
        waitUntil(search::isShown);
        click(search);
        assertEquals(SearchPoiActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
