/*
 * Error handler at the end of the chain started by VinRequestHelper.requestVinList. It turns any
 * failure of that chain into a single call to vinRequestFailed.
 */
package org.calderel.teleri.utils;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class VinErrorConsumer implements Consumer<Throwable> {
    public final VinRequestHelper.VinRequestListener listener;
    public final VinRequestHelper helper;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinErrorConsumer.class);
    }

    public VinErrorConsumer(VinRequestHelper helper, VinRequestHelper.VinRequestListener listener) {
        this.helper = helper;
        this.listener = listener;
    }
    @Override
        public void accept(Throwable throwable) throws Exception {
            // Only an ErrorResponseException counts as refused, so only then can its message be
            // toasted. Any other error, such as an IOException, reaches onFailed with no toast.
            boolean refused = throwable instanceof ErrorResponseException;
            helper.vinRequestFailed(listener, refused, throwable.getMessage());
        }
}
