/*
 * Shows a city's driving-index leaderboard in a pull-to-refresh list. loadCityRank sends a request
 * carrying the session's token, vin and a timestamp, and hands the response to a CityRankCallback
 * built on this activity. showRankDetails sorts the returned rank entries and turns them into
 * display rows, choosing one of three layouts by where the entry of type "00" lands. The inner
 * adapter then renders those rows. The header (which holds the city name) and the hint text are
 * shown in opposite states: the header with data, the hint for network errors or empty results.
 */
package org.calderel.teleri.activity;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.CityIndexBean;
import org.calderel.teleri.bean.CityRankBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.ViewUtils;

/**
 * 城市斑马指数Activity
 */
public class ZebraCityIndexActivity extends BaseActivity {
	private ImageView backButton ;
	private TextView cityNameView ;
	private TextView hintView ;
	private View headerView ;
	PullToRefreshListView rankingList ;

	@Override
	protected void initViews() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		setContentView(R.layout.activity_city_index);

		rankingList = (PullToRefreshListView) findViewById(R.id.ptrlv_ranking);
		//左上角返回按钮
		backButton = (ImageView) findViewById(R.id.imv_left);
		hintView = (TextView) findViewById(R.id.tv_hint);
		// Inflated without a parent and added as a list header. cityNameView lives inside it, so
		// hiding the header also hides the city name.
		headerView = View.inflate(this, R.layout.head_index_city, null);
		cityNameView = (TextView) headerView.findViewById(R.id.tv_city);
		rankingList.getRefreshableView().addHeaderView(headerView);
	}

	@Override
	protected void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.imv_left:
			finish();
			break;
		}
	}

	@Override
	protected void initListeners() {
		ILoadingLayout loadingLayoutProxy = rankingList.getLoadingLayoutProxy();
		// The asset font is read again on each call and applied only to the pull-to-refresh
		// loading text.
		Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/Cyrillic.ttf");
		loadingLayoutProxy.setTextTypeface(typeface);
		rankingList.setShowIndicator(false);
		// When offline, no request is sent; the list is cleared and the network hint is shown
		// instead.
		if(NetworkUtils.isNetworkAvailable(ZebraCityIndexActivity.this)){
			loadCityRank();
		}else{
			showNetworkError();
		}
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		// The refresh listener is given this activity, so a pull can reach the package-visible
		// load and show methods.
		rankingList.setOnRefreshListener(new ZebraCityIndexRefreshListener(this));
	}

	
	
	final void loadCityRank() {
		showLoading();
		JSONObject object = new JSONObject();
		try {
			// If a put fails, the error is only printed and the request still goes out with
			// whichever fields were added.
			object.put("token", UserSession.getInstance().getToken());
			object.put("timestamp", System.currentTimeMillis());
			object.put("vin", UserSession.getInstance().getVin());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON text is appended as the query value as-is; this code does no URL encoding.
		String url = "https://api.example/app-mp/bda/1.0/getCityRank?data=" + object.toString();
		// 只记录地址，不记录含token的参数
		Logger.log(url.substring(0, url.indexOf('?')));
		// Runs asynchronously; the outcome reaches this activity only through CityRankCallback.
		new HttpPostTask("httpsGet", new CityRankCallback(this)).execute(url);
	}

	/**
	 * 排行榜适配器
	 */
	class RankingAdapter extends BaseAdapter {

		/**
		 * Holds the caller's list by reference; rows are read by position and never changed here.
		 */
		private ArrayList<CityIndexBean> items;

		public RankingAdapter(ArrayList<CityIndexBean> items) {
			this.items = items;
		}

		public CityIndexBean getEntry(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Rows with iconType 0 use the gray layout; any other value uses the highlighted
			// layout. That gives the two view types declared above.
			return items.get(position).iconType == 0 ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityIndexBean item = getEntry(position);
			View view;
			if (getItemViewType(position) == 1) {
				view = View.inflate(AppContext.getContext(), R.layout.item_ranking_me, null);
			} else {
				view = View.inflate(AppContext.getContext(), R.layout.item_ranking_gray, null);
			}
			// Hides the connector line above the first row and below the last. With three rows,
			// row 0 hides its top and row 2 its bottom; a single row hides both.
			view.findViewById(R.id.v_top).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

			view.findViewById(R.id.v_bottom).setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

			// 分数
			Button btnScore = (Button) view.findViewById(R.id.btn_score);
			// 标题
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			// 描述
			TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
			// 第几位
			TextView tvRanking = (TextView) view.findViewById(R.id.tv_ranking);

			tvRanking.setText(item.ranking);
			tvTitle.setText(item.title);
			tvContent.setText(item.content);
			btnScore.setText(item.score + "");
			// Size 33 is set before adjustTextViews runs. Highlighted rows are then raised to 38
			// afterwards, so the adjustment does not see that size.
			btnScore.setTextSize(33f);
			// 调整大小
			ViewUtils.adjustTextViews(btnScore, tvTitle, tvRanking);

			if (item.iconType != 0) {
				btnScore.setTextSize(38f);
				// Type 5, produced by getIconType and by the last-place branch, has no case of its
				// own and takes the default styling.
				switch (item.iconType) {
				case 1:// 分数满分
					tvTitle.setTextColor(0xffff9000);
					btnScore.setTextColor(0xffff9000);
					tvRanking.setTextColor(0xffff9000);
					btnScore.setBackgroundResource(R.drawable.index_data_bg_me_first);
					break;
				case 2:// 90以上
					tvTitle.setTextColor(0xffff9000);
					btnScore.setTextColor(0xffff9000);
					tvRanking.setTextColor(0xffff9000);
					btnScore.setBackgroundResource(R.drawable.index_data_bg_me_90);
					break;
				case 3:// 70--90
					tvTitle.setTextColor(0xff7574ff);
					btnScore.setTextColor(0xff7574ff);
					tvRanking.setTextColor(0xff7574ff);
					btnScore.setBackgroundResource(R.drawable.index_data_bg_me_70);
					break;
				case 4:// 50--70
					tvTitle.setTextColor(0xffdab626);
					btnScore.setTextColor(0xffdab626);
					tvRanking.setTextColor(0xffdab626);
					btnScore.setBackgroundResource(R.drawable.index_data_bg_me_50);
					break;

				default:// 其他
					tvTitle.setTextColor(0xff99a2b0);
					btnScore.setTextColor(0xff99a2b0);
					tvRanking.setTextColor(0xff99a2b0);
					btnScore.setBackgroundResource(R.drawable.index_data_bg_me_10);
					break;
				}
			}
			return view;
		}

	}

	void showRankDetails(CityRankBean result) {
		showLoading2();
		cityNameView.setText(result.data.city_name);
		if (result.data.rank_details != null && result.data.rank_details.size() > 0) {
			ArrayList<CityRankBean.RankDetailsBean> rank_details = result.data.rank_details;
			ArrayList<CityIndexBean> ranks = new ArrayList<>();
			// This sorts the same list that rank_details refers to, so the index-based reads below
			// see the sorted order defined by RankDetailsBean's comparison.
			Collections.sort(result.data.rank_details);
			int size = rank_details.size();
			// When the "00" entry sorts first, only two rows are built: a fixed 1000 score row and
			// the entry's own row with rank "1" and icon type 1. Any other entries are dropped.
			if ("00".equals(rank_details.get(0).type)) {// 满分了
				ranks.add(new CityIndexBean(1000, getString(R.string.full_score_index), "", getString(R.string.keep_good_driving_habits), 0));
				// 第一名的评语与排名描述
				CityRankBean.RankDetailsBean user = rank_details.get(0);
				ranks.add(new CityIndexBean(user.score, getString(R.string.your_current_city_ranking), "1", getString(R.string.more_than_99), 1));
			} else if ("00".equals(rank_details.get(size - 1).type)) {//排在最后
				for (int i=0;i<size;i++) {
					CityRankBean.RankDetailsBean user = rank_details.get(i);
					if (i == 0) {// 榜首
						ranks.add(new CityIndexBean(user.score, getString(R.string.city_highest_index), "", getString(R.string.have) + user.number_of_user + getString(R.string.to_highest), 0));
					}else if(i==size-1){//自己的排名
						ranks.add(new CityIndexBean(user.score, getString(R.string.your_current_city_ranking), user.rank + "", getString(R.string.keep_good_driving_habits_add_index), 5));
					} else {//其他评价人
						ranks.add(new CityIndexBean(user.score, user.proportion_of_score_above + getString(R.string.how_much_owner), "", getString(R.string.get) + user.score + getString(R.string.above_zebra_index), 0));
					}
				}
			} else {
				// typeStatus flips to 1 at the "00" entry. Rows before it use
				// proportion_of_score_following, and rows after it use proportion_of_score_above.
				// For types [a, b, "00", c], row 1 takes the first text and row 3 the second.
				int typeStatus=0;
				for (int i = 0; i < size; i++) {
					CityRankBean.RankDetailsBean user = rank_details.get(i);
					if (i == 0) {// 榜首
						ranks.add(new CityIndexBean(user.score, getString(R.string.city_highest_index), "", getString(R.string.have) + user.number_of_user + getString(R.string.to_highest), 0));
					} else if("00".equals(user.type)){//自己的排名
						ranks.add(new CityIndexBean(user.score, getString(R.string.your_current_city_ranking), user.rank + "", getString(R.string.you_above) + user.proportion_of_score_following + getString(R.string.how_much_owner),getIconType( user.proportion_of_score_following)));
						typeStatus=1;
					}else if("22".equals(user.type)){//100%
						// A "22" entry keeps its fixed title whichever side of the "00" entry it
						// falls on.
						ranks.add(new CityIndexBean(user.score, getString(R.string.percent_owner), "", getString(R.string.above_all) + user.score, 0));
					} else{
						if(typeStatus == 0) {//前面的人
							ranks.add(new CityIndexBean(user.score, user.proportion_of_score_following + getString(R.string.how_much_owner), "", getString(R.string.strive_improve_zebra_index) + user.score, 0));
						}else{//后面的人
							ranks.add(new CityIndexBean(user.score, user.proportion_of_score_above + getString(R.string.how_much_owner), "", getString(R.string.get) + user.score + getString(R.string.above_zebra_index), 0));
						}
					}
				}
			}
			rankingList.setAdapter(new RankingAdapter(ranks));
		} else {
			// A null or empty detail list shows the no-result hint, even though showLoading2 has
			// already made the header visible.
			showNoResult();
		}

	}

	/**
	 * Bounds are strict. For example, 95 gives 2, 90 gives 3, 71 gives 3, 70 gives 4, and 50 or
	 * below gives 5.
	 */
	private int getIconType(int o) {
		int type;
		if (o > 90) {// 超过90
			type = 2;
		} else if (o > 70) {// 70-90
			type = 3;
		} else if (o > 50) {// 50-70
			type = 4;
		} else {// 50以下
			type = 5;
		}
		return type;
	}

	final void showNetworkError() {
		headerView.setVisibility(View.INVISIBLE);
		// Clearing the adapter removes any earlier rows, so they do not remain under the hint.
		rankingList.setAdapter(null);
		hintView.setText(R.string.check_network);
		hintView.setVisibility(View.VISIBLE);
	}

	private void showLoading2() {
		// Shows the header and hides the hint before rows are bound, undoing a previous error or
		// empty state.
		headerView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.INVISIBLE);
	}

	final void showNoResult() {
		headerView.setVisibility(View.INVISIBLE);
		rankingList.setAdapter(null);
		hintView.setText(R.string.no_analysis_result);
		hintView.setVisibility(View.VISIBLE);
	}
}
