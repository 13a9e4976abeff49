/*
 * Builds the layout shared by every privacy screen and leaves the content and button behavior to
 * subclasses. initView inflates the layout, binds the views, fills the image and text from the
 * abstract getters, loads the key list and then calls selectMode. registerClickListener routes
 * submit to saveSpAndProcess and revoke to resetSpAndFailed. Both the back arrow and the system
 * back key run processFinishBefore before closing.
 */
package org.calderel.teleri.privacy.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import org.calderel.teleri.R
import org.calderel.teleri.ui.base.BaseActivity
import org.calderel.teleri.ui.styleable.BanmaButton

abstract class BasePrivacyActivity : BaseActivity() {
    lateinit var imagePrivacy: AppCompatImageView
    lateinit var tvPrivacy: AppCompatTextView
    lateinit var btnSubmit: AppCompatButton
    lateinit var btnUnSubmit: AppCompatButton
    lateinit var titleTv: TextView
    /**
     * Preference keys this screen grants or revokes; subclasses pass them to PrivacyStatusHelper.
     */
    lateinit var mListPrivacy: List<String>

    override fun initView() {
        setContentView(R.layout.activity_base_privacy)
        setTransparentStatusBar()
        // Each lookup uses !!, so a layout missing one of these ids fails here with a
        // NullPointerException.
        imagePrivacy = findViewById<AppCompatImageView>(R.id.image_privacy)!!
        tvPrivacy = findViewById<AppCompatTextView>(R.id.tv_privacy)!!
        btnSubmit = findViewById<BanmaButton<*>>(R.id.btn_submit)!!
        btnUnSubmit = findViewById<BanmaButton<*>>(R.id.btn_un_submit)!!
        titleTv = findViewById<TextView>(R.id.title_tv)!!
        imagePrivacy.setImageResource(getContentIconResId())
        tvPrivacy.text = getContentString()
        // Assigned before selectMode because subclass modes read it, and reading an unassigned
        // lateinit throws.
        mListPrivacy = getListPrivacy()
        selectMode()
    }

    override fun initData() {
    }

    override fun handleClick(v: View) {
    }

    override fun registerClickListener() {
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveSpAndProcess()
            }
        })
        btnUnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resetSpAndFailed()
            }
        })
        findViewById<ImageView>(R.id.back)!!.setOnClickListener {
            processFinishBefore()
            finish()
        }
    }

    override fun onBackPressed() {
        processFinishBefore()
        super.onBackPressed()
    }

    abstract fun getContentString(): String

    abstract fun getListPrivacy(): List<String>

    abstract fun getContentIconResId(): Int

    abstract fun selectMode()

    abstract fun saveSpAndProcess()

    abstract fun resetSpAndFailed()

    abstract fun processFinishBefore()
}
