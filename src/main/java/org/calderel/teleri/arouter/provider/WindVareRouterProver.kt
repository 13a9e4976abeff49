/*
 * Empty interface extending ARouterProvider, and so an ARouter IProvider, with no methods.
 */
package org.calderel.teleri.arouter.provider

interface WindVareRouterProver : ARouterProvider {

}
