/*
 * Empty interface in the webview package that declares no methods.
 */
package org.calderel.teleri.core.webview

interface JsCallBack {
}
