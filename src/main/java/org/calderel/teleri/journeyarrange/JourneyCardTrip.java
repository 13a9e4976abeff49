/*
 * Shows one journey entry as a card: the constructors inflate item_journey_content into the view
 * itself, ButterKnife fills the view fields, and updateView fills them from a JourneyArrangeBean.
 * updateView first picks the connector line style, then takes one of two layouts by biz_type: "0"
 * goes through setTypeOther, a current-location card with only address and drive time, while any
 * other value shows title, type, time, drive time, address and content, each hidden when its text
 * is empty. Biz types "1" and "2" are then cut back to a bare title.
 */
package org.calderel.teleri.journeyarrange;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaImageButton;
import org.calderel.teleri.ui.styleable.BanmaLinearLayout;
import org.calderel.teleri.ui.styleable.BanmaSpannableTextView;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.utils.UIUtils;

public class JourneyCardTrip extends LinearLayout {

    public BanmaImageButton ivIcon;

    public BanmaTextView tvTitle;

    public BanmaTextView tvType;

    public View timeView;

    public BanmaTextView tvTime;

    public TextView tvContent;

    public TextView tvAddress;

    public ImageView tvAddressIv;

    public BanmaTextView tvDriveTime;


    public BanmaTextView tvDriveTimeCurrent;

    public DashLine ivLine;

    public BanmaSpannableTextView ivLocationDriveTime;

    public BanmaLinearLayout itemView;


    public JourneyCardTrip(Context context) {
        this(context, null);
    }

    public JourneyCardTrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JourneyCardTrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before updateView, and its steps can't be reordered: bind assigns the view fields,
     * and the style call on ivLine needs that field already set.
     */
    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // returned view is this same layout.
        View view = inflater.inflate(R.layout.item_journey_content, this, true);
        ButterKnife.bind(this, view);
        ivLine.getDecorator().setStyleType("trip");
    }

    public void updateView(JourneyArrangeBean entity, String isGoHome, boolean isLastItem, boolean isShowCurrentAddress) {
        int marginTop;
        String bizType;
        ivIcon.setImageResource(entity.getIcon());
        // Made visible before the biz_type branch because setTypeOther hides it again for type
        // "0"; the other branch relies on this call alone.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(entity.getTitle());

        if ("1".equals(isGoHome) || "2".equals(isGoHome)) {
            ivLine.setDashed(DashLine.lineType.DASHED);
        } else {
            if (entity.getLine() == 1) {
                ivLine.setDashed(DashLine.lineType.FULL);
            } else {
                ivLine.setDashed(DashLine.lineType.EMPTY);
            }
        }

        if ("0".equals(entity.getBiz_type())) {
            // The icon's top margin is 10 for the current-location card and -15 for every other
            // card, a negative value that pulls the icon upward; it is applied once the branch has
            // run.
            marginTop = 10;
            setTypeOther(entity, isShowCurrentAddress);
        } else {
            tvDriveTimeCurrent.setVisibility(GONE);
            // Pauses the icon decorator that setTypeOther resumes, so the decorator runs only
            // while the card shows type "0".
            ivIcon.getDecorator().pause();
            ivLocationDriveTime.setVisibility(GONE);
            marginTop = -15;

            if (TextUtils.isEmpty(entity.getAddress())) {
                tvAddress.setVisibility(View.GONE);
                tvAddressIv.setVisibility(View.GONE);
            } else {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddressIv.setVisibility(View.VISIBLE);
                tvAddress.setText(entity.getAddress());
            }

            if (TextUtils.isEmpty(entity.getTypeStr())) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(entity.getTypeStr());
            }

            if (TextUtils.isEmpty(entity.getTime())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                tvTime.setText(entity.getTime());
            }

            if (TextUtils.isEmpty(entity.getNextScheduleDrive())) {
                tvDriveTime.setVisibility(View.GONE);
            } else {
                tvDriveTime.setVisibility(View.VISIBLE);
                tvDriveTime.setText(entity.getNextScheduleDrive());
            }

            if (TextUtils.isEmpty(entity.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                String carPeople = entity.getContent();

                // Carpool entries show the passenger count with a "人" suffix
                if ("12".equals(entity.getBiz_type())
                        && !TextUtils.isEmpty(carPeople) && !carPeople.endsWith("人")) {
                    // For carpool type "12", a content of "3" becomes "3人", while the endsWith
                    // check keeps "3人" from turning into "3人人".
                    carPeople += "人";
                }

                tvContent.setText(carPeople);
            }
        }

        // The icon's params are rebuilt from its current ones with only the top margin taken from
        // marginTop; left, right and bottom margins become 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ivIcon.getLayoutParams());
        layoutParams.setMargins(0, marginTop, 0, 0);
        ivIcon.setLayoutParams(layoutParams);

        bizType = entity.getBiz_type();
        // Runs after both branches, so for types "1" and "2" it overrides the full card: the title
        // shows typeStr and time, type, content and address are hidden, while the drive time set
        // above stays as it was.
        if ("1".equals(bizType) || "2".equals(bizType)) {
            tvTitle.setText(entity.getTypeStr());
            timeView.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvAddressIv.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the current-location label, a space and the address only when isShowCurrentAddress is
     * true and the address is non-empty, and hides title, type, time, content and the regular
     * drive time.
     */
    public final void setTypeOther(JourneyArrangeBean entity, boolean isShowCurrentAddress) {
        ivIcon.getDecorator().resume();
        if (isShowCurrentAddress
                && !TextUtils.isEmpty(entity.getAddress())) {
            tvAddress.setText(UIUtils.getString(R.string.journey_current_loacation) + " " + entity.getAddress());
            tvAddress.setVisibility(View.VISIBLE);
            tvAddressIv.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
            tvAddressIv.setVisibility(View.GONE);
        }
        timeView.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvDriveTime.setVisibility(View.GONE);

        // The next drive time moves to tvDriveTimeCurrent here; when it is empty,
        // ivLocationDriveTime keeps whatever visibility it had.
        if (TextUtils.isEmpty(entity.getNextScheduleDrive())) {
            tvDriveTimeCurrent.setVisibility(View.GONE);
        } else {
            ivLocationDriveTime.setVisibility(View.GONE);
            tvDriveTimeCurrent.setVisibility(View.VISIBLE);
            tvDriveTimeCurrent.setText(entity.getNextScheduleDrive());
        }
    }
}
