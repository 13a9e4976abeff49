/*
 * A header that shows the signed-in account's name and round avatar, and turns the loaded avatar
 * into a blurred background. Tapping it opens MyInfoSettingsActivity. Child views are looked up on
 * the first global layout rather than in the constructor, so until then mTvName and mImvHead are
 * null and updateHeadName does nothing. After that, updateHeadName fills in the name and starts
 * the avatar load, and the bitmap comes back through PCHeadImageView's listener.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.account.MyInfoSettingsActivity;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.styleable.BanmaRelativeLayout;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.glide.FastBlur;

public class PCHeadBlurView extends BanmaRelativeLayout implements View.OnClickListener {

    public TextView mTvName;
    public PCHeadImageView mImvHead;

    public Context mContext;

    public PCHeadBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        setOnClickListener(this);
        // The listener removes itself first, so the lookup and wiring below run once and not on
        // every later layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTvName = (TextView) findViewById(R.id.tv_name);
                mImvHead = (PCHeadImageView) findViewById(R.id.imv_head);
                mImvHead.setOnClickListener(PCHeadBlurView.this);
                findViewById(R.id.imv_edit).setOnClickListener(PCHeadBlurView.this);
                mImvHead.setListener(new PCHeadImageView.OnSetBitmapListener() {
                    @Override
                    public void onBitmap(Bitmap resource) {
                        if (resource != null) {
                            // A blurred copy of the avatar becomes this view's background. A null
                            // bitmap leaves the background as it was.
                            setBackground(new BitmapDrawable(getResources(), FastBlur.blur(resource, 16, false)));
                            getDecorator().detach();
                        }
                    }
                });
                updateHeadName();
            }
        });
    }

    public void updateHeadName() {
        // Returns early when called before the first layout has found the children.
        if (mTvName == null) {
            return;
        }
        String nickName = UserLogin.getAccountA().getNick();
        // Without a nickname the mobile is masked as characters 0 to 2, then "****", then
        // everything from index 7, so an 11-character "abcdefghijk" shows "abc****hijk". A missing
        // mobile, or one of 7 characters or fewer, leaves the name text unchanged.
        if (TextUtils.isEmpty(nickName)) {
            String mobile = UserLogin.getAccountA().getMobile();
            if (!TextUtils.isEmpty(mobile) && mobile.length() > 7) {
                String filterMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                mTvName.setText(filterMobile);
            }
        } else {
            mTvName.setText(nickName);
        }

        // 加载用户头像
        String photoUrl = UserLogin.getAccountA().getPhotoUrl();
        // With no photo URL, the decorator is only redrawn and no blurred background is set.
        if (!TextUtils.isEmpty(photoUrl)) {
            LogUtils.d("pc", "photoUrl==" + photoUrl);
            mImvHead.load(photoUrl);
        } else {
            getDecorator().postInvalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that AppUtils counts as repeats within the 1500L window. The settings result
        // comes back with request code 257.
        if (AppUtils.isFastDoubleClick(1500L))
            return;
        Framework.getDataRecord().ctrlClicked("person_account","my_inf");
        Intent intent = new Intent(mContext, MyInfoSettingsActivity.class);
        PCHelper.startActivityForResult(mContext, intent, 257);
    }

}
