/*
 * Wraps the rename dialog layout for a cloned voice and exposes its name field as editText, looked
 * up again on each access.
 */
package org.calderel.teleri.audioclone.dialog

import android.content.Context
import android.widget.EditText
import com.cyderen.sdk.uikit.widget.CustomDialog
import org.calderel.teleri.R

/** 克隆声音重命名弹窗：确定按钮由调用方设置监听并校验名称 */
class RenameVoiceDialog(context: Context) : CustomDialog(context, R.layout.dialog_audioclone_rename) {
    val editText: EditText
        get() = findViewById(R.id.et_voice_rename)
}
