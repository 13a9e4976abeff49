/*
 * Runs the home screen: a pull-up page switcher whose first screen holds a child
 * CarControlFragment and a map that is only for display, and whose pulled-up screen lists
 * journeys. onCreateView inflates the layout and wires up the switcher, the map and the car
 * fragment. onActivityCreated then sets up the title bar, click targets, journey list, event
 * subscriptions and car view-model observer, and starts the first journey load. Positions from
 * VehiclePositionPresenter go into mMarkList and are redrawn as map markers, while journeys from
 * the JourneyArrangeContract presenter go through showJourney into the adapter. isCreateView
 * blocks view work after onDestroyView, and mCompositeDisposable holds the Rx subscriptions.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import org.calderel.teleri.ZXQApplication
import org.calderel.teleri.core.base.PinViewInter
import org.calderel.teleri.core.route.Router
import org.calderel.teleri.journeyarrange.JourneyArrangePresenter
import org.calderel.teleri.security.helper.PinCodeViewHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.j2c.enhance.SoLoad295726598
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import org.calderel.teleri.bean.LatLonPointBean
import org.calderel.teleri.R
import org.calderel.teleri.common.view.pageswitch.HomePageSwitcher
import org.calderel.teleri.common.view.pageswitch.PageSwitcher
import org.calderel.teleri.core.base.SuperFragment
import org.calderel.teleri.executor.base.BasePresenterImpl
import org.calderel.teleri.homepage.cardetail.CarControlFragment
import org.calderel.teleri.journeyarrange.JourneyArrangeAdapter
import org.calderel.teleri.journeyarrange.JourneyArrangeBean
import org.calderel.teleri.journeyarrange.JourneyArrangeContract
import org.calderel.teleri.ui.utils.AppUtils
import org.calderel.teleri.utils.ActivitySplitAnimationUtil
import org.calderel.teleri.utils.VehiclePositionUtils
import org.calderel.teleri.vehicleposition.VehiclePositionActivity
import org.calderel.teleri.vehicleposition.VehiclePositionPresenter

//首页的fragment
class HomeFragment : SuperFragment(), View.OnClickListener, JourneyArrangeContract.View, HomePageSwitcher.JourneyArrangePullListener {


  /**
   * Becomes true once the journey presenter has been created and started; after that,
   * fisrtLoadJourney only asks that presenter to reload.
   */
  private var isLoad = false

  /**
   * True from onCreateView until onDestroyView; map redraws, refreshMap reloads and adapter
   * updates check it so they skip a destroyed view.
   */
  private var isCreateView: Boolean = false

  private lateinit var carFragment: CarControlFragment

  private var currentTime: Long = 0

  /**
   * Latest positions from the position presenter, where the car's entry has the tag
   * ImageView@home_icon_vehicle; it is null until the first callback and is drawn as an empty list
   * until then.
   */
  private var mMarkList: List<LatLonPointBean>? = null

  /**
   * Assigned only through setPresenter in fisrtLoadJourney; as a lateinit it throws if read
   * earlier, so the reload branch runs only when isLoad is true.
   */
  private lateinit var mJourneyArrangePresenter: JourneyArrangeContract.Presenter

  private lateinit var mVehiclePositionPresenter: VehiclePositionPresenter

  private lateinit var mAMap: AMap

  private var mMapView: MapView? = null


  private var mCarSecurityPresenter: BasePresenterImpl? = null


  private var mLayoutManager: LinearLayoutManager? = null


  /**
   * The same list instance that is passed to JourneyArrangeAdapter, so the adapter's contents live
   * in this list.
   */
  private lateinit var mTodayJourneyList: MutableList<JourneyArrangeBean>

  /**
   * Starts as the same list as mTodayJourneyList, then points at the last list given to
   * showJourney.
   */
  private lateinit var mJourneyDataList: List<JourneyArrangeBean>

  /**
   * The last journey data received, kept even while the view is gone; a non-null value means the
   * pull-up page has something to show.
   */
  private var journeyArrangeData: List<JourneyArrangeBean>? = null

  private lateinit var journeyArrangeAdapter: JourneyArrangeAdapter


  /**
   * Height of the system status bar in pixels, or 0 if the platform dimension is not found.
   */
  private var statusHeight : Int = 0

  /**
   * True only when the observed vehicle has vehicleBindStatus 1, 2 or 3; verifyPinCode returns
   * early while it is false.
   */
  private var isBindStatus: Boolean = false
  private lateinit var journeyDecoration: StickyRecyclerHeadersDecoration

  private var carViewModel: CarViewModel?=null

  private var pageSwitcher: HomePageSwitcher? = null

  /**
   * The car-control area is added in onCreateView; the views that need the fragment's view are set up in
   * onActivityCreated.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_home, container, false)
    pageSwitcher = view.findViewById(R.id.home_page_switcher)
    mMapView = view.findViewById(R.id.home_map_view)
    view.findViewById<View>(R.id.home_map_cover).setOnClickListener(this)
    // Set before the map and car fragment are set up, so position callbacks that reach
    // updateLocationOnMapWrapper are not dropped.
    isCreateView = true
    initPageSwitcher()
    // Needs mMapView from the lookup above. The map's lifecycle is then forwarded from here,
    // onPause, onResume and onDestroyView.
    initMap(savedInstanceState)
    addCarFragment()
    return view
  }


  // 首页的搜索入口：打开POI搜索，搜到的地点可发送到车
  private fun setViewsPoi() {
    view?.findViewById<View>(R.id.home_poi_search)?.setOnClickListener(this)
    view?.findViewById<View>(R.id.home_car_alert)?.setOnClickListener(this)
  }

  private fun initMap(savedInstanceState: Bundle?) {
    val mapView = mMapView ?: return
    mapView.onCreate(savedInstanceState)
    mAMap = mapView.map
    // 首页地图只作展示，点击进入全屏地图
    mAMap.uiSettings.setScrollGesturesEnabled(false)
    hideGaodeButton()
    mVehiclePositionPresenter = VehiclePositionPresenter()
    // Shares this fragment's disposable container, so the presenter's subscriptions are held
    // together with the fragment's own.
    mVehiclePositionPresenter.setCompositeDisposable(mCompositeDisposable)
    mVehiclePositionPresenter.initCache()
    mVehiclePositionPresenter.setVehiclePositonListener(object : VehiclePositionPresenter.VehiclePositionListener {
      override fun updateVehiclePosition(carPosition: LatLonPointBean) = showVehicleStatus(carPosition)

      override fun getAllPositionExceptVehicle(allPosition: List<LatLonPointBean>, carLat: LatLonPointBean) {}

      override fun getAllPositionDatas(allPosition: List<LatLonPointBean>, isMapPage: Boolean) {
        mMarkList = allPosition
        updateLocationOnMapWrapper()
      }
    })
    // 类型1：首页不弹隐私提示
    mVehiclePositionPresenter.initDatas(1, true, true)
  }


  // 车辆信息到达后记下绑定状态（已绑定的车才能查看报警）
  private fun initViewModelObserve() {
    val model = ViewModelInjectUtil.getCarViewModel(requireActivity())
    carViewModel = model
    // Bound to viewLifecycleOwner, so observation stops with the view and is registered again on
    // each onActivityCreated.
    model.vehicleInfoBean.observe(viewLifecycleOwner) { bean ->
      isBindStatus = bean != null && bean.vehicleBindStatus in 1..3
    }
  }

  override fun onPause() {
    super.onPause()
    mMapView?.onPause()
  }

  override fun onResume() {
    super.onResume()
    mMapView?.onResume()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // 切到别的页时首页回到车控（首屏），切回来看到的是车控
    if (!isVisibleToUser) pageSwitcher?.backToFirstScreen()
    // Can be called before onCreateView has run addCarFragment, so the visibility is passed on
    // only once carFragment is assigned.
    if (::carFragment.isInitialized) {
      carFragment.setUserVisibleHint(isVisibleToUser)
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // 视图已建好：标题栏、搜索入口、行程列表、事件与车辆信息的监听
    initTitleBar()
    setViewsPoi()
    // Must come before fisrtLoadJourney, because showJourney uses journeyArrangeAdapter once
    // isCreateView is true.
    initJourneyRecyclerView()
    registerEvent()
    initViewModelObserve()
    fisrtLoadJourney()
  }

  override fun onDestroyView() {
    // Cleared before the map is destroyed, so late position or refresh events skip drawing on it.
    isCreateView = false
    mMapView?.onDestroy()
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  // 标题栏（搜索入口、报警条）让出状态栏的高度
  private fun initTitleBar() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the dimension does not exist, which leaves no top padding.
    statusHeight = if (id > 0) resources.getDimensionPixelSize(id) else 0
    view?.findViewById<View>(R.id.home_title_bar)?.setPadding(0, statusHeight, 0, 0)
  }


  //首页的所有按钮点击事件
  override fun onClick(v: View) {
    // Repeated taps that AppUtils.isFastDoubleClick reports as too fast are ignored for every
    // button here.
    if (AppUtils.isFastDoubleClick()) return
    when (v.id) {
      R.id.home_map_cover -> gotoMapActivity(true)
      R.id.home_poi_search -> ARouter.getInstance().build("/main/poisearch").navigation(activity)
      // 报警中：先校验PIN码，再进入车辆安防
      R.id.home_car_alert -> if (isCarAlerting()) verifyPinCode(true)
    }
  }

  /**
   * Called through carFragment.refreshListener when the car fragment finishes a refresh.
   */
  private fun viewRefFinish() {
    // 车况刷新结束，收起下拉刷新
    pageSwitcher?.setRefreshing(false)
  }

  //控制主页的上拉效果
  private fun initPageSwitcher() {
    val switcher = pageSwitcher ?: return
    switcher.setJourneyArrangePullListener(this)
    switcher.setPullEventLister(object : PageSwitcher.PullEventLister {
      // 下拉刷新：重新拉取车况
      override fun onRefresh() {
        // The indicator stays on until the car fragment calls its refreshListener, which runs
        // viewRefFinish.
        switcher.setRefreshing(true)
        carFragment.refreshAllView(false, true)
      }

      override fun onRefreshViewReset() {}

      override fun onScrollPosition(ypos: Int) {}
    })
  }

  // 切回首页时重新拉取车况和行程
  override fun reload4switch() {
    // Switching back can happen before the car fragment exists, so the refresh is skipped until it
    // does, while journeys still reload.
    if (::carFragment.isInitialized) {
      carFragment.refreshAllView(false, true)
    }
    fisrtLoadJourney()
  }

  override fun setPresenter(presenter: JourneyArrangeContract.Presenter) {
    mJourneyArrangePresenter = presenter
  }




  override fun showJourney(data: List<JourneyArrangeBean>, isCache: Boolean, gpsStatus: Boolean) {
    journeyArrangeData = data
    // The adapter only exists after onActivityCreated, so data that arrives without a view is only
    // kept for a later check.
    if (!isCreateView) return
    mJourneyDataList = data
    // 适配器的列表就是 mTodayJourneyList：由它换成新数据
    journeyArrangeAdapter.replaceData(data, isCache, gpsStatus)
  }



  //首次进入行程的显示策略：第一次建行程的presenter并显示（先占位再请求），之后只重新请求
  private fun fisrtLoadJourney() {
    // Trace: on the first call with boxStore null and no data, one placeholder bean (viewType 2,
    // current time) is shown and isLoad stays false, so the next call tries again. Once boxStore
    // is non-null, the presenter is created and started and isLoad becomes true, and later calls
    // only run loadJourney.
    if (isLoad) {
      mJourneyArrangePresenter.loadJourney()
      return
    }
    // 行程缓存在ObjectBox里，库在启动的IO线程上打开，打开前（或打不开时）getBoxStore()为空：
    // 先按没有行程显示（同 JourneyArrangePresenter.showDefaultJourney 的"今日无行程"），行程页可上拉也可拉回
    if (ZXQApplication.getInstance()?.boxStore == null) {
      // The placeholder goes in only while no data has arrived, so a retry does not overwrite real
      // journeys.
      if (journeyArrangeData == null) {
        showJourney(listOf(JourneyArrangeBean().apply { viewType = 2; datetime = System.currentTimeMillis() }), false, false)
      }
      return
    }
    isLoad = true
    setPresenter(JourneyArrangePresenter(this, requireActivity()))
    mJourneyArrangePresenter.start()
  }

  /**
   * This is the pull listener's readiness check.
   */
  override fun isPageReady2Pull(): Boolean = isCreateView && journeyArrangeData != null


  // 上拉后的行程列表（按日期分组的吸顶头）
  private fun initJourneyRecyclerView() {
    val recyclerView = view?.findViewById<RecyclerView>(R.id.journey_recycler_view) ?: return
    mLayoutManager = LinearLayoutManager(activity)
    recyclerView.layoutManager = mLayoutManager
    mTodayJourneyList = ArrayList()
    mJourneyDataList = mTodayJourneyList
    journeyArrangeAdapter = JourneyArrangeAdapter(mTodayJourneyList)
    recyclerView.adapter = journeyArrangeAdapter
    journeyDecoration = StickyRecyclerHeadersDecoration(journeyArrangeAdapter)
    recyclerView.addItemDecoration(journeyDecoration)
  }

  /**
   * 车况添加
   */
  private fun addCarFragment() {
    // Reuses a car fragment that the child manager restored under this tag, so recreating the view
    // does not add a second copy.
    val fragment = childFragmentManager.findFragmentByTag("car_control_fragment") as? CarControlFragment
        ?: CarControlFragment.newInstance(Rect())
    carFragment = fragment
    // Set on both new and restored instances, so a restored fragment ends the pull-to-refresh on
    // this fragment.
    carFragment.refreshListener = Runnable { viewRefFinish() }
    if (!fragment.isAdded) {
      // commitNow adds it at once, before onCreateView returns the view that holds
      // car_fragment_container.
      childFragmentManager.beginTransaction().add(R.id.car_fragment_container, fragment, "car_control_fragment").commitNow()
    }
  }

  // 车机报警、回到首屏、刷新地图的事件
  private fun registerEvent() {
    mCompositeDisposable.add(CarEvent.showCarDanger.observeOn(AndroidSchedulers.mainThread()).subscribe { alerting ->
      view?.findViewById<View>(R.id.home_car_alert)?.visibility = if (alerting) View.VISIBLE else View.GONE
    })
    mCompositeDisposable.add(CarEvent.back2FirstPage.observeOn(AndroidSchedulers.mainThread()).subscribe {
      pageSwitcher?.backToFirstScreen()
    })
    mCompositeDisposable.add(CarEvent.refreshMap.observeOn(AndroidSchedulers.mainThread()).subscribe {
      // The isCreateView check keeps a reload from drawing after the view is destroyed.
      if (isCreateView) mVehiclePositionPresenter.initDatas(1, true, true)
    })
  }

  // 车辆地址：最后上报位置的逆地理编码
  private fun showVehicleStatus(data: LatLonPointBean) {
    // The reverse geocode runs asynchronously; the address is stored on the bean and shown if the
    // view still exists.
    mCompositeDisposable.add(VehiclePositionUtils.getInstance().getGeocoderSearchAddress(data.getmPoint(), 1, false).subscribe {
      data.setmAddress(it.getmAddress())
      view?.findViewById<TextView>(R.id.home_map_address)?.text = it.getmAddress()
    })
  }

  // 在首页地图上标出车辆和手机的位置
  private fun updateLocationOnMap() {
    // Removes the previous markers, so each update redraws all points from scratch.
    mAMap.clear()
    // Drops entries with no point or with a zero coordinate; for example, a point at latitude 0.0
    // and longitude 116.4 is left off.
    val list = mMarkList.orEmpty().filter { it.getmPoint() != null && it.getmPoint().latitude != 0.0 && it.getmPoint().longitude != 0.0 }
    for (bean in list) {
      bean.marker = mAMap.addMarker(VehiclePositionUtils.getInstance().getMarOptions(bean.tag, bean))
    }
    val car = list.firstOrNull { "ImageView@home_icon_vehicle" == it.tag }
    if (car != null) showVehicleStatus(car) else view?.findViewById<TextView>(R.id.home_map_address)?.setText(R.string.no_car_position)
    // Fits the camera around all kept points with 80 px padding, and only when at least one point
    // passes the filter.
    if (list.isNotEmpty()) mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(VehiclePositionUtils.getInstance().getLatLngBounds(list), 80))
  }

  // 页面已销毁时不再画图
  private fun updateLocationOnMapWrapper() {
    if (isCreateView) updateLocationOnMap()
  }

  //头类图片点击跳转到全屏的地图界面
  private fun gotoMapActivity(flag: Boolean) {
    val root = requireActivity().window.decorView
    // Bitmap.createBitmap throws for a zero width, so the screenshot is skipped when the window
    // has not been laid out.
    if (flag && root.width > 0) {
      // 截下首页，地图页打开时以它淡出过渡
      ActivitySplitAnimationUtil.sPreview = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }
    startActivity(Intent(activity, VehiclePositionActivity::class.java))
  }

  private fun hideGaodeButton() {
    mAMap.uiSettings.setZoomControlsEnabled(false)
    mAMap.uiSettings.setMyLocationButtonEnabled(false)
  }

  /**
   * 查看报警状态
   */
  private fun isCarAlerting(): Boolean = view?.findViewById<View>(R.id.home_car_alert)?.visibility == View.VISIBLE

  /**
   * 校验车控PIN码
   */
  private fun verifyPinCode(flag: Boolean) {
    // 未设PIN码的车先引导设置（两次输入后保存到服务器），再输入PIN码；flag：校验通过后进入车辆安防
    if (!isBindStatus) return
    // Created on the first check and reused by later checks.
    val presenter = mCarSecurityPresenter ?: BasePresenterImpl().also { mCarSecurityPresenter = it }
    PinCodeViewHelper(requireActivity(), presenter).checkPinCode(object : PinViewInter {
      override fun onLoading() {}
      override fun onError() {}
      override fun directResponse(data: String?) {
        // The response string is ignored; flag alone decides whether to open the car security
        // route.
        if (flag) Router.route("zxq://main/car")
      }
    })
  }

  companion object {
    //加载实现本类方法的原生库
    init {
      // Runs once when the class is first initialized, before any instance exists, so the native
      // library named here is loaded before its methods are called.
      SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HomeFragment::class.java)
    }
  }

}
