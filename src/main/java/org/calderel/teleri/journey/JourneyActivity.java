/*
 * Runs a two-tab journey screen that swaps two fragments in one container: tab 0 holds the
 * road-book web page and tab 1 the travel review. Each fragment is created on its first selection
 * and after that is only hidden and shown. When the activity is recreated, the fragments are
 * recovered from the fragment manager. The web fragment calls back through JourneyInter to hide or
 * show the tab bar. On tab 0 the back key first walks the web page's history.
 */
package org.calderel.teleri.journey;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaFixedTab;

@Route(path = "/journey/index")
public class JourneyActivity extends SimpleBaseActivity implements RecRoadWebFragment.JourneyInter {
    public View mTableView;
    public RecRoadWebFragment mRecRoadWebFragment;
    public TravelReviewFragment mTravelReviewFragment;
    public FragmentManager mFragmentManager;
    public BanmaFixedTab tab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_new);

        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTableView = findViewById(R.id.table_view);
        mFragmentManager = getSupportFragmentManager();
        // A recreated activity already has its fragments re-attached by the FragmentManager.
        // Picking them up here keeps setContentFragment from adding second copies into
        // fl_container.
        if (savedInstanceState != null) {
            for (Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment instanceof RecRoadWebFragment) {
                    mRecRoadWebFragment = (RecRoadWebFragment) fragment;
                } else if (fragment instanceof TravelReviewFragment) {
                    mTravelReviewFragment = (TravelReviewFragment) fragment;
                }
            }
        }

        tab = (BanmaFixedTab) findViewById(R.id.tab);
        tab.addItem(getString(R.string.travel_title1), null);
        tab.addItem(getString(R.string.travel_title2), null);
        tab.setOnItemSelectedListener(new BanmaFixedTab.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                setContentFragment(item);
            }
        });

        tab.setSelectedItem(0);
        setContentFragment(0);
    }

    @Override
    public void tabView(boolean showTabView) {
        if (mTableView == null) {
            return;
        }
        mTableView.setVisibility(showTabView ? View.VISIBLE : View.GONE);
    }

    /**
     * Any index other than 0 selects the review tab; for example, 1 hides the web fragment and
     * shows or adds TravelReviewFragment. Only the review fragment's user-visible hint is toggled,
     * and the web fragment is hidden and shown without one.
     */
    public final void setContentFragment(int currentSelect) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (currentSelect == 0) {
            if (null != mTravelReviewFragment) {
                fragmentTransaction.hide(mTravelReviewFragment);
                mTravelReviewFragment.setUserVisibleHint(false);
            }

            if (null == mRecRoadWebFragment) {
                mRecRoadWebFragment = new RecRoadWebFragment();
                fragmentTransaction.add(R.id.fl_container, mRecRoadWebFragment);
            } else {
                fragmentTransaction.show(mRecRoadWebFragment);
            }
        } else {
            if (null != mRecRoadWebFragment) {
                fragmentTransaction.hide(mRecRoadWebFragment);
            }

            if (null == mTravelReviewFragment) {
                mTravelReviewFragment = new TravelReviewFragment();
                fragmentTransaction.add(R.id.fl_container, mTravelReviewFragment);
            } else {
                fragmentTransaction.show(mTravelReviewFragment);
            }
            mTravelReviewFragment.setUserVisibleHint(true);
        }
        // commitAllowingStateLoss lets the switch run even after state has been saved, but then
        // the change is not kept if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        //返回键优先级为网页返回》正常返回
        if (tab == null || tab.getCurrentSelect() != 0) {
            super.onBackPressed();
            return;
        }
        // isWebAbleBack moves the WebView back a page when it has history and returns true. So the
        // activity only closes once the page is at its first history entry.
        if (mRecRoadWebFragment == null || !mRecRoadWebFragment.isWebAbleBack()) {
            super.onBackPressed();
        }
    }

}
