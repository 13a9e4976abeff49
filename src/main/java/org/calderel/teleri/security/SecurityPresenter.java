package org.calderel.teleri.security;

import android.util.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.bean.CarSecurityBean;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.BasePresenterImpl;

/**
 * All behaviour lives in native methods; the Java side only keeps state and the static bridges
 * below.
 */
public class SecurityPresenter extends BasePresenterImpl {

    /**
     * Set from the constructor without a null check; public and not final, so callers can swap it.
     */
    public CSeVInter cSeVInter;

    public Map<String, String> phoMap = new ArrayMap<>(); //照片属性
    /**
     * Soft references let the garbage collector reclaim timer helpers under memory pressure, so
     * get() may return null.
     */
    public List<SoftReference<TimerRunnableHelper>> timerList = new ArrayList<>();

    // 加载实现本类方法的本地库
    static {
        // Runs once when the class is initialized, so it always comes before any call to the
        // native methods.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter.class);
    }

    /**
     * Static bridges: the numbered listener classes use these to reach the presenter methods they
     * need.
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

    public native void firstReqData();

    public native Map<String, String> getPhoMap();

    public final native void getFirstDataWithError();

    public native void getDataWithError();

    public native void getSecPicManual();

    public final native void saveCacheFile(String jsonStr);

    public final native String readFromFile();

    public native String getFilePath();

    public final native void setPhoMap(List<CarSecurityBean.PhotoData> photoList);

    public final native void loopSecuStatus(int fre);

    public final native void loopGetPic(int fre);

    public final native void getSecPic();

    public final native void errorDataDeal();

    public final native boolean isLocation(CarStatus status);

    /**
     * The base presenter's release hook, also implemented natively.
     */
    @Override
    public native void releaseMemory();
}
