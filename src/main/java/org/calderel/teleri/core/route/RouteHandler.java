/*
 * Handler bound to one URL key in Router; execute receives each matched request.
 */
package org.calderel.teleri.core.route;

public interface RouteHandler {

    String getUrl();

    boolean execute(RouteRequest request);

}
