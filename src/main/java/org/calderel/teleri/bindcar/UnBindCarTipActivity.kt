package org.calderel.teleri.bindcar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Button
import android.widget.CheckBox

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.R
import org.calderel.teleri.core.Framework
import org.calderel.teleri.ui.base.SimpleBaseActivity

class UnBindCarTipActivity : SimpleBaseActivity() {
    /**
     * Reading either view before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mUnbindBtn: Button
    private lateinit var mReadInfoV: CheckBox

    /**
     * Stay false and null until set; vin is nullable.
     */
    private var owner = false
    private var vin: String? = null
    private val presenter = UnBindCarPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgments()
        initView()
        initData()
        bindEvent()
    }

    fun initArgments() {
        owner = intent.getBooleanExtra("owner", true)
        vin = intent.getStringExtra("vin")
    }

    fun initData() {
        mUnbindBtn.isEnabled = mReadInfoV.isChecked
    }

    fun bindEvent() {
        findViewById<View>(R.id.back)?.setOnClickListener(this)
        mReadInfoV.setOnCheckedChangeListener { _, checked -> mUnbindBtn.isEnabled = checked }
        findViewById<View>(R.id.btn_get_code)?.setOnClickListener { presenter.getCode4UnbindCar(owner, vin ?: "", mobile()) }
        // observed once: each answer of the back end is shown once, after it came
        presenter.codeResultLiveData.observe(this) { sent ->
            if (sent) toast(R.string.verifycode_send_success)
        }
        presenter.unBindCarResultLiveData.observe(this) { done ->
            if (done) {
                toast(R.string.dialog_unbind_msg_sucess)
                sendBroadcast(Intent("com.zxq.teleri.bind.car"))
                setResult(RESULT_OK)
                finish()
            }
        }
        mUnbindBtn.setOnClickListener(`UnBindCarTipActivity$bindEvent$1`(this))
    }

    fun initView() {
        setContentView(R.layout.activity_unbind_car_tip)
        setTitle(R.string.unbind_car)
        mUnbindBtn = findViewById(R.id.btn_unbind)!!
        mReadInfoV = findViewById(R.id.cb_read_info)!!
        // a used car's former owner gets the code on the phone entered here
        findViewById<View>(R.id.edt_unbind_mobile)?.visibility = if (owner) View.GONE else View.VISIBLE
    }

    /** The owner's own phone, or the former owner's phone typed in for a used car. */
    fun mobile(): String = if (owner) Framework.getAccount("A").mobile
        else findViewById<EditText>(R.id.edt_unbind_mobile)!!.text.toString().trim()

    /** Unbinds with the SMS code; on success (observed in bindEvent) the car lists are told and the screen closes. */
    fun unbind() {
        val code = findViewById<EditText>(R.id.edt_unbind_code)!!.text.toString().trim()
        if (code.isEmpty()) {
            toast(R.string.bindcar_unbind_code_hint)
            return
        }
        presenter.unBindCar(owner, vin ?: "", mobile(), code, "")
    }

    /**
     * Lets code outside the class read the private mReadInfoV.
     */
    fun getMReadInfoV(): CheckBox = mReadInfoV

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UnBindCarTipActivity::class.java)
        }
    }
}
