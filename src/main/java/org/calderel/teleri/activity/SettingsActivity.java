/*
 * Hosts settings screens as fragments in R.id.container. onCreate reads the int extra
 * "fragment_category": 1 adds the general settings fragment, and any other value, including -1
 * when the extra is absent, leaves the container empty. showFragment swaps the shown fragment: 1
 * gives general settings, 2 gives PIN settings, and other ids do nothing. It uses fragmentManager,
 * so it must not be called before onCreate has run.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.calderel.teleri.R;
import org.calderel.teleri.fragment.PinSettingsFragment;
import org.calderel.teleri.fragment.SettingsFragment;

public class SettingsActivity extends Activity {

    private FragmentManager fragmentManager;
    private Intent intent;

    public void showFragment(int id) {
        // replace removes whatever fragment is in the container first, so repeated calls never
        // stack fragments.
        if (id == 1) {
            SettingsFragment fragment = new SettingsFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment).commit();
        } else if (id == 2) {
            PinSettingsFragment fragment = new PinSettingsFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);
        intent = getIntent();
        fragmentManager = getFragmentManager();

        switch (intent.getIntExtra("fragment_category", -1)) {
        case 1:
            SettingsFragment settingsFragment = new SettingsFragment();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.container, settingsFragment);
            fragmentTransaction.commit();
            break;
        default:
            break;
        }

    }

}
