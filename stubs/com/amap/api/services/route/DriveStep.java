// Stand-in for the AMap SDK (not served by any registry): one step of a driving path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

/**
 * Unlike the SDK's DriveStep, this one has no duration, no orientation and no getTMCs traffic
 * stretches.
 */
public class DriveStep {
    private final String instruction, action, assistantAction, road;
    private final float distance;
    private final List<LatLonPoint> polyline;

    public DriveStep(String instruction, String action, String assistantAction, String road, float distance,
            List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.action = action;
        this.assistantAction = assistantAction;
        this.road = road;
        this.distance = distance;
        this.polyline = polyline;
    }

    public String getInstruction() { return instruction; }
    public String getAction() { return action; }
    public String getAssistantAction() { return assistantAction; }
    public String getRoad() { return road; }
    public float getDistance() { return distance; }
    public List<LatLonPoint> getPolyline() { return polyline; }
}
