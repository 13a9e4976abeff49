/*
 * Pairs the collection-address presenter and view types so that each side is typed against the
 * other's interface.
 */
package org.calderel.teleri.collectionaddress

import org.calderel.teleri.base.BasePresenter
import org.calderel.teleri.base.BaseView

/**
 * 包名：org.calderel.teleri.collectionaddress
 * 功能描述：CollectionAddressContract
 */
interface CollectionAddressContract {
    interface Presenter : BasePresenter
    interface View : BaseView<Presenter>
}
