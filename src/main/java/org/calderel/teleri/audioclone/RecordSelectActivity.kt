/*
 * Lets the user pick one of four voice roles before recording: adult male, adult female, boy or
 * girl. Each of the four click handlers receives the tapped View and sets a matching text type and
 * gender pair. It also highlights its own card and resets the other three to the normal
 * background. next stores both choices as strings in SPUtil, opens TipActivity and closes this
 * screen so that back does not return to it.
 */
package org.calderel.teleri.audioclone

import android.content.Intent
import android.view.View
import com.cyderen.sdk.audioclone.bean.AudioTextType
import com.cyderen.sdk.audioclone.bean.Gender
import com.cyderen.sdk.core.utils.SPUtil
import org.calderel.teleri.R

class RecordSelectActivity : AudioCloneBaseActivity() {
    private val ll_male get() = findViewById<android.widget.LinearLayout>(R.id.ll_male)
    private val ll_female get() = findViewById<android.widget.LinearLayout>(R.id.ll_female)
    private val ll_boy get() = findViewById<android.widget.LinearLayout>(R.id.ll_boy)
    private val ll_girl get() = findViewById<android.widget.LinearLayout>(R.id.ll_girl)

    /**
     * Defaults to Adult, and gender below defaults to Male, so next saves adult male when no card
     * was tapped.
     */
    private var autoTextType = AudioTextType.Adult

    private var genderType = Gender.Male

    /**
     * Mapping: male and female use Adult, boy and girl use Child, and the gender follows the card.
     */
    fun male(view: View) {
        autoTextType = AudioTextType.Adult
        genderType = Gender.Male

        ll_male.setBackgroundResource(R.drawable.audioclone_role_card_bg)
        ll_female.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_boy.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_girl.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
    }

    fun female(view: View) {
        autoTextType = AudioTextType.Adult
        genderType = Gender.Female
        ll_male.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_female.setBackgroundResource(R.drawable.audioclone_role_card_bg)
        ll_boy.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_girl.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
    }

    fun boy(view: View) {
        autoTextType = AudioTextType.Child
        genderType = Gender.Male
        ll_male.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_female.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_boy.setBackgroundResource(R.drawable.audioclone_role_card_bg)
        ll_girl.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
    }

    fun girl(view: View) {
        autoTextType = AudioTextType.Child
        genderType = Gender.Female
        ll_male.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_female.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_boy.setBackgroundResource(R.drawable.audioclone_role_card_normal_bg)
        ll_girl.setBackgroundResource(R.drawable.audioclone_role_card_bg)
    }

    fun next(view: View) {
        // The choices go to SPUtil under the keys "gender" and "AudioTextType" as each enum's
        // value string, not in the intent.
        SPUtil.putString("gender", genderType.value)
        SPUtil.putString("AudioTextType", autoTextType.value)
        startActivity(Intent(this, TipActivity::class.java))
        // Finishing removes this screen from the back stack.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audioclone_record_select
    }

    override fun getTitleString(): String {
        return "录制选择"
    }
}
