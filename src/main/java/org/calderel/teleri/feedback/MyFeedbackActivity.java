/*
 * Lists the content of each of the user's feedback entries and opens FeedbackDetailsActivity for a
 * tapped one. The list is fetched anew on every onResume, so coming back from the details screen
 * refreshes it, and the request is disposed in onPause so its result is not applied while the
 * screen is paused. mList and the adapter rows are rebuilt together in the same order, which keeps
 * a row's position valid as an index into mList.
 */
package org.calderel.teleri.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.model.request.support.FeedbackListRequest;

/**
 * The user's feedback, newest last; a row opens its thread in FeedbackDetailsActivity.
 */
public class MyFeedbackActivity extends Activity {

    /**
     * Backing data for the rows, cleared and refilled on each successful response.
     */
    public final List<UserFeedbackBean> mList = new ArrayList<>();
    public ListView mListView;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mListView = findViewById(R.id.lv_my_feedback);
        mListView.setEmptyView(findViewById(R.id.tv_no_feedback));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            UserFeedbackBean bean = mList.get(position);
            Intent intent = new Intent(this, FeedbackDetailsActivity.class);
            // Both extras are sent as strings, with the long id and status converted.
            intent.putExtra("feedback_id", String.valueOf(bean.id));
            intent.putExtra("fb_status", String.valueOf(bean.fb_status));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDisposable = new FeedbackListRequest().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                FeedbackListResponseBean bean = Json.from(s, FeedbackListResponseBean.class);
                mList.clear();
                // A null body or missing feedback_dtos leaves the list empty, which shows
                // tv_no_feedback through the empty view.
                if (bean != null && bean.feedback_dtos != null) mList.addAll(bean.feedback_dtos);
                List<String> rows = new ArrayList<>();
                for (UserFeedbackBean f : mList) rows.add(f.content);
                mListView.setAdapter(new ArrayAdapter<>(MyFeedbackActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure the previous rows stay as they were.
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onPause() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onPause();
    }
}
