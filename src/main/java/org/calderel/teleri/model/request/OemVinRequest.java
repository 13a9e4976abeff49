/*
 * Finds the request's OEM code from its VIN before running it. prepare() runs GetOemByVinRequest,
 * parses the result into an OemBean and stores a non-empty code through setOemCode(). It then
 * hands over to OemRequest.prepare() for the domain lookup. A failed lookup, an unparsable result
 * or an empty code ends the stream with a RuntimeException.
 */
package org.calderel.teleri.model.request;

import android.text.TextUtils;

import io.reactivex.Observable;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.model.bean.OemBean;
import org.calderel.teleri.model.request.open.GetOemByVinRequest;

@NotProguard
public abstract class OemVinRequest extends OemRequest {
    public String vin = "";

    public String getVin() {
        return vin;
    }

    private Observable<String> getOemRequest() {
        return new GetOemByVinRequest(vin)
                .prepare();
    }

    @Override
    public Observable<String> prepare() {
        return getOemRequest()
                .onErrorResumeNext((Throwable t) -> {
                    t.printStackTrace();
                    return Observable.just("");
                })
                .map(
                        result -> {
                            LogUtils.i("tang", "GetOemByVinRequest result=" + result);
                            // An empty or unparsable result lands here. If Json.from returns null,
                            // the getOemCode() call throws NullPointerException, which the catch
                            // also turns into false.
                            try {
                                OemBean oemBean = Json.from(result, OemBean.class);
                                if (!TextUtils.isEmpty(oemBean.getOemCode())) {
                                    LogUtils.i("tang", "oemCode=" + oemBean.getOemCode());
                                    // Set before super.prepare(), so OemRequest resolves the
                                    // domain for this code rather than the account's.
                                    setOemCode(oemBean.getOemCode());
                                    return true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                )
                .flatMap((Boolean b) -> {
                    if (b == true) {
                        return super.prepare(); //默认
                    } else {
                        //错误
                        throw new RuntimeException("Not found.");
                    }
                });
    }

}
