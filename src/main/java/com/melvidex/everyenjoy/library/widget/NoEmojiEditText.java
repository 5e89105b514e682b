/*
 * EditText that rejects any insertion of two or more chars containing a character outside an
 * allowed set, such as an emoji. A TextWatcher copies the whole text before each edit. When the
 * inserted span fails the check, it shows a centered toast, puts the copy back and moves the
 * cursor to the end. The resetText flag marks that restore so the callbacks it triggers neither
 * take a new copy nor filter again.
 */
package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;

public class NoEmojiEditText extends AppCompatEditText {

    private Context mContext;
    /**
     * True only between a rejected edit and the next onTextChanged, which is the nested call
     * raised by the restoring setText.
     */
    private boolean resetText;
    /**
     * Text as it stood before the current edit; this is what setText puts back on rejection.
     */
    private String inputAfterText;
    private int cursorPos;

    public NoEmojiEditText(Context context) {
        super(context);
        this.mContext = context;
        initEditText();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initEditText();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initEditText();
    }

    private void initEditText() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
                if (!resetText) {
                    // 记录的是删除或增加前的内容
                    cursorPos = getSelectionEnd();
                    // 这里用s.toString()而不直接用s是因为如果用s，
                    // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                    // inputAfterText也就改变了，那么表情过滤就失败了
                    inputAfterText = s.toString();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the inserted range start to start+count is checked, and only when count is
                // at least 2. A supplementary character such as an emoji arrives as a surrogate
                // pair, so typing one gives count 2, while single-char insertions are never
                // filtered.
                if (!resetText) {
                    //限制表情符号
                    if (count >= 2) {//表情符号的字符长度最小为2
                        //提取输入的内容
                        CharSequence input = s.subSequence(start, start + count);
                        //判断是否有表情符号
                        boolean emojiChar = containsEmoji(input.toString());
                        if (emojiChar) {
                            // Must be set before setText, because setText runs beforeTextChanged
                            // and onTextChanged again synchronously; the flag makes the first skip
                            // taking a copy and the second clear the flag.
                            resetText = true;
                            //提示
                            ToastUtils.showToastGravityCenter("暂不支持输入表情符号");
                            //是的话，将本次输入的表情从文本框中去掉
                            setText(inputAfterText);
                            CharSequence text = getText();
                            // Moves the cursor after the last character of the restored text; the
                            // cast to Spannable works because an EditText holds an Editable.
                            if (text != null) {
                                Selection.setSelection((Spannable) text, text.length());
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Scans char by char and returns true at the first one isNotEmojiCharacter rejects; an empty
     * string returns false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNotEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, LF, CR and chars from 0x20 to 0xD7FF or 0xE000 to 0xFFFD. Any surrogate
     * half from 0xD800 to 0xDFFF fails, as do the other control chars below 0x20 and 0xFFFE or
     * 0xFFFF.
     */
    private static boolean isNotEmojiCharacter(char codePoint) {
        return codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                codePoint >= 0x20 && codePoint <= 0xD7FF ||
                codePoint >= 0xE000 && codePoint <= 0xFFFD ||
                codePoint >= 0x10000 && codePoint <= 0x10FFFF;
    }

    /**
     * 判断输入字符是否是iOS用的Emoji表情字符
     */
    private static boolean isiOSEmojiCharacter(char codePoint) {

        return codePoint >= 0x20d0 && codePoint <= 0x20ff ||
                codePoint >= 0x238c && codePoint <= 0x2454 ||
                codePoint >= 0xFE00 && codePoint <= 0xFE0F ||
                codePoint >= 0x1f318 && codePoint <= 0x1f570 ||
                codePoint >= 0x1f900 && codePoint <= 0x1f9ff ||
                codePoint >= 0xFE00 && codePoint <= 0xFE0F ||
                codePoint >= 0xe0020 && codePoint <= 0xe007f ||
                codePoint >= 0x2700 && codePoint <= 0x27bf ||
                codePoint >= 0x2600 && codePoint <= 0x26ff ||
                codePoint >= 0x1f1e6 && codePoint <= 0x1f1ff ||
                codePoint >= 0x1f680 && codePoint <= 0x1f6ff ||
                codePoint >= 0x1f300 && codePoint <= 0x1f5ff ||
                codePoint >= 0x1f600 && codePoint <= 0x1f64f;
    }


}
