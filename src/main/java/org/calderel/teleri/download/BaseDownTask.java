/*
 * Marker interface with no members, implemented by the download task class.
 */
package org.calderel.teleri.download;

public interface BaseDownTask {
}
