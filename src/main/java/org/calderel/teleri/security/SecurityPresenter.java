/*
 * Loads vehicle status and theft-alert photos for the current account's VIN and pushes them to the
 * CSeVInter view. Status JSON is written to a per-VIN file before it is parsed, so when a status
 * request fails errorDataDeal can show the last saved status, or null plus a toast if there is
 * none. Photo JSON goes through showPics, which fills phoMap before refreshing the view, or hides
 * the photo area. Every subscription is collected in groupDispose, and loopSecuStatus and
 * loopGetPic schedule one delayed repeat of the status or photo request.
 */
package org.calderel.teleri.security;

import android.util.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.CarSecurityBean;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.model.request.vp.GetStolenAlbumRequest;
import org.calderel.teleri.model.request.vp.GetVehicleStatusRequest;
import org.calderel.teleri.ui.utils.UIUtils;

public class SecurityPresenter extends BasePresenterImpl {

    /**
     * The view that receives every result, and that hides or refreshes itself on failure.
     */
    public CSeVInter cSeVInter;

    /**
     * Maps each photo's type to its url, and is rebuilt from scratch on each successful photo
     * load.
     */
    public Map<String, String> phoMap = new ArrayMap<>(); //照片属性
    public List<SoftReference<TimerRunnableHelper>> timerList = new ArrayList<>();

    // 加载实现本类方法的本地库
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter.class);
    }

    /**
     * Static bridges that take the presenter as an explicit argument; each one forwards to exactly
     * one member.
     */
    public static boolean access$000(SecurityPresenter presenter, CarStatus status) {
        return presenter.isLocation(status);
    }

    public static void access$100(SecurityPresenter presenter, String json) {
        presenter.saveCacheFile(json);
    }

    public static CSeVInter access$200(SecurityPresenter presenter) {
        return presenter.cSeVInter;
    }

    public static void access$300(SecurityPresenter presenter, int fre) {
        presenter.loopSecuStatus(fre);
    }

    public static void access$400(SecurityPresenter presenter) {
        presenter.errorDataDeal();
    }

    public static void access$500(SecurityPresenter presenter, List photoList) {
        presenter.setPhoMap(photoList);
    }

    public static void access$600(SecurityPresenter presenter, int fre) {
        presenter.loopGetPic(fre);
    }

    public SecurityPresenter(CSeVInter securityInter) {
        this.cSeVInter = securityInter;
    }

    // 进入页面：车况和防盗照片
    public void firstReqData() {
        getFirstDataWithError();
        getSecPic();
    }

    public Map<String, String> getPhoMap() {
        return phoMap;
    }

    public final void getFirstDataWithError() {
        getDataWithError();
    }

    // 取车况；失败时用上次缓存的车况
    public void getDataWithError() {
        // Saving the raw JSON before parsing means a later failure can replay this response from
        // the cache file.
        add(new GetVehicleStatusRequest(Framework.getAccountInject().getVin()).subscribe(json -> {
            saveCacheFile(json);
            cSeVInter.freshAllView(Json.from(json, CarStatus.class));
        }, (Consumer<Throwable>) throwable -> errorDataDeal()));
    }

    // 手动刷新照片：请求期间刷新按钮不可用
    public void getSecPicManual() {
        // The refresh icon is disabled before the request and re-enabled only by the completion
        // action passed as the third argument.
        cSeVInter.disPicReIcon();
        add(new GetStolenAlbumRequest().subscribe(this::showPics, (Consumer<Throwable>) OnErrorResponse.getInstance()::accept,
                () -> cSeVInter.enablePicReIcon()));
    }

    public final void saveCacheFile(String jsonStr) {
        // Opening the stream without append overwrites the previous cache. A write failure is only
        // logged, so the older file, if any, stays in place.
        try (FileOutputStream out = new FileOutputStream(getFilePath())) {
            out.write(jsonStr.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtils.e("SecurityPresenter", "cache: " + e);
        }
    }

    public final String readFromFile() {
        File file = new File(getFilePath());
        try {
            // A missing file or a read error both yield an empty string, which errorDataDeal
            // treats as having no cache.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }

    public String getFilePath() {
        // Each VIN gets its own file in app storage, for example files/car_security_ABC123 when
        // the VIN is ABC123, so switching accounts never reads another car's status.
        return UIUtils.getContext().getFilesDir() + "/car_security_" + Framework.getAccountInject().getVin();
    }

    public final void setPhoMap(List<CarSecurityBean.PhotoData> photoList) {
        phoMap.clear();
        // If two photos share a type, the later one in the list replaces the earlier url.
        for (CarSecurityBean.PhotoData photo : photoList) phoMap.put(photo.type, photo.url);
    }

    public final void loopSecuStatus(int fre) {
        // Schedules a single later status request with fre as the delay, so repeating needs
        // another call to this method.
        UIUtils.postDelayed(this::getDataWithError, fre);
    }

    public final void loopGetPic(int fre) {
        UIUtils.postDelayed(this::getSecPic, fre);
    }

    public final void getSecPic() {
        // Unlike getSecPicManual, a failure here just hides the photo area, with no icon toggling
        // and no shared error handler.
        add(new GetStolenAlbumRequest().subscribe(this::showPics, (Consumer<Throwable>) throwable -> cSeVInter.onHidePic()));
    }

    /** 照片为空时隐藏照片区 */
    private void showPics(String json) {
        CarSecurityBean.CarSecurityData data = Json.from(json, CarSecurityBean.CarSecurityData.class);
        // A null parse, null list or empty list all hide the photo area and leave phoMap
        // unchanged.
        if (data == null || data.vehicle_photos == null || data.vehicle_photos.isEmpty()) {
            cSeVInter.onHidePic();
            return;
        }
        // phoMap is filled before freshPic runs, so the view can already read getPhoMap while it
        // refreshes.
        setPhoMap(data.vehicle_photos);
        cSeVInter.freshPic(data);
    }

    private void add(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created after disposal to keep new requests alive.
        if (groupDispose == null || groupDispose.isDisposed()) groupDispose = new CompositeDisposable();
        groupDispose.add(disposable);
    }

    public final void errorDataDeal() {
        String cached = readFromFile();
        // With no cache the view gets a null status, and the user sees the server-error toast.
        if (cached.isEmpty()) {
            cSeVInter.freshAllView(null);
            UIUtils.shortToast(R.string.request_server_error);
        } else {
            cSeVInter.freshAllView(Json.from(cached, CarStatus.class));
        }
    }

    public final boolean isLocation(CarStatus status) {
        // A position of exactly (0, 0) counts as no location. For example, latitude 0 and
        // longitude 12.5 gives true, while 0 and 0 gives false.
        return status != null && status.vehiclePosition != null
                && (status.vehiclePosition.latitude != 0 || status.vehiclePosition.longitude != 0);
    }

    @Override
    public void releaseMemory() {
        // Only delegates to the base class, which owns the cleanup.
        super.releaseMemory();
    }
}
