/*
 * Tracking sink that BleKeyManager.injectTrack hands on: page enter and leave, clicks and events,
 * each grouped by category with string attributes.
 */
package com.cyderen.sdk.blekey;

import java.util.Map;

public interface IDateTrack {

    void enterPage(String category, Map<String, String> keyValueMap);

    void click(String category, String action, Map<String, String> keyValueMap);

    void event(String category, String action, Map<String, String> keyValueMap);

    void leavePage(String category, Map<String, String> keyValueMap);
}
