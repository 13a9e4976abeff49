/*
 * Shows a full-width popup whose label layout lists business-type names. setData fills the layout
 * from CouponBusinessTypeBean items and selects the first name. A tap on a label goes through the
 * layout's listener to this popup's OnItemClickListener, if one is set. Releasing a touch below
 * the labels dismisses the popup.
 */
package org.calderel.teleri.cardbag.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyderen.sdk.cardcoupon.bean.CouponBusinessTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;

public class CardBagSortPopupWindow extends PopupWindow {
	public float bgAlpha = 0.4f;

	public Activity context;
	public boolean isHaveMap;
	public OnItemClickListener onItemClickListener;
	public final LineBreakLayout lbl;

	public CardBagSortPopupWindow(Activity context,boolean isHaveMap) {
		super(context);
		this.context = context;
		this.isHaveMap = isHaveMap;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View mMenuView = inflater
				.inflate(R.layout.popup_card_bag_sort, null);
		lbl = (LineBreakLayout) mMenuView.findViewById(R.id.lbl);

		this.setContentView(mMenuView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Because the window is not focusable, it does not take key focus from the activity
		// underneath.
		this.setFocusable(false);

		initLabel(lbl);

		// A fully transparent background lets the inflated layout alone decide what is drawn.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Dismiss when the touch is released below the label layout
				int height = mMenuView.findViewById(R.id.lbl).getBottom();
				// For example, if the labels end at y=300, lifting the finger at y=450 dismisses
				// the popup, while lifting it at y=200 keeps it open.
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						dismiss();
					}
				}
				// Returns true for every event, so all touches on the root view are consumed,
				// including down and move events.
				return true;
			}
		});

	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		super.showAsDropDown(anchor, xoff, yoff, gravity);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public interface OnItemClickListener {
		void onItemClick(String label, int position);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public final void initLabel(LineBreakLayout lbl) {
		// Starts with an empty label list, so the layout holds no labels until setData runs.
		lbl.setLables(new ArrayList<String>(), true);
		lbl.setOnItemClickListener(new LineBreakLayout.OnItemClickListener() {
			@Override
			public void onItemClick(String label, int position) {
				// Taps made before setOnItemClickListener is called are ignored rather than
				// failing.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(label, position);
				}
			}
		});
	}

	/**
	 * The list must be non-empty, because list.get(0) throws IndexOutOfBoundsException when it is
	 * empty. For types A, B and C, the labels become A, B and C, with A selected.
	 */
	public void setData(List<CouponBusinessTypeBean> couponBusinessTypeBeens) {
		List<String> list = new ArrayList<>();
		for (int i =0;i<couponBusinessTypeBeens.size();i++){
			list.add(couponBusinessTypeBeens.get(i).getBusinessName());
		}
		lbl.setLableSelected(list.get(0));
		lbl.setLables(list,true);
	}
}
