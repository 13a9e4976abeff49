/*
 * An empty interface, so implementers take on no methods.
 */
package org.calderel.teleri.widget;

public interface IPhotoView {

}
