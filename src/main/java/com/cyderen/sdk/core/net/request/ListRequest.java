package com.cyderen.sdk.core.net.request;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds several BaseRequest instances together with the success, error and finally callbacks they
 * share.
 */
public class ListRequest {
    public BMConsumer bmConsumer;
    public Action onFinally;
    public Consumer<Object> onSuccess;
    public List<BaseRequest> requestList = new ArrayList<>();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ListRequest.class);
    }

    public ListRequest(BaseRequest... requests) {
        // The array is copied into the list, so later writes to the array do not show here; no
        // arguments give an empty list.
        requestList.addAll(Arrays.asList(requests));
    }

    // Accessor for onSuccess, kept under its compiled name for the native code.
    public static Consumer access$000(ListRequest request) {
        return request.onSuccess;
    }

    private native int subscribe2();

    private native int subscribe3();

    private native int subscribe4();

    private native int subscribe5();

    public native int execute(Observable... observables);

    public native int subscribe(Consumer<Object> onSuccess, BMConsumer bmConsumer, Action onFinally);
}
