/*
 * Shows a clear icon on the right of a text field while it has focus and text, and empties the
 * field when that icon is tapped. Every drawable change goes through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which stores any non-null left and right drawables and
 * displays the right one only while focused, so passing null hides the icon without forgetting it.
 * A text watcher is attached at construction.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.MotionEvent;

import com.zenbevio.secure.form.BaseEditText;

/**
 * 输入框带清除按钮
 */
public class ClearEditText extends BaseEditText {

    private Drawable rightDrawable;
    private Drawable leftDrawable;
    private Rect bounds;

    /**
     * 构造函数
     *
     * @param context
     */
    public ClearEditText(Context context) {
        super(context);
        // Long-press is disabled here, and onCreateContextMenu empties whatever menu the
        // superclass builds.
        setLongClickable(false);
        // Both drawable fields are still null at this point, so this call shows no icons; a later
        // drawable call has to supply them.
        setEditTextDrawable(context);
        addTextChangedListener(new EditTextWatcher(this, context));
    }

    /**
     * 设置清除图标位置
     *
     * @param context
     */
    final void setEditTextDrawable(Context context) {
        if (getText().toString().length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null,
                    null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
                    rightDrawable, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        leftDrawable = null;
        rightDrawable = null;
        bounds = null;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        menu.clear();
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The icon appears only when focus arrives with text present; losing focus or an empty
        // field removes it, while the stored drawable is kept for next time.
        if (focused && getText().toString().length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
                    rightDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
                    null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightDrawable != null && getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                bounds = rightDrawable.getBounds();
                int x = (int) event.getX();
                // 清除按钮的左边界
                int leftBound = getWidth() - bounds.width() * 3;
                if (x > leftBound) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left,
                                                        Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            rightDrawable = right;
        }
        if (left != null) {
            leftDrawable = left;
        }
        // Null arguments leave the stored drawables untouched, and the right one is shown only
        // while focused, so setEditTextDrawable's non-empty branch still shows no icon on an
        // unfocused field.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, isFocused() ? right : null, bottom);
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
    }
}
