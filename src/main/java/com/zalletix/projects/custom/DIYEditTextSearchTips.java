/*
 * Forces single-line input and sets the keyboard action to Done after the layout attributes are
 * applied, so these settings win over them.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * 搜索框：单行输入，键盘的完成键触发搜索
 */
public class DIYEditTextSearchTips extends EditText {

    public DIYEditTextSearchTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
