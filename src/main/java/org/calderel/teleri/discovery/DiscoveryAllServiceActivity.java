package org.calderel.teleri.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;

/**
 * 全部服务
 */

public class DiscoveryAllServiceActivity extends SimpleBaseActivity {

    public RecyclerView mRecyclerView;
    /**
     * Holds the filtered services; the adapter is built on this same list and click positions
     * index into it.
     */
    public List<DiscoveryServiceBean> mData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discovery_all_service,true);
        setTitle(R.string.all);

        TextView tvTitle = findViewById(R.id.title_tv);
        ImageView backView = findViewById(R.id.back);
        View titleBar = findViewById(R.id.title_bar);
        View systemBar = findViewById(R.id.system_bar);
        systemBar.setVisibility(View.GONE);

        backView.setOnClickListener(this);
        //普通用户或福特标签用户
        if(UserRelationManager.isUserNormal() || UserLogin.getAccountB().getOemCode().equals("FORD") ){
            backView.setBackgroundResource(R.drawable.back_nor_black);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
            titleBar.setBackgroundResource(R.color.transparent);

        }else{
            backView.setBackgroundResource(R.drawable.selector_back);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            titleBar.setBackgroundResource(R.color.transparent);
        }
        // The recycler view id comes from the org.calderel.teleri.mc resource class, not this module's
        // R.
        mRecyclerView = (RecyclerView) findViewById(org.calderel.teleri.mc.R.id.recyclerView);
        initData();
    }

    public final void initData() {


        Intent intent = getIntent();
        // Without an intent there is nothing to show, so initData returns leaving the grid without
        // an adapter.
        if (intent == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<DiscoveryServiceBean> data = (List<DiscoveryServiceBean>) intent.getSerializableExtra("data");
        // When AppUtils.isEmpty reports the received list empty, the screen closes instead of
        // showing an empty grid.
        if (AppUtils.isEmpty(data)) {
            finish();
            return;
        }
        // Null entries, untitled entries and the entry titled 全部 are dropped; removal goes through
        // the iterator because removing from the list directly during iteration throws
        // ConcurrentModificationException.
        Iterator<DiscoveryServiceBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            DiscoveryServiceBean bean = iterator.next();
            if (bean == null || TextUtils.isEmpty(bean.getContentTitle()) || "全部".equals(bean.getContentTitle())) {
                iterator.remove();
            }
        }
        mData.addAll(data);
        GridLayoutManager grilLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(grilLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        BaseRecyclerAdapter<DiscoveryServiceBean> adapter = new
                AllServiceRecyclerAdapter(this, mData);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mData directly and null is passed as the list, so no "data"
                // extra is attached if this item opens the all-services page again.
                DiscoveryHelper.onGridItemClick(DiscoveryAllServiceActivity.this,
                        mData.get(position), null);
            }
        });
    }
}
