/*
 * Immutable value for one permission answer: the permission name, whether it was granted, and
 * whether a rationale should be shown.
 */
package com.cyderen.sdk.core.permission;

import com.j2c.enhance.SoLoad295726598;

public final class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PermissionResult.class);
    }

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PermissionResult)) {
            return false;
        }
        PermissionResult that = (PermissionResult) o;
        // name must be non-null, because equals and hashCode call methods on it.
        return granted == that.granted && shouldShowRationale == that.shouldShowRationale && name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        // Example: with name hash h, granted true and rationale false, this gives (h*31+1)*31+0 =
        // 961h+31.
        return (name.hashCode() * 31 + (granted ? 1 : 0)) * 31 + (shouldShowRationale ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "PermissionResult{name='" + name + "', granted=" + granted + ", shouldShowRationale=" + shouldShowRationale + '}';
    }
}
