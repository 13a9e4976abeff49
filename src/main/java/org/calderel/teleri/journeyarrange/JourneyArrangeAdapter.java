/*
 * Feeds a RecyclerView with a mixed list of journey rows and groups them under sticky date
 * headers. Each JourneyArrangeBean's viewType picks the row: 2 is the no-journey notice, 3 and 4
 * are show/hide buttons forwarded to OnTextClickListener, 5 is a footer card whose clicks go to
 * OnItemClickListener, and any other value is a JourneyCardTrip. Header ids are the local midnight
 * of each item's datetime, so items on the same calendar day share a header id. Item and header
 * binding both read mData, mIsCache and gpsStatus; replaceData and setGpsStatus change them and
 * then call notifyDataSetChanged.
 */
package org.calderel.teleri.journeyarrange;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.base.BaseRecyclerViewHolder;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.ui.styleable.BanmaGhostButton;
import org.calderel.teleri.ui.styleable.BanmaLinearLayout;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

public class JourneyArrangeAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    /**
     * Backing list. The constructor keeps the caller's list object itself, so later setData calls
     * clear and refill that same object. It must be non-null before getItemCount or any bind runs.
     */
    public List<JourneyArrangeBean> mData;
    /**
     * When true, the header bound for position 0 shows the no-network bar.
     */
    public boolean mIsCache = false;
    public boolean gpsStatus = false;

    /**
     * Public flag with no setter in this class; it is forwarded as is to
     * JourneyCardTrip.updateView for ordinary rows.
     */
    public boolean mIsShowLocationTime;

    public OnTextClickListener mOnTextClickListener;
    public OnItemClickListener mOnItemClickListener;

    public JourneyArrangeAdapter(List<JourneyArrangeBean> list) {
        mData = list;
    }

    /**
     * Copies the list into mData and stores both flags before the refresh, so every row and header
     * rebound by notifyDataSetChanged sees the new values.
     */
    public void replaceData(List<JourneyArrangeBean> list,
                            boolean isCache,
                            boolean gpsStatus) {
        setData(list);
        mIsCache = isCache;
        this.gpsStatus = gpsStatus;
        notifyDataSetChanged();
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        mOnTextClickListener = onTextClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<JourneyArrangeBean> getData() {
        return mData;
    }

    public final void setData(List<JourneyArrangeBean> list) {
        // The copy is taken first because list may be the very mData object, for example the
        // result of getData(). Clearing mData before copying would then leave nothing to add back.
        List<JourneyArrangeBean> copy = new ArrayList<>(list);
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(copy);
        LoggerUtils.d("lei setData==" + mData.hashCode() + "mSize==" + mData.size());
    }

    public void setGpsStatus(boolean status) {
        LoggerUtils.d("lei:setData  setGpsStatus");
        gpsStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's viewType doubles as the RecyclerView view type, so its values must match the
        // cases in onCreateViewHolder and onBindViewHolder.
        return mData.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                View noDataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_journey_arrange_no_journey, parent, false);
                return new NoJourneyViewHolder(noDataView);
            case 3:
                View show2DayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_journey_arrange_show_next2days, parent, false);
                return new TextViewHolder(show2DayView);
            case 4:
                View hideView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_journey_arrange_hide, parent, false);
                return new TextViewHolder(hideView);
            case 5:
                View mActivity = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_journey_arrange,
                        parent, false);
                ActivityViewHolder mActivityViewHolder = new ActivityViewHolder(mActivity);
                mActivityViewHolder.setVisibility(false);
                // The position passed on comes from the tag that setFooter stores on the item view
                // at each bind, so it follows recycling; the cast needs that tag to be an Integer.
                mActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, (int) v.getTag());
                        }
                    }
                });
                return mActivityViewHolder;
            default:
                JourneyCardTrip content = new JourneyCardTrip(parent.getContext());
                return new JourneyContentViewHolder(content);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 2:
                //遍历集合获取
                boolean isNeedShow = true;
                // Scans the whole list. isNeedShow ends true only when some ordinary row (viewType
                // 0) falls on today, because every item that does not match resets it to false
                // before the next check. The notice below is then shown only in the opposite case.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getViewType() == 0
                            && DateUtils.isToday(mData.get(i).getDatetime())) {
                        isNeedShow = true;
                        break;
                    }
                    isNeedShow = false;
                }
                // A biz_type of "0" selects the location variant: the address block is shown only
                // when GPS is on and the bean has a non-empty address, and getAddress never
                // returns null. Any other bean with non-empty content shows that text in tvData,
                // with its left margin set to 0.
                if (mData.get(position) != null && mData.get(position).getBiz_type().equals("0")) {
                    //当有GPS并且可以获取到信息时
                    if (gpsStatus && !TextUtils.isEmpty(mData.get(position).getAddress())) {
                        ((NoJourneyViewHolder) holder).viewAddress.setVisibility(View.VISIBLE);
                        ((NoJourneyViewHolder) holder).tvAddress.setText(UIUtils.getString(R.string.journey_current_loacation)
                                + " " + mData.get(position).getAddress());
                    } else {
                        ((NoJourneyViewHolder) holder).viewAddress.setVisibility(View.GONE);
                    }
                } else if (mData.get(position) != null && !StringUtils.isEmpty(mData.get(position).getContent())) {

                    ((NoJourneyViewHolder) holder).tvData.setVisibility(View.VISIBLE);
                    ((NoJourneyViewHolder) holder).tvData.setText(mData.get(position).getContent());
                    LinearLayout.LayoutParams localLayoutParams
                            = (LinearLayout.LayoutParams) ((NoJourneyViewHolder) holder).tvData.getLayoutParams();
                    localLayoutParams.leftMargin = 0;
                    ((NoJourneyViewHolder) holder).tvData.setLayoutParams(localLayoutParams);
                }
                ((NoJourneyViewHolder) holder).setVisibility(!isNeedShow);
                break;
            case 3:
                ((TextViewHolder) holder).setVisibility(mData.get(position).isNeedShow());
                // 显示后两天行程
                ((TextViewHolder) holder).tvData.setOnClickListener(v -> {
                    // The listener is looked up at click time, so setOnTextClickListener may be
                    // called after the row was bound.
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onShowClick();
                    }
                });
                break;
            case 4:
                ((TextViewHolder) holder).setVisibility(mData.get(position).isNeedShow());
                // 隐藏非当天行程
                ((TextViewHolder) holder).tvData.setOnClickListener(v -> {
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onHideClick();
                    }
                });
                break;
            case 5:
                setFooter((ActivityViewHolder) holder, position);
                break;
            default:
                ((JourneyContentViewHolder) holder).mCardTrip.setVisibility(View.VISIBLE);
                // JourneyCardTrip receives the next item's biz_type. For the last position an
                // empty string is passed instead, so index position + 1 is never read past the
                // end.
                String biz_type = "";
                if (position != mData.size() - 1) {
                    biz_type = mData.get(position + 1).getBiz_type();
                }
                ((JourneyContentViewHolder) holder).mCardTrip.updateView(mData.get(position),
                        biz_type,
                        mIsShowLocationTime,
                        gpsStatus);

        }
    }

    /**
     * Holder for the type 2 notice: tvData carries content text, viewAddress is shown or hidden as
     * a whole, and tvAddress holds the location text.
     */
    static class NoJourneyViewHolder extends BaseRecyclerViewHolder {
        public BanmaTextView tvData;
        public BanmaTextView tvAddress;
        public View viewAddress;

        public NoJourneyViewHolder(View itemView) {
            super(itemView);
            tvData = (BanmaTextView) itemView.findViewById(R.id.tv_data);
            tvAddress = (BanmaTextView) itemView.findViewById(R.id.tv_address);
            viewAddress = itemView.findViewById(R.id.no_journey_location);
        }
    }

    /**
     * Holder for types 3 and 4; both layouts must contain a BanmaGhostButton with id tv_data.
     */
    static class TextViewHolder extends BaseRecyclerViewHolder {
        public BanmaGhostButton tvData;

        public TextViewHolder(View itemView) {
            super(itemView);
            tvData = (BanmaGhostButton) itemView.findViewById(R.id.tv_data);
        }
    }

    /**
     * Holder for the type 5 footer. Its five view fields are filled by the binding class through
     * ButterKnife.bind.
     */
    static class ActivityViewHolder extends BaseRecyclerViewHolder {
        public TextView tvAdTitle;
        public TextView tvAdContent;
        public TextView tvAdTime;
        public ImageView mIvIcon;
        public ImageView logo;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills the footer from the bean at position: title, content and activity time as text, then
     * an image loaded at 120 x 72 dp with the car icon as placeholder and error image. An empty
     * imgUrl is written back to the bean as null before loading, so the loader is handed null
     * rather than an empty string.
     */
    public final void setFooter(ActivityViewHolder holder, int position) {
        holder.setVisibility(mData.get(position).isNeedShow());
        if (position < mData.size() && mData.get(position) != null) {
            holder.setVisibility(true);
            holder.tvAdTitle.setText(mData.get(position).getTitle());
            holder.tvAdContent.setText(mData.get(position).getContent());
            holder.tvAdTime.setText(mData.get(position).getActivityTime());
            if (StringUtils.isEmpty(mData.get(position).getImgUrl())) {
                mData.get(position).setImgUrl(null);
            }
            ImageLoadOptions options = ImageLoadOptions.create();
            options.override(UIUtils.dip2px(120.0F), UIUtils.dip2px(72.0F));
            options.placeholder(R.drawable.icon_journey_car);
            options.error(R.drawable.icon_journey_car);
            ImageLoad.clearConvertView(holder.mIvIcon);
            ImageLoad.loadImageWithOptoins(mData.get(position).getImgUrl(), holder.mIvIcon, options);
        }
        // Stored on every bind so the click listener set in onCreateViewHolder reports this row's
        // current position.
        holder.itemView.setTag(position);
    }

    static class JourneyContentViewHolder extends RecyclerView.ViewHolder {
        public JourneyCardTrip mCardTrip;

        public JourneyContentViewHolder(View itemView) {
            super(itemView);
            mCardTrip = (JourneyCardTrip) itemView;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Returns -1 for a null or empty list, an index past the end, and the button and footer
        // rows (types 3, 4 and 5), so those rows belong to no date group. Every other row gets its
        // day key from getGroupPosition.
        if (mData == null || mData.size() <= 0) {
            return -1;
        }
        if (position >= mData.size()) {
            return -1;
        }
        if (mData.get(position).getViewType() == 3
                || mData.get(position).getViewType() == 4 || mData.get(position).getViewType() == 5
                ) {
            return -1;
        }
        return getGroupPosition(position);
    }

    /**
     * Builds a row's day key by formatting datetime as yyyy-MM-dd and parsing it back with the
     * same default-zone formatter. This drops the time of day and yields that day's local midnight
     * in milliseconds, so items at 08:00 and 21:30 on one day both map to that midnight and share
     * a header. Returns -1 on a null or empty list, an out-of-range position or a parse failure.
     */
    public final long getGroupPosition(int position) {
        long groupPosition = -1;
        try {
            if (mData != null && mData.size() > 0) {
                if (position >= mData.size()) {
                    return -1;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date time = new Date(mData.get(position).getDatetime());
                groupPosition = format.parse(format.format(time)).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return groupPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflates a fresh header layout on each call and runs the decorator of each of its four
        // styled views once, with a null argument, before wrapping the view in HeadViewHolder.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_journey_arrange_data_header, parent, false);
        BanmaLinearLayout bg = (BanmaLinearLayout) view.findViewById(R.id.bg);
        bg.getDecorator().decorateOnce(bg, null);
        BanmaTextView tvtitle = (BanmaTextView) view.findViewById(R.id.tv_title);
        tvtitle.getDecorator().decorateOnce(tvtitle, null);
        BanmaTextView tvdata = (BanmaTextView) view.findViewById(R.id.tv_data);
        tvdata.getDecorator().decorateOnce(tvdata, null);
        BanmaTextView tvBg = (BanmaTextView) view.findViewById(R.id.journey_arrange_no_network_bg);
        tvBg.getDecorator().decorateOnce(tvBg, null);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checks the header holder's own view type, not the bean's. For types 3, 4 and 5 the
        // header's visibility follows the bean's needShow flag.
        if (holder.getItemViewType() == 3
                || holder.getItemViewType() == 4 || holder.getItemViewType() == 5
                ) {
            ((HeadViewHolder) holder).setVisibility(mData.get(position).isNeedShow());
        } else {
            HeadViewHolder headViewHolder = ((HeadViewHolder) holder);
            // Today's header shows the title row and sets tvData's bottom margin to 0. Headers for
            // other days hide the title and give tvData 10 dp below and 5 dp above.
            if (DateUtils.isToday(mData.get(position).getDatetime())) {
                headViewHolder.tvTitle.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams localLayoutParams
                        = (LinearLayout.LayoutParams) (headViewHolder.tvData.getLayoutParams());
                localLayoutParams.bottomMargin = 0;
                headViewHolder.tvData.setLayoutParams(localLayoutParams);

            } else {
                headViewHolder.tvTitle.setVisibility(View.GONE);
                LinearLayout.LayoutParams localLayoutParams
                        = (LinearLayout.LayoutParams) (headViewHolder.tvData.getLayoutParams());
                localLayoutParams.bottomMargin = UIUtils.dip2px(10.0F);
                localLayoutParams.topMargin = UIUtils.dip2px(5.0F);
                headViewHolder.tvData.setLayoutParams(localLayoutParams);

            }

            // The no-network bar can appear only on the header bound for position 0, and only
            // while the shown data came from cache.
            if (position == 0) {
                headViewHolder.noNetWorkLinear.setVisibility(mIsCache ? View.VISIBLE : View.GONE);
            } else {
                headViewHolder.noNetWorkLinear.setVisibility(View.GONE);
            }

            if (DateUtils.isToday(mData.get(position).getDatetime())) {
                headViewHolder.tvTitle.setVisibility(View.VISIBLE);
            } else {
                headViewHolder.tvTitle.setVisibility(View.GONE);
            }

            // A datetime of 0 gives an empty label. Any other value is shown as month and day,
            // with no year and no leading zeros, using a new formatter in the default locale.
            headViewHolder.tvData.setText(mData.get(position).getDatetime() == 0 ? "" :
                    new SimpleDateFormat("M月d日").format(mData.get(position).getDatetime()));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Header holder: tvTitle is visible only for today's group, and noNetWorkLinear only above
     * position 0.
     */
    static class HeadViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout noNetWorkLinear;

        public BanmaTextView tvTitle;
        public BanmaTextView tvData;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tvTitle = (BanmaTextView) itemView.findViewById(R.id.tv_title);
            tvData = (BanmaTextView) itemView.findViewById(R.id.tv_data);
            noNetWorkLinear = (LinearLayout) itemView.findViewById(R.id.no_network_linear);
        }
    }

    /**
     * Callbacks for the type 3 and type 4 buttons respectively.
     */
    public interface OnTextClickListener {
        void onShowClick();

        void onHideClick();
    }

    /**
     * position is the footer's adapter position, read from its view tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
