/*
 * First step of the chain in requestVinList. It turns the single item emitted by Observable.just
 * into the car repository's VIN-list request, whose list then flows to the filter.
 */
package org.calderel.teleri.utils;

import org.calderel.teleri.homepage.cardetail.viewinter.CarRepository;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.calderel.teleri.bean.VinInfoBean;

public class VinRequestFunction implements Function<String, ObservableSource<List<VinInfoBean>>> {
    public final VinRequestHelper helper;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinRequestFunction.class);
    }

    public VinRequestFunction(VinRequestHelper helper) {
        this.helper = helper;
    }
  @Override
        public ObservableSource<List<VinInfoBean>> apply (String obs) throws Exception {
            // The result comes only from the CarRepository singleton. Any error it emits skips the
            // filter and the success consumer and goes to VinErrorConsumer.
            return CarRepository.Companion.getInstance().getVinList();
        }
}
