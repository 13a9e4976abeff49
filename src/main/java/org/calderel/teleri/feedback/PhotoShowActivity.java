package org.calderel.teleri.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import org.calderel.teleri.ui.utils.glide.ImageLoad;

/**
 * Shows the photo at "index" of the "data" paths/urls. In preview mode (the feedback form) a long press
 * deletes it: the index goes back as the result.
 */
public class PhotoShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        final int index = getIntent().getIntExtra("index", 0);
        ImageView view = new ImageView(this);
        setContentView(view);
        if (data != null && index < data.size()) ImageLoad.loadImage(data.get(index), view);
        if (getIntent().getBooleanExtra("preview", false)) {
            view.setOnLongClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("index", index));
                finish();
                return true;
            });
        }
    }
}
