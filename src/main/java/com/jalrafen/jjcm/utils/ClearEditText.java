/*
 * Text field that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text, and erases the text when that icon is tapped. The constructor registers the view as
 * its own focus listener and text watcher. onFocusChange records focus in a field that
 * onTextChanged reads, so the icon only follows edits while the field is focused. The icon is
 * shown or hidden by putting the drawable into the right slot or taking it out. onTouchEvent
 * checks that same slot to decide whether a tap can hit the icon.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalrafen.jjcm.R;

public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    /** 删除按钮的引用 */
    private Drawable clearIcon;

    /** 控件是否有焦点 */
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Index 2 is the right drawable, so one set in layout XML takes priority over the default
        // delete selector.
        this.clearIcon = getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = getResources().getDrawable(
                    R.mipmap.delete_selector);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set before the icon
        // is first shown.
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(),
                this.clearIcon.getIntrinsicHeight());
        // Starts hidden because the view has no focus yet.
        setClearIconVisible(false);
        // A view holds one focus listener, so setting another one later stops the icon from
        // tracking focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone lies between the start of the total right padding, which includes
                // the drawable, and the plain right padding. For example, width 400, total right
                // padding 60 and padding 10 give a hit range of 340 < x < 390.
                boolean tappedX = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && event.getX() < (getWidth() - getPaddingRight());
                if (tappedX) {
                    this.setText("");
                }
            }
        }
        // The event still reaches EditText, so cursor placement and focus handling keep working
        // after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * The other three slots are read back and passed through, so only the right drawable changes.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? this.clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes made while unfocused, such as setText on a field without focus, do not show the
        // icon.
        if (this.focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

}
