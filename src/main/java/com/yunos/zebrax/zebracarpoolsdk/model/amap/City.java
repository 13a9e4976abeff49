/*
 * Plain mutable holder of five strings, each read and written through its own getter and setter
 * with no checks, so any field may be null.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.amap;

/** A city: its name, area code and pinyin for the letter index. */
public class City {
    private String name;
    private String code;
    private String firstLetter;
    private String fullPinyin;
    private String firstPinyin;

    /**
     * Leaves all five fields null.
     */
    public City() {
    }

    /**
     * Only name and code are set; the letter field and both pinyin fields stay null until their
     * setters run.
     */
    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getFullPinyin() {
        return fullPinyin;
    }

    public void setFullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }
}
