/*
 * Empty interface extending ARouter's IProvider, adding no methods of its own.
 */
package org.calderel.teleri.arouter.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface ARouterProvider : IProvider{
}
