/*
 * Shows the no-network layout and forwards clicks on its back, reload and network-settings buttons
 * to an OnNoNetViewListener that the caller supplies. Every constructor runs init, which inflates
 * the layout into this LinearLayout and wires the three buttons.
 */
package org.calderel.teleri.ui.windvareweb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.ui.R

class NoNetErrorView : LinearLayout {

    lateinit var set_network: View
    lateinit var reloadView: View
    lateinit var backView: View
    /**
     * Must be assigned before any of the three buttons is clicked, because reading an unassigned
     * lateinit property throws.
     */
    lateinit var onNoNetViewListener: OnNoNetViewListener

    constructor(context: Context) : super(context) {
        init(context, null)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }



    fun init(context: Context, attrs: AttributeSet?) {
        LogUtils.i("init")

        // With this view as root, the inflated children attach here, and the lookups below find
        // them; a missing id makes the !! throw.
        inflate(context, R.layout.layout_no_net_error_view, this)
        backView = findViewById<View>(R.id.back)!!
        backView.setOnClickListener {
            onNoNetViewListener.onBackClick()
        }

        reloadView = findViewById<View>(R.id.btn_reload)!!
        reloadView.setOnClickListener {
            onNoNetViewListener.onReloadClick()
        }

        set_network = findViewById<View>(R.id.btn_set_network)!!
        set_network.setOnClickListener {
            onNoNetViewListener.onSetNetWorkClick()
        }
    }

    interface OnNoNetViewListener {
        fun onBackClick()

        fun onReloadClick()

        fun onSetNetWorkClick()
    }
}
