/*
 * Empty generic interface; HomeMapViewHolder implements it with its activity type.
 */
package org.calderel.teleri.vehicleposition.view;

public interface MapViewHolder<T> {

}
