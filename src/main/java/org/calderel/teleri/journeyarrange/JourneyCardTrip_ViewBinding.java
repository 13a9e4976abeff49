/*
 * Connects JourneyCardTrip's view fields to its inflated layout and clears them again. The
 * constructor looks each field's view up by id under source and casts it;
 * Utils.findRequiredViewAsType throws an IllegalStateException naming the field if the id is
 * absent or the view has another type, so the layout must hold all thirteen ids. unbind reverses
 * the assignments.
 */
package org.calderel.teleri.journeyarrange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaImageButton;
import org.calderel.teleri.ui.styleable.BanmaLinearLayout;
import org.calderel.teleri.ui.styleable.BanmaSpannableTextView;
import org.calderel.teleri.ui.styleable.BanmaTextView;

public class JourneyCardTrip_ViewBinding implements Unbinder {
  public JourneyCardTrip target;

  /**
   * source is the inflated view handed to ButterKnife.bind, and every lookup searches below it,
   * not below target.
   */
  public JourneyCardTrip_ViewBinding(JourneyCardTrip target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", BanmaImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", BanmaTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", BanmaTextView.class);
    // timeView is fetched as a plain View with no type check, matching its field's declared type.
    target.timeView = Utils.findRequiredView(source, R.id.view_time, "field 'timeView'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", BanmaTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressIv = Utils.findRequiredViewAsType(source, R.id.tv_address_iv, "field 'tvAddressIv'", ImageView.class);
    target.tvDriveTime = Utils.findRequiredViewAsType(source, R.id.tv_drive_time, "field 'tvDriveTime'", BanmaTextView.class);
    target.tvDriveTimeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_drive_time_current, "field 'tvDriveTimeCurrent'", BanmaTextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", DashLine.class);
    target.ivLocationDriveTime = Utils.findRequiredViewAsType(source, R.id.tv_location_drive_time, "field 'ivLocationDriveTime'", BanmaSpannableTextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemView'", BanmaLinearLayout.class);
  }

  @Override
  public void unbind() {
    JourneyCardTrip target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the card as well as the
    // card's view references.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvType = null;
    target.timeView = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvAddressIv = null;
    target.tvDriveTime = null;
    target.tvDriveTimeCurrent = null;
    target.ivLine = null;
    target.ivLocationDriveTime = null;
    target.itemView = null;
  }
}
