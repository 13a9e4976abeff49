/*
 * Same screen setup as AudioCloneBaseActivity, built on the MVP base typed by presenter T:
 * onCreate sets the subclass layout, then onInitViews fills title_tv from getTitleString and wires
 * the back image to onBackPressed. Overrides of onInitViews must call super before reading
 * titleView, because that lateinit field is assigned only there.
 */
package org.calderel.teleri.audioclone

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.uikit.base.BMBaseContract
import com.cyderen.sdk.uikit.base.BMBaseMvpActivity

import org.calderel.teleri.R

abstract class AudioCloneBaseMvpActivity<T: BMBaseContract.Presenter<*>> : BMBaseMvpActivity<T>() {

    lateinit var titleView : TextView

    /**
     * Ids of HTTP requests owned by this screen; onDestroy cancels every id through BMFramework,
     * then empties the list before the parent's onDestroy runs.
     */
    var requestIdList = mutableListOf<Int>()

    abstract fun getLayoutId(): Int

    abstract fun getTitleString(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        onInitViews()
    }

    open fun onInitViews() {
        titleView = findViewById(R.id.title_tv)
        titleView.text = getTitleString()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        for (requestId in requestIdList) {
            BMFramework.cancelHttpDisposable(requestId)
        }
        requestIdList.clear()
        super.onDestroy()
    }

}
