/*
 * Formats an EditText's text into groups of four characters separated by spaces as the user types.
 * The constructor registers the watcher on the field. beforeTextChanged records the old length and
 * space count and clears the buffer, onTextChanged stores the new text and sets isChanged when the
 * length changed, and afterTextChanged strips and reinserts the spaces, writes the text back and
 * repositions the cursor. isChanged also stops the setText call from reformatting in a loop.
 */
package org.calderel.teleri.cardbag;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class BankCardTextWatcher implements TextWatcher {
    public EditText editText;//要输入银行卡号的EditText
    /**
     * Never truncates the text; afterTextChanged uses it only to cap the cursor at maxLength plus
     * the inserted spaces.
     */
    public int maxLength = 19;//定义银行卡号的最大长度
    public int beforeTextLength = 0;//改变之前的文本长度
    public boolean isChanged = false;//文本是否已经发生了变化
    public int space = 0;//银行卡号中的空格数
    public StringBuffer buffer = new StringBuffer();//用来存放变化的文本

    /**
     * Uses a maximum of 19; the instance stays reachable through the EditText's listener list.
     */
    public static void bind(EditText editText) {
        new BankCardTextWatcher(editText,19);
    }


    /*构造器*/
    public BankCardTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        editText.addTextChangedListener(this);
    }


    //Warn：该方法在开始改变editText前调用
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //s为改变之前该EditText中的文本内容
        //start为即将改变的文本的起始位置
        //count为即将改变的文本的个数
        //after改变之后将要增加的文本个数
        //记录改变之前的文本长度
        beforeTextLength = s.length();
        //清除存放编辑文本内容的buffer
        if (buffer.length() > 0) {
            // Clearing here leaves only the new text in the buffer after onTextChanged appends it.
            buffer.delete(0, buffer.length());
        }
        //record number space
        //计算该文本中间空格的个数
        space = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                space++;
            }
        }
    }

    //Warn：该方法在改变EditText中的文本时调用
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //s为改变之后的文本值
        //start为改变的文本的起始位置
        //count、before为旧值与新值相比被改变的文本的总数
        //得到改变之后的文本的长度
        int currentLength = s.length();
        //保存改变之后的文本内容
        buffer.append(s.toString());
        //if the length is not more change
        //currentLength == beforeTextLength :文本长度未发生变化，即文本被替换
        //currentLength > 3：文本长度大于3
        //!isChanged：文本未发生改变
        if (currentLength == beforeTextLength || currentLength <= 3
                || isChanged) {
            // This branch also handles the nested call caused by setText in afterTextChanged:
            // isChanged is true there, so it is cleared and the formatted text is not processed
            // again.
            isChanged = false;
            return;
            //否则文本内容发生了变化，即进行插入或删除操作
        } else {
            isChanged = true;
        }


    }

    //Warn:该方法在文本内容发生变化时调用
    @Override
    public void afterTextChanged(Editable s) {
        if (isChanged) {
            //获取EditText中光标的位置
            int selectionIndex = editText.getSelectionEnd();
            int index = 0;
            //遍历去除EditText中的所有间隔符
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }

            index = 0;
            int tempSpace = 0;
            //遍历添加间隔符
            while (index < buffer.length()) {
                // Each insert shifts the rest right and index++ steps past the space, so
                // "12345678" becomes "1234 5678" and 16 characters become "1234 5678 9012 3456"
                // (length 19); exactly four characters get no trailing space.
                if (index == 4 || index == 9 || index == 14 || index == 19 || index == 24) {
                    buffer.insert(index, ' ');
                    tempSpace++;
                }
                index++;
            }
            //if add or delete?
            //根据增加或删除调整光标的位置
            if (tempSpace > space) {
                selectionIndex = selectionIndex + tempSpace - space;
            }
            //new an array to save the buffers
            //创建一个数组存放改变后的字符
            char[] tempChar = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), tempChar, 0);
            String str = buffer.toString();
            //selectionIndex：该方法得到的是该EditText中选择的字符的结尾处的下标
            if (selectionIndex > str.length()) {
                selectionIndex = str.length();
            } else if (selectionIndex < 0) {
                selectionIndex = 0;
            }
            // setText runs this watcher again; beforeTextChanged refills the buffer and
            // onTextChanged clears isChanged, so the nested afterTextChanged does nothing.
            editText.setText(str);
            Editable etable = editText.getText();
            //设置光标所在的位置
            Selection.setSelection(etable, selectionIndex >= maxLength + tempSpace ? maxLength + tempSpace : selectionIndex);
            isChanged = false;
        }
    }
}
