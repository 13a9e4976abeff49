/*
 * Bridges one location emission into the pipe's callback. A fix with a nonzero error code becomes
 * an Exception carrying its error info, and the callback gets onResponse and then result with the
 * same pair.
 */
package org.calderel.teleri.vehicleposition;

import com.amap.api.location.AMapLocation;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class LocationPipe$1 implements Consumer<AMapLocation> {
    public final LocationPipe this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationPipe$1.class);
    }

    public LocationPipe$1(LocationPipe this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void accept(AMapLocation location) throws Exception {
        // Example: error code 0 gives a null error, while any other code gives new
        // Exception(getErrorInfo()).
        Exception error = location.getErrorCode() == 0 ? null : new Exception(location.getErrorInfo());
        LocationPipe.access$000(this.this$0).onResponse(location, error);
        LocationPipe.access$100(this.this$0).result(location, error);
    }
}
