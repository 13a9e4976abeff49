/*
 * Holds the temperature-setting response as one nested object with a user id, a vin, integer low
 * and high temperatures, and reminder temperatures kept as strings.
 */
package org.calderel.teleri.mycarsettings.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class SettingTempGetResponse {
    public Zebra_setting_temp_get_response zebra_setting_temp_get_response;

    @NotProguard
    public class Zebra_setting_temp_get_response {

        public String userId;
        public String vin;
        public int lowTemp;
        public int highTemp;
        public String lowRemindTemp;
        public String highRemindTemp;
    }
}
