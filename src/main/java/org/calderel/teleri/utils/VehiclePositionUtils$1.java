/*
 * Turns the AMap reverse-geocode callback into a single value on the Rx emitter that
 * getGeocoderSearchAddress creates. It builds a LatLonPointBean from the result, can cut the
 * address after its district, then emits the bean and completes. The owning utils, the emitter and
 * the trim flag are fixed at construction.
 */
package org.calderel.teleri.utils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.ui.utils.UIUtils;

public class VehiclePositionUtils$1 implements GeocodeSearch.OnGeocodeSearchListener {
    public final VehiclePositionUtils this$0;
    public final ObservableEmitter val$emitter;
    public final boolean val$isOnlyShowDistrict;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$1.class);
    }

    public VehiclePositionUtils$1(VehiclePositionUtils utils, ObservableEmitter emitter, boolean isOnlyShowDistrict) {
        this$0 = utils;
        val$emitter = emitter;
        val$isOnlyShowDistrict = isOnlyShowDistrict;
    }

    /**
     * Left empty because getGeocoderSearchAddress only calls getFromLocationAsyn, and that call
     * reports through onRegeocodeSearched.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    /**
     * Emits one bean: the queried point with its address, or the "cannot get" text when the search
     * failed. isOnlyShowDistrict keeps the address up to its district (区/县) when there is one.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        LatLonPointBean bean = new LatLonPointBean();
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
            String address = result.getRegeocodeAddress().getFormatAddress();
            String area = result.getRegeocodeAddress().getDistrict();
            // district ends up at the index of the district's last character. For the address
            // XY市AB区CD路 and the district AB区, indexOf gives 3, and adding 3 - 1 gives 5, so
            // substring(0, 6) keeps XY市AB区. A district that does not end in 区 or 县, or is not
            // found in the address, leaves -1 and the full address.
            int district = area != null && (area.endsWith("区") || area.endsWith("县")) ? address.indexOf(area) : -1;
            if (district >= 0) district += area.length() - 1;
            if (val$isOnlyShowDistrict && district > 0) {
                address = address.substring(0, district + 1);
            }
            bean.setmPoint(result.getRegeocodeQuery().getPoint());
            bean.setmAddress(address);
        } else {
            // A failed search still emits a normal bean, holding only this text and no point, so
            // subscribers get no error signal.
            bean.setmAddress(UIUtils.getString(R.string.common_text_cannot_get));
        }
        val$emitter.onNext(bean);
        val$emitter.onComplete();
    }
}
