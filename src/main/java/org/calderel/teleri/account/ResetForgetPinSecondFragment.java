package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * Second step of the flow. It handles the name and ID number entry and the identity check.
 */
public class ResetForgetPinSecondFragment extends SimpleBaseFragment implements View.OnClickListener {

    /**
     * Read from the "mv_code" argument in onCreate. It stays null when there are no arguments or
     * no such key.
     */
    public String mMvCode;

    public String pinErrorVin;
    public String mName;
    public String idNo;


    public TextView mTvName;

    public ClearEditText mEdtId;

    public Button mBtnNext;

    public TextView contactService;

    static {
        // Runs at class initialisation, so the library is loaded before any native method on this
        // fragment is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are optional, and a missing Bundle leaves mMvCode null rather than failing.
        if (arguments != null) {
            mMvCode = arguments.getString("mv_code");
        }
    }

    @Override
    public native void onActivityCreated(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);


    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view to the container.
        View view = inflater.inflate(R.layout.fragment_reset_forget_pin_sencod, container, false);
        return view;
    }


    public final native void getRealName();

    /**
     * 认证身份
     */
    public final native void checkIdAndName();
}
