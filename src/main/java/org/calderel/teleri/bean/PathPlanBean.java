/*
 * Holds one step of a planned route: instruction text, action, assistant action, road and
 * distance, all as strings. toString prints all five for logging.
 */
package org.calderel.teleri.bean;

public class PathPlanBean {
    public String instruction;

    public String action;

    public String assistantAction;

    public String road;

    public String distance;

    /**
     * Takes the five values in this order and stores them as given, with no null or format checks.
     */
    public PathPlanBean(String instrucion, String action, String assistant_action,
            String road, String distance) {
        this.instruction = instrucion;
        this.action = action;
        this.assistantAction = assistant_action;
        this.road = road;
        this.distance = distance;
    }

    @Override
    public String toString() {
        return   "PathPlanBean [instruction=" + instruction + ", action=" + action +
                ", assistantAction=" + assistantAction +
                ", road=" + road + ", distance=" + distance + "]";
    }

}
