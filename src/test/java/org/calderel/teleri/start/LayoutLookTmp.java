package org.calderel.teleri.start;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.calderel.teleri.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h740dp-xhdpi")
public class LayoutLookTmp {
    @Test
    public void look() throws Exception {
        int[] layouts = {R.layout.activity_splash, R.layout.bm_login_layout, R.layout.dialog_protocol};
        String[] names = {"t_splash", "t_login", "t_protocol"};
        for (int i = 0; i < layouts.length; i++) {
            Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
            a.setTheme(R.style.AppTheme);
            a.setContentView(layouts[i]);
            Screens.show(names[i], a);
        }
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        LinearLayout row = new LinearLayout(a);
        for (int l : new int[]{R.layout.view_home_tab_chekong, R.layout.view_home_tab_faxian, R.layout.view_home_tab_wode}) {
            View v = a.getLayoutInflater().inflate(l, row, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(v);
        }
        a.setContentView(row);
        Screens.show("t_tabs", a);
    }
}
