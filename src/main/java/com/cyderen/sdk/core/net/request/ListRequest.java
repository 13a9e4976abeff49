/*
 * Runs two to five BaseRequest calls together and reports them as one result. subscribe stores the
 * callbacks in fields, then picks a fixed-arity helper by list size. Each helper turns every
 * request into prepare() composed with its handleResult() and passes them to execute. execute zips
 * them, so the success callback fires once with results in request order, and registers the
 * subscription with BMFramework for an int id. onSuccess and bmConsumer are read when a result or
 * error arrives, so calling subscribe again on the same instance changes them for a call still in
 * flight.
 */
package com.cyderen.sdk.core.net.request;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.cyderen.sdk.core.BMFramework;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListRequest {
    public BMConsumer bmConsumer;
    public Action onFinally;
    public Consumer<Object> onSuccess;
    /**
     * Order here is the order of the result list: the result of the first request is element 0.
     */
    public List<BaseRequest> requestList = new ArrayList<>();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ListRequest.class);
    }

    /**
     * Any count is accepted here, but subscribe rejects lists outside two to five.
     */
    public ListRequest(BaseRequest... requests) {
        requestList.addAll(Arrays.asList(requests));
    }

    // Accessor for onSuccess, kept under its compiled name for the native code.
    public static Consumer access$000(ListRequest request) {
        return request.onSuccess;
    }

    private int subscribe2() {
        return execute(result(0), result(1));
    }

    /**
     * index must be below requestList.size(). The subscribeN helpers only ask for indexes the size
     * switch has already guaranteed.
     */
    private Observable result(int index) {
        BaseRequest request = requestList.get(index);
        return request.prepare().compose(request.handleResult());
    }

    private int subscribe3() {
        return execute(result(0), result(1), result(2));
    }

    private int subscribe4() {
        return execute(result(0), result(1), result(2), result(3));
    }

    private int subscribe5() {
        return execute(result(0), result(1), result(2), result(3), result(4));
    }

    /** 并发执行，全部成功后以结果列表（与请求同序）回调一次 */
    public int execute(Observable... observables) {
        // delayError is false, so the first error cancels the other requests. If every source
        // emits once, zip emits one list, e.g. requests A, B, C give [rA, rB, rC]. If any source
        // completes without emitting, zip emits nothing and onSuccess is never called.
        Observable<Object> zipped = Observable.zipArray(results -> Arrays.asList(results), false, Observable.bufferSize(), observables);
        Observable<Object> result = zipped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // onFinally is optional. doFinally does not accept null, so the step is skipped when none
        // was given.
        if (onFinally != null) {
            result = result.doFinally(onFinally);
        }
        return BMFramework.addHttpDisposable(result.subscribe(new ListRequest$1(this), new ListRequest$2(this)));
    }

    public int subscribe(Consumer<Object> onSuccess, BMConsumer bmConsumer, Action onFinally) {
        this.onSuccess = onSuccess;
        this.bmConsumer = bmConsumer;
        this.onFinally = onFinally;
        // Sizes outside 2 to 5 throw here before any request starts, after the three callback
        // fields have already been overwritten.
        switch (requestList.size()) {
            case 2:
                return subscribe2();
            case 3:
                return subscribe3();
            case 4:
                return subscribe4();
            case 5:
                return subscribe5();
            default:
                throw new IllegalArgumentException("ListRequest 支持 2 到 5 个请求");
        }
    }
}
