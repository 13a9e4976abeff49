/*
 * The hint sits in a public field that getText also returns.
 */
package com.cyderen.sdk.audioclone.bean;

/**
 * 录音检测未通过时的提示文本，读错的字包在 &lt;mark&gt;&lt;/mark&gt; 中。
 */
public class AudioTextHint {
    public String text;

    public String getText() {
        return text;
    }
}
