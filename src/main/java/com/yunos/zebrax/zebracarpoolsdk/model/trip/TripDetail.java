/*
 * Groups one supply with the demands attached to it, keeping the demands in a HashMap keyed by
 * their id. The JSON constructor builds the supply from "supplyInfo" and one DemandDetail from
 * each entry of "demandList", giving any demand with state 0 the matching state. The remaining
 * methods look up, add, remove or restate demands by id.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TripDetail {
    public SupplyDetail supplyDetail = null;
    public Map<String,DemandDetail> demandList = new HashMap<>();


    public TripDetail(){
        supplyDetail = new SupplyDetail();
    }

    public TripDetail(JSONObject data) throws JSONException {
        if (data.containsKey("supplyInfo")){
            // The field initializer has already set supplyDetail to null when this body runs, so
            // this always creates a new one. A JSON object without "supplyInfo" therefore leaves
            // supplyDetail null, unlike the no-argument constructor.
            if (supplyDetail == null)
                supplyDetail = new SupplyDetail();

            supplyDetail.updateData(data.getJSONObject("supplyInfo"));
        }
        if (data.containsKey("demandList")){
            JSONArray arrDemands = data.getJSONArray("demandList");
            for (int i=0;i<arrDemands.size();i++){
                JSONObject d = arrDemands.getJSONObject(i);

                DemandDetail detail = new DemandDetail(d);
                // A state of 0 is taken as unset, so such a demand is stored as
                // DEMAND_STATE_MATCHING; any other state is kept as parsed.
                if (detail.getState() == 0){
                    detail.setState(TripManager.DEMAND_STATE_MATCHING);
                }
                addDemand(detail);
            }
        }
    }

    public SupplyDetail getSupplyDetail() {
        return supplyDetail;
    }

    public void setSupplyDetail(SupplyDetail supplyDetail) {
        this.supplyDetail = supplyDetail;
    }

    /**
     * Returns null for an id that is not in the map.
     */
    public DemandDetail getDemand(String demandId){
        if (demandList.containsKey(demandId))
            return demandList.get(demandId);
        else
            return null;
    }

    /**
     * Returns the map's live values view in no fixed order, so removing from it removes the demand
     * from this trip.
     */
    public Collection<DemandDetail> getDemands(){
        return demandList.values();
    }

    public void addDemand(DemandDetail demand){
        // A demand whose id is already present replaces the earlier entry.
        demandList.put(demand.getId(),demand);
    }

    public void removeDemand(String demandId){
        if (demandList.containsKey(demandId))
            demandList.remove(demandId);
    }

    public boolean containDemand(String demandId){
        return demandList.containsKey(demandId);
    }

    /**
     * An unknown id is ignored without error.
     */
    public void setDemandState(String demandId,int state){
        if (demandList.containsKey(demandId))
            demandList.get(demandId).setState(state);
    }

}
