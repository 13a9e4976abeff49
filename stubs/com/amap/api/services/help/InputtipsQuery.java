// Stand-in for the AMap SDK (not served by any registry): an input-tips request.
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;

    public InputtipsQuery(String keyword, String city) { this.keyword = keyword; }

    public String getKeyword() { return keyword; }
}
