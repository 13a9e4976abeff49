/*
 * Base screen for audio-clone activities: onCreate sets the subclass layout and then calls
 * onInitViews, which shows getTitleString in title_tv and makes the back image call onBackPressed.
 * Subclasses overriding onInitViews must call super before using the lateinit titleView, which is
 * only assigned there.
 */
package org.calderel.teleri.audioclone

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.uikit.base.BMBaseActivity

import org.calderel.teleri.R

abstract class AudioCloneBaseActivity : BMBaseActivity() {

    lateinit var titleView : TextView

    /**
     * Ids of HTTP requests tied to this screen; onDestroy cancels each through BMFramework and
     * clears the list before the parent's onDestroy.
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
