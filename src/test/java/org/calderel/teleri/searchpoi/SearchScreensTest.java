package org.calderel.teleri.searchpoi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyderen.sdk.poi.BMPoiManager;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 地点搜索页：输入关键字搜索打开结果页；空关键字提示。 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Test
    public void keywordOpensResultsAndEmptyKeywordIsRefused() throws Exception {
        CarEnv.login("13800000016");
        BMPoiManager.bindHelper().initSdk(false);
        VehicleFunctionBean functions = new VehicleFunctionBean();
        functions.getFunctionMap().put("1-1-1-1-0", true);
        functions.getFunctionMap().put("1-1-1-2-0", false);
        VehicleFunctionUtils.setVehicleFunctionBean(functions);
        SearchPoiActivity activity = Robolectric.buildActivity(SearchPoiActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.search_edit_text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索结果不能为空", ShadowToast.getTextOfLatestToast());

        edit.setText("停车场");
        Thread.sleep(1100);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("停车场", next.getStringExtra("SearchKeyword"));
    }
}
