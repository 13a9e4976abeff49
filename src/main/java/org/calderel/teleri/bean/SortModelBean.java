/*
 * List item made of a display name and a sort key, ordered by compareTo so that a sorted list
 * groups items by key and puts "#" entries last.
 */
package org.calderel.teleri.bean;

/** 可按首字母排序的列表项（城市、品牌）。 */
public class SortModelBean implements Comparable<SortModelBean> {
    private String name;
    private String sortLetters;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSortLetters() { return sortLetters; }
    public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }

    /** "#" 排在字母之后。 */
    @Override
    public int compareTo(SortModelBean o) {
        // A null key counts as "#", so items without a key join the catch-all group instead of
        // throwing.
        String a = sortLetters == null ? "#" : sortLetters, b = o.sortLetters == null ? "#" : o.sortLetters;
        if (a.equals(b)) return 0;
        if ("#".equals(a)) return 1;
        if ("#".equals(b)) return -1;
        // Otherwise plain String order applies, so keys B, #, A sort as A, B, #, and uppercase
        // keys come before lowercase ones.
        return a.compareTo(b);
    }
}
