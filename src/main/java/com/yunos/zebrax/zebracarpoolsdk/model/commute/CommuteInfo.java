/*
 * Holds a commute profile: home and company locations with their POI names, office start and
 * closing times, and a type string, all stored as plain public strings. The copy constructor
 * clones another profile field by field. isValid checks that every field except type is filled in.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.commute;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;

public class CommuteInfo extends BaseModel {
    public String companyLoc;
    public String homeLoc;
    public String companyPoiName;
    public String homePoiName;
    public String officeStartTime;
    public String officeClosingTime;
    /**
     * The only field that isValid does not check, so it may stay null on a profile that passes.
     */
    public String type;

    public CommuteInfo() {

    }

    /**
     * Copies all seven references. Strings are immutable, so the two objects never affect each
     * other. Passing null throws NullPointerException on the first field read.
     */
    public CommuteInfo(CommuteInfo other) {
        this.companyLoc = other.companyLoc;
        this.homeLoc = other.homeLoc;
        this.companyPoiName = other.companyPoiName;
        this.homePoiName = other.homePoiName;
        this.officeStartTime = other.officeStartTime;
        this.officeClosingTime = other.officeClosingTime;
        this.type = other.type;
    }

    @Override
    public String toString() {
        // Wraps each value in braces, so null fields print as {null} and empty ones as {}, which
        // tells the two apart.
        return "CommuteInfo [companyLoc={" + companyLoc + "}; homeLoc={" + homeLoc
                + "}; companyPoiName={" + companyPoiName + "}; homePoiName={" + homePoiName
                + "}; officeStartTime={" + officeStartTime + "}; officeClosingTime={"
                + officeClosingTime + "}; type={" + type + "}]";
    }

    public String getCompanyLoc() {
        return companyLoc;
    }

    public void setCompanyLoc(String companyLoc) {
        this.companyLoc = companyLoc;
    }

    public String getCompanyPoiName() {
        return companyPoiName;
    }

    public void setCompanyPoiName(String companyPoiName) {
        this.companyPoiName = companyPoiName;
    }

    public String getHomeLoc() {
        return homeLoc;
    }

    public void setHomeLoc(String homeLoc) {
        this.homeLoc = homeLoc;
    }

    public String getHomePoiName() {
        return homePoiName;
    }

    public void setHomePoiName(String homePoiName) {
        this.homePoiName = homePoiName;
    }

    public String getOfficeClosingTime() {
        return officeClosingTime;
    }

    public void setOfficeClosingTime(String officeClosingTime) {
        this.officeClosingTime = officeClosingTime;
    }

    public String getOfficeStartTime() {
        return officeStartTime;
    }

    public void setOfficeStartTime(String officeStartTime) {
        this.officeStartTime = officeStartTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each of the six checked fields must be non-null and non-empty. For example, homeLoc = ""
     * makes homeInvalid true, and the method returns false whatever the other fields hold.
     */
    public boolean isValid() {
        boolean homeInvalid = (null == homeLoc || homeLoc.isEmpty())
                || (null == homePoiName || homePoiName.isEmpty());
        boolean companyInvalid = (null == companyLoc || companyLoc.isEmpty())
                || (null == companyPoiName || companyPoiName.isEmpty());

        boolean timeInvalid = (null == officeClosingTime || officeClosingTime.isEmpty())
                || (null == officeStartTime || officeStartTime.isEmpty());

        // The ternary simply negates the OR of the three flags.
        return homeInvalid || companyInvalid || timeInvalid
                ? false
                : true;
    }
}
