/*
 * Empty interface that SimpleTbLoginListener implements for Taobao login callbacks.
 */
package org.calderel.teleri.login.tblogin;

public interface TbLoginListener {
}
