/*
 * Builder creates the field in its constructor, and each setter changes that instance at once, so
 * when two calls touch the same property the later one wins. Only the margin waits: it is stored
 * and applied in build(), and only when the params set by then are MarginLayoutParams. The clear
 * button is a right compound drawable that onTextChanged adds or removes and onTouchEvent treats
 * as a tap target.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * 账号类输入框，由Builder在代码里搭建。Builder的每个设置按调用顺序作用在输入框上；
 * 注册页用的短名字（with、icon、hint……）调用同一套设置
 */
public class DIYEditTextAccount extends EditText {

    /**
     * Read by onTextChanged and onTouchEvent; set only through the Builder.
     */
    private boolean showClear;

    public DIYEditTextAccount(Context context) {
        super(context);
    }

    /**
     * with and builder both return a fresh Builder; each call makes a new field.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder with(Context context) {
        return builder(context);
    }

    /** 显示清除按钮时，有内容就在右侧显示它，点它清空内容 */
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // The flag is checked on each change, so turning it on shows the icon only from the next
        // text change.
        if (showClear) {
            Drawable[] drawables = getCompoundDrawables();
            Drawable clear = text.length() > 0 ? getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null;
            // The left drawable is kept and the top and bottom ones are cleared.
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, clear, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight covers the right padding, the icon and its padding. Example: width
        // 600 with total right padding 80 clears on a release at x of 520 or more.
        if (showClear && event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // Returning true consumes the release, so the EditText's own touch handling does not
            // run for it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public static class Builder {
        private final DIYEditTextAccount view;
        /**
         * -1 means no margin was set; 0 sets all four margins to zero.
         */
        private int margin = -1;

        Builder(Context context) {
            view = new DIYEditTextAccount(context);
        }

        public Builder setLeftDrawable(int resId) {
            // Replaces all four compound drawables, so a clear icon already showing on the right
            // is removed.
            view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            return this;
        }

        public Builder setLayoutParams(ViewGroup.LayoutParams params) {
            // Needed before build for setMargin to take effect.
            view.setLayoutParams(params);
            return this;
        }

        /** 四边外边距，build时加到布局参数上 */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setDrawablePadding(int padding) {
            view.setCompoundDrawablePadding(padding);
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            view.setPadding(left, top, right, bottom);
            return this;
        }

        public Builder setHint(String hint) {
            view.setHint(hint);
            return this;
        }

        public Builder setHeight(int pixels) {
            view.setHeight(pixels);
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            view.setSingleLine(singleLine);
            return this;
        }

        public Builder setInputType(int type) {
            view.setInputType(type);
            return this;
        }

        public Builder setShowClearButton(boolean show) {
            view.showClear = show;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public Builder setFilters(InputFilter[] filters) {
            view.setFilters(filters);
            return this;
        }

        public Builder setKeyListener(KeyListener keyListener) {
            view.setKeyListener(keyListener);
            return this;
        }

        public Builder setTransformationMethod(TransformationMethod method) {
            view.setTransformationMethod(method);
            return this;
        }

        public Builder setTextColor(int color) {
            view.setTextColor(color);
            return this;
        }

        public Builder setHintTextColor(int color) {
            view.setHintTextColor(color);
            return this;
        }

        public Builder setTextSize(float size) {
            // TextView.setTextSize(float) reads the value as sp.
            view.setTextSize(size);
            return this;
        }

        public Builder gravity(int gravity) {
            view.setGravity(gravity);
            return this;
        }

        public Builder setIcon(int resId) { return setLeftDrawable(resId); }

        public Builder icon(int resId) { return setLeftDrawable(resId); }

        public Builder layoutParams(ViewGroup.LayoutParams params) { return setLayoutParams(params); }

        public Builder drawablePadding(int padding) { return setDrawablePadding(padding); }

        public Builder padding(int left, int top, int right, int bottom) { return setPadding(left, top, right, bottom); }

        public Builder hint(String hint) { return setHint(hint); }

        public Builder inputType(int type) { return setInputType(type); }

        public Builder showClear(boolean show) { return setShowClearButton(show); }

        public Builder filters(InputFilter[] filters) { return setFilters(filters); }

        public Builder keyListener(KeyListener keyListener) { return setKeyListener(keyListener); }

        public Builder transformationMethod(TransformationMethod method) { return setTransformationMethod(method); }

        public Builder textColor(int color) { return setTextColor(color); }

        public Builder textSize(float size) { return setTextSize(size); }

        public DIYEditTextAccount build() {
            // If the params are set after build, or are not MarginLayoutParams, the margin is
            // dropped.
            if (margin >= 0 && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(margin, margin, margin, margin);
            }
            return view;
        }
    }
}
