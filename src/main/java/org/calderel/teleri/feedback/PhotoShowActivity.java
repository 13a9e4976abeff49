package org.calderel.teleri.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.calderel.teleri.ui.utils.glide.ImageLoad;

/**
 * Shows the photo at "index" of the "data" paths/urls; out of preview mode (查看图片) several are shown one above
 * another. In preview mode (the feedback form) a long press deletes it: the index goes back as the result.
 */
public class PhotoShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        final int index = getIntent().getIntExtra("index", 0);
        if (!getIntent().getBooleanExtra("preview", false) && data != null && data.size() > 1) {
            // 查看图片：反馈的每张照片上下排开
            LinearLayout pictures = new LinearLayout(this);
            pictures.setOrientation(LinearLayout.VERTICAL);
            for (String url : data) {
                ImageView picture = new ImageView(this);
                pictures.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                ImageLoad.loadImage(url, picture);
            }
            setContentView(pictures);
            return;
        }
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
