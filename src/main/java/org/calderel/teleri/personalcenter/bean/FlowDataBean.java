/*
 * Holds a response that carries a list of flow entries, each with a type, a unit, an original
 * amount and a remaining amount, all kept as strings. The fields are public and can also be
 * reached through plain getters and setters.
 */
package org.calderel.teleri.personalcenter.bean;

import java.util.ArrayList;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.http.response.BaseResponse;

@NotProguard
public class FlowDataBean extends BaseResponse {
    /**
     * May be null. The getter returns it as it is and does not put an empty list in its place.
     */
    public ArrayList<FlowSurplusBean> flowsurpluses;

    public ArrayList<FlowSurplusBean> getFlowsurpluses() {
        return flowsurpluses;
    }

    public void setFlowsurpluses(ArrayList<FlowSurplusBean> flowsurpluses) {
        this.flowsurpluses = flowsurpluses;
    }

    @NotProguard
    public static class FlowSurplusBean {
        public String flow_type;
        public String unit;
        public String flow_original;
        public String surplus;

        /**
         * Only this getter turns null into an empty string; getUnit, getFlow_original and
         * getSurplus can return null.
         */
        public String getFlow_type() {
            return flow_type == null ? "" : flow_type;
        }

        public void setFlow_type(String flow_type) {
            this.flow_type = flow_type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getFlow_original() {
            return flow_original;
        }

        public void setFlow_original(String flow_original) {
            this.flow_original = flow_original;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }
    }
}
