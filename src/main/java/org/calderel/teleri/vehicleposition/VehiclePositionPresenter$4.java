/*
 * Parses the raw response as UserInfoA and copies its photo URL into account A. The URL is written
 * only when checkResErrorWithToast accepts the response and the URL is non-empty, so an empty URL
 * never overwrites a stored one.
 */
package org.calderel.teleri.vehicleposition;

import android.text.TextUtils;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;
import org.calderel.teleri.repo.account.model.UserInfoA;

public class VehiclePositionPresenter$4 extends PipeInter<UserInfoA> {
    public final VehiclePositionPresenter this$0;

    public VehiclePositionPresenter$4(VehiclePositionPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public UserInfoA preResponse(String rawResponse) throws Exception {
        return Json.from(rawResponse, UserInfoA.class);
    }

    @Override
    public void onResponse(UserInfoA userInfoA, Exception e) {
        if (checkResErrorWithToast(userInfoA, e) && !TextUtils.isEmpty(userInfoA.getPhotoUrl())) {
            String phoneUrl = userInfoA.getPhotoUrl();
            UserLogin.getAccountA().setPhotoUrl(phoneUrl);
        }
    }
}
