// Stand-in for the old Flutter add-to-app facade io.flutter.facade (not served by any registry): no Flutter engine; the view shows the route name.
package io.flutter.facade;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

public final class Flutter {
    private Flutter() {
    }

    public static View createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(initialRoute);
        return view;
    }
}
