/*
 * Implements UserManual by fetching the current platform B account from Framework on each call and
 * delegating to UserInfoB. When that account is missing or of another type, the getters return an
 * empty string and setCarBodyName does nothing.
 */
package org.calderel.teleri.repo.account.model;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.model.UserManual;

@NotProguard
public class UserManualInject implements UserManual {

    @Override
    public String getVin() {
        // The account is fetched on every call, so values follow whichever account Framework holds
        // at that moment. instanceof also rules out null.
        Account user = Framework.getAccount("B");
        if (user instanceof UserInfoB) {
            return ((UserInfoB) user).getVin();
        }
        return "";
    }

    @Override
    public String getOemCode() {
        Account user = Framework.getAccount("B");
        if (user instanceof UserInfoB) {
            return ((UserInfoB) user).getOemCode();
        }
        return "";
    }

    @Override
    public void setCarBodyName(String carBodyName) {
        Account user = Framework.getAccount("B");
        // The change is made on the object Framework returns and is not persisted here.
        if (user instanceof UserInfoB) {
            ((UserInfoB) user).setCarBodyName(carBodyName);
        }
    }

    @Override
    public String getCarBodyName() {
        Account user = Framework.getAccount("B");
        if (user instanceof UserInfoB) {
            return ((UserInfoB) user).getCarBodyName();
        }
        return "";
    }

    @Override
    public String getRelation() {
        Account user = Framework.getAccount("B");
        if (user instanceof UserInfoB) {
            return ((UserInfoB) user).getRelation();
        }
        return "";
    }

    @Override
    public String getLicensePlateNumber() {
        Account user = Framework.getAccount("B");
        if (user instanceof UserInfoB) {
            return ((UserInfoB) user).getLicensePlateNumber();
        }
        return "";
    }
}
