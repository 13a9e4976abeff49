/*
 * Carries the six subject-name fields of a certificate signing request. PKINative passes it,
 * together with the stored key pair, to Der.csr to build the CSR. It holds plain public mutable
 * strings with matching getters and setters. It is Serializable, so it can be passed as a
 * serialized object.
 */
package com.syroria.pki;

import java.io.Serializable;

public class CsrRequestInfo implements Serializable {
    /**
     * Keep this value fixed: changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 8909327968788574341L;

    /**
     * All fields are public and may be null. Nothing here checks country code length or any other
     * format.
     */
    public String mCountryName;
    public String mStateName;
    public String mLocalityName;
    public String mOrganizationName;
    public String mOrganizationUnitName;
    public String mCommonName;

    /**
     * Leaves every field null. Set the fields through the setters or directly before calling
     * generateCSR.
     */
    public CsrRequestInfo() {
    }

    /**
     * Arguments are stored in the order country, state, locality, organization, unit, common name.
     * Swapping two of these same-typed strings still compiles.
     */
    public CsrRequestInfo(String countryName, String stateName, String localityName,
                          String organizationName, String organizationUnitName, String commonName) {
        this.mCountryName = countryName;
        this.mStateName = stateName;
        this.mLocalityName = localityName;
        this.mOrganizationName = organizationName;
        this.mOrganizationUnitName = organizationUnitName;
        this.mCommonName = commonName;
    }

    public String getmCountryName() {
        return mCountryName;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public String getmStateName() {
        return mStateName;
    }

    public void setmStateName(String mStateName) {
        this.mStateName = mStateName;
    }

    public String getmLocalityName() {
        return mLocalityName;
    }

    public void setmLocalityName(String mLocalityName) {
        this.mLocalityName = mLocalityName;
    }

    public String getmOrganizationName() {
        return mOrganizationName;
    }

    public void setmOrganizationName(String mOrganizationName) {
        this.mOrganizationName = mOrganizationName;
    }

    public String getmOrganizationUnitName() {
        return mOrganizationUnitName;
    }

    public void setmOrganizationUnitName(String mOrganizationUnitName) {
        this.mOrganizationUnitName = mOrganizationUnitName;
    }

    public String getmCommonName() {
        return mCommonName;
    }

    public void setmCommonName(String mCommonName) {
        this.mCommonName = mCommonName;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside quotes, e.g. mCommonName='null'. So in logs an
        // unset field looks different from an empty one, which prints ''.
        return "CsrRequestInfo{" +
                "mCountryName='" + mCountryName + '\'' +
                ", mStateName='" + mStateName + '\'' +
                ", mLocalityName='" + mLocalityName + '\'' +
                ", mOrganizationName='" + mOrganizationName + '\'' +
                ", mOrganizationUnitName='" + mOrganizationUnitName + '\'' +
                ", mCommonName='" + mCommonName + '\'' +
                '}';
    }
}
