// Stand-in for the car service's back end, upgrade side: the phone reports each stage of
// an upgrade package it relays to the car (download, transfer start, transfer end), kept on the car.
package standin.backend;

import static standin.backend.BackendServer.m;

final class FotaApis {

    FotaApis(Apis a) {
        a.on("feedback", c -> {
            Car car = a.myCar(c);
            car.upgradeFeedback.add(m("publish_seq_no", c.s("publish_seq_no"), "operation_type", c.s("operation_type"),
                    "result", c.s("result"), "fail_reason", c.s("fail_reason"), "retries", c.s("retries")));
            return m("result", true);
        });
    }
}
