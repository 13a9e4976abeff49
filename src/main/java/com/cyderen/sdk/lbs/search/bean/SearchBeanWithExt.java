/*
 * Search result with an ExtBean carrying parking and charging-pile details.
 */
package com.cyderen.sdk.lbs.search.bean;

public class SearchBeanWithExt extends SearchBean {
    public ExtBean ext;
}
