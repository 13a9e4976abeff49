/*
 * Holds a nullable view reference. The init block stores the view and hands itself to
 * setPresenter, destroy clears the reference, and start does nothing.
 */
package org.calderel.teleri.collectionaddress

/**
 * 包名：org.calderel.teleri.collectionaddress
 * 功能描述：CollectionAddressPresenter
 */

class CollectionAddressPresenter(view: CollectionAddressContract.View) : CollectionAddressContract.Presenter {
    /**
     * Declared above the init block so its null initializer runs first; if the order were
     * reversed, this null would overwrite the view stored in init.
     */
    private var view: CollectionAddressContract.View? = null
    override fun start() {
    }

    override fun destroy() {
        view = null
    }

    init {
        this.view = view
        this.view?.setPresenter(this)
    }
}
