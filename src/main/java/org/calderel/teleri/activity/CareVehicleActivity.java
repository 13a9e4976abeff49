/*
 * Hosts the car-care screen, with a two-tab switch between a health-status fragment and a
 * maintenance-manual fragment in one container. Selecting a tab recolours both labels, swaps the
 * switch-bar background and replaces the container's fragment. The history icon is visible only
 * while the manual tab is active. Clicks route through onViewClicked to tab selection, the
 * maintenance-history activity or the store-reservation activity. The tab methods depend on
 * fragmentManager, which is assigned in initData. Two getters expose the reservation layout and
 * the title's layout height.
 */
package org.calderel.teleri.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.fragment.HealthStatusFragment;
import org.calderel.teleri.fragment.MaintenanceManualFragment;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.AppContext;

/*
 * This class is the base of Care tab can handle tab switch manual and selfcheck
 */
public class CareVehicleActivity extends BaseActivity {
    private ImageView backButton;
    private TextView manualTab;
    private TextView healthStatusTab;
    private LinearLayout switchBar;
    private ImageView historyButton;
    private FragmentManager fragmentManager;
    /**
     * Holds only the transaction opened by showHealthFragment; the tab methods open their own
     * transactions.
     */
    private FragmentTransaction fragmentTransaction;
    private MaintenanceManualFragment manualFragment;
    private Button reservationButton;
    private RelativeLayout titleLayout;
    private RelativeLayout reservationLayout;
    private HealthStatusFragment healthFragment;
    
    /**
     * Always creates a new HealthStatusFragment and stores it in healthFragment, replacing any
     * cached instance.
     */
    private void showHealthFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        healthFragment = new HealthStatusFragment();
        fragmentTransaction.replace(R.id.ll_fragment_container, healthFragment).commit();

    }
    
    /**
     * Creates the manual fragment lazily on first selection and reuses it afterwards. The history
     * button is shown only for this tab.
     */
    private void selectManualTab() {
        manualTab.setTextColor(Color.parseColor("#ffffff"));
        healthStatusTab.setTextColor(Color.parseColor("#9b9fab"));
        // The background drawable is what marks the active side of the switch bar.
        switchBar.setBackgroundResource(R.drawable.personal_center_title_tab_right);
        historyButton.setVisibility(View.VISIBLE);
        if (manualFragment == null) {
            manualFragment = new MaintenanceManualFragment();
        }
        fragmentManager.beginTransaction().replace(R.id.ll_fragment_container, manualFragment).commit();
    }

    /**
     * Reuses healthFragment when showHealthFragment or an earlier selection already created it,
     * and hides the history button.
     */
    private void selectHealthTab() {
        healthStatusTab.setTextColor(Color.parseColor("#FFFFFF"));
        manualTab.setTextColor(Color.parseColor("#9b9fab"));
        switchBar.setBackgroundResource(R.drawable.personal_center_title_tab_left);
        historyButton.setVisibility(View.GONE);
        
        if (healthFragment == null) {
            healthFragment = new HealthStatusFragment();
        }
        fragmentManager.beginTransaction().replace(R.id.ll_fragment_container, healthFragment).commit();
    }
    
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_care_vehicle);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        backButton = (ImageView) findViewById(R.id.imv_back);
        healthStatusTab = (TextView) findViewById(R.id.tv_health_status);
        manualTab = (TextView) findViewById(R.id.tv_maintenance_manual);
        switchBar = (LinearLayout) findViewById(R.id.ll_switch_bar);
        historyButton = (ImageView) findViewById(R.id.imv_maintain_history);
        reservationLayout = (RelativeLayout) findViewById(R.id.rl_reservation);
        reservationButton = (Button) findViewById(R.id.btn_reservation);
    }

    /**
     * The activity receives every click and routes it by view id in onViewClicked.
     */
    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        healthStatusTab.setOnClickListener(this);
        manualTab.setOnClickListener(this);
        reservationButton.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_health_status:
                selectHealthTab();
                break;
            case R.id.tv_maintenance_manual:
                selectManualTab();
                break;
            case R.id.imv_maintain_history:
                AppContext.startActivity(this, CareMaintainHistoryActivity.class);
                break;
            case R.id.btn_reservation:
              AppContext.startActivity(this, StoreReservationActivity.class);
            
                break;
            default:
                break;
        }
    }

    /**
     * fragmentManager must be set here before any tab method runs. For relation "1" or "2" the
     * health fragment is shown first. Other values, including "3" or empty, leave the container
     * empty and the tabs unstyled until the user taps one.
     */
    @Override
    protected void initData() {
        fragmentManager = getFragmentManager();
        String relation = UserSession.getInstance().getRelation();
        if (!TextUtils.isEmpty(relation)) {
            if ("1".equals(relation)) {
                showHealthFragment();
            } else if ("2".equals(relation)) {
                showHealthFragment();
            } else {
                if ("3".equals(relation)) {
                    
                }
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Besides finishing, removes this activity from ActivityCollector's registry.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityCollector.removeActivity(this);
    }

    public RelativeLayout getReservationLayout() {
        return reservationLayout;
    }

    /**
     * Returns the raw layout-param height. That is a pixel size only when the layout gives the
     * title a fixed height; for MATCH_PARENT it is −1 and for WRAP_CONTENT −2.
     */
    public int getTitleHeight() {
        return titleLayout.getLayoutParams().height;
    }
}
