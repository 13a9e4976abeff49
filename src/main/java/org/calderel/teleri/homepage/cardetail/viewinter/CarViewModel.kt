/*
 * Holds the car detail screen's LiveData and builds the RxJava chains that fill it from
 * CarRepository. buildRequest runs the VIN list, then car info, then a zip of vehicle state,
 * Bluetooth keys and function switches. The consumers and error mappers in this package receive
 * the model and post into its LiveData. Each request pairs onErrorReturn with a consumer, so a
 * failure becomes an emitted value and the chain goes on. Methods returning Observable only
 * assemble work for a caller to subscribe; those returning Disposable subscribe at once.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.calderel.teleri.bean.CarPartsStatusBean
import org.calderel.teleri.bean.CarStatus
import org.calderel.teleri.bean.VehicleFunctionBean
import org.calderel.teleri.bean.VehicleInfoAReqBean
import org.calderel.teleri.bean.VinInfoBean
import org.calderel.teleri.homepage.cache.HomeCache
import org.calderel.teleri.mainentrance.MainPresenter

/**
 * 车辆中控类
 * @param repository 相关网络请求操作
 */
class CarViewModel(
    @JvmField val repository: CarRepository
): ViewModel() {

    companion object{
        /**
         * Returns the instance this activity already holds when one exists; the factory, and so
         * repo, is used only on first creation.
         */
        fun instance(activity : FragmentActivity, repo : CarRepository) = ViewModelProviders.of(activity, CarViewModelFactory(repo)).get(CarViewModel::class.java)
    }

    val homeCache: HomeCache by lazy {
        // Resolved on first access from the MainPresenter singleton, then reused.
        MainPresenter.getInstance().homeCache
    }

    /**
     * **Param**
     *
     * MutableLiveData<VehicleFunctionBean?>
     * 功能开关类
     *
     * **Return**
     */
    val vehicleFunctionBean = MutableLiveData<VehicleFunctionBean?>()

    /**
     * **Param**
     *
     * MutableLiveData<VehicleInfoAReqBean?>
     * 车辆基本信息
     *
     * **Return**
     */
    var vehicleInfoBean = MutableLiveData<VehicleInfoAReqBean?>()
        /**
         * Only this class can swap the LiveData object; outside code can still post values to it.
         */
        private set

    /**
     * **Param**
     *
     * Boolean?
     * 是否被盗
     *
     * **Return**
     */
    val isVehicleStolen = MutableLiveData<Boolean>()

    /**
     * **Param**
     *
     * CarStatus?
     * 车辆状态实体类
     *
     * **Return**
     */
    var carStatus = MutableLiveData<CarStatus?>()
        private set

    /**
     * **Param**
     *
     * CarPartsStatusBean?
     * 车辆保养状态实体类
     *
     * **Return**
     */
    val carMaintainStatus = MutableLiveData<CarPartsStatusBean?>()


    /**
     * **Param**
     *
     * 下拉刷新事件
     *
     * **Return**
     */
    val isRefreshComplete = MutableLiveData<Boolean>()

    /**
     * **Param**
     *
     * 车vin码列表
     *
     * **Return**
     */
    val mBoundVinList= MutableLiveData<List<VinInfoBean>?>()

    /**
     * 先获取VIN列表和车辆基本信息，再合并请求车身状态、蓝牙钥匙和功能开关
     */
    fun buildRequest() {
        // flatMap makes car info wait for the VIN list, and this doOnNext runs after
        // CarInfoConsumer for the same body.
        val vinListObservable = repository.getVinList()
            .flatMap(BuildRequestVinListMapper(this))
            .doOnNext(BuildRequestVinListConsumer(this))
        // concat subscribes to the zip only after the VIN chain completes. On success
        // FunCodeMapper posts refresh completion. This error handler covers failures that no
        // onErrorReturn catches, such as getVinList, so the pull-to-refresh state is still
        // released.
        Observable.concat(vinListObservable, getZipResult()).subscribe({ }, { isRefreshComplete.postValue(true) })
    }

    /**
     * Returns false for any input, so every error mapper that checks it goes on to post null.
     */
    fun checkResErrorWithToast(result: String, e: Throwable): Boolean {
        return false
    }

    /**
     * 最后一个请求，通知刷新完成
     */
    fun finishRequest(): Observable<String> {
        // Posted as soon as this method is called, before anyone subscribes to the returned
        // Observable.
        isRefreshComplete.postValue(true)
        return Observable.just("")
    }

    fun getBluetoothKeyList(): Observable<String> {
        // Only assembled here; it runs when the zip subscribes.
        return repository.getBlueKeyList()
            .onErrorReturn(BluetoothKeyErrorMapper)
            .doOnNext(BluetoothKeyConsumer(this))
    }

    fun getCarInfo(): Observable<String> {
        return repository.getCarInfo()
            .onErrorReturn(CarInfoErrorMapper(this))
            .doOnNext(CarInfoConsumer(this))
    }

    fun getCarMaintainRequest(): Disposable {
        // Subscribes at once; the returned Disposable is the only handle to cancel it.
        return repository.getCarMaintain()
            .onErrorReturn(CarMaintainErrorMapper)
            .subscribe(CarMaintainConsumer(this))
    }

    fun getCarStatusRequest(): Observable<String> {
        return repository.getVehicleStateData()
            .onErrorReturn(CarStatusRequestErrorMapper(this))
            .doOnNext(CarStatusRequestConsumer(this))
    }

    fun getCarStolenRequest(): Disposable {
        return repository.getCarStolenStatus()
            .onErrorReturn(CarStolenErrorMapper(this))
            .subscribe(CarStolenConsumer(this))
    }

    fun getCmsListRequest(): Disposable {
        return repository.getCmsListRequest()
            .onErrorReturn(CmsListErrorMapper)
            .subscribe(CmsListConsumer(this))
    }

    fun getFunCode(): Observable<String> {
        // onErrorReturn sits before flatMap, so FunCodeMapper, and with it finishRequest, also
        // runs when the switch request fails.
        return repository.getFunctionCode()
            .onErrorReturn(FunCodeErrorMapper(this))
            .flatMap(FunCodeMapper(this))
    }

    fun getTemSaveMessageRequest(): Disposable {
        return repository.getTemSaveMessageRequest()
            .onErrorReturn(TemSaveMessageErrorMapper)
            .subscribe(TemSaveMessageConsumer)
    }

    fun getVpProfile(): Disposable {
        return repository.getVpProfile()
            .onErrorReturn(VpProfileErrorMapper)
            .subscribe(VpProfileConsumer)
    }

    fun getZipResult(): Observable<String> {
        // zip emits once all three sources have emitted, pairing their items by order;
        // ZipResultCombiner keeps only the vehicle state body.
        return Observable.zip(getCarStatusRequest(), getBluetoothKeyList(), getFunCode(), ZipResultCombiner)
    }

    fun requestVehicleStatus(): Disposable {
        // onErrorReturn lets this bare subscribe() run without an error consumer; a failure is
        // only logged.
        return repository.requestVehicleStatus()
            .onErrorReturn(RequestVehicleStatusErrorMapper)
            .subscribe()
    }
}
