/*
 * Counter widget with a minus button, a number label and a plus button in one row, holding a value
 * clamped to 0..100. A tap steps the value by one. A long press starts a LongPressRepeater thread,
 * which posts RepeatStepRunnable steps to the handler until onTouch sets released on ACTION_UP or
 * ACTION_CANCEL. Every change goes through setNumber, which clamps the value, updates the label
 * text and colour, and notifies the listener.
 */
package com.jalrafen.jjcm.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.DensityUtils;

/**
 * 水平数字选择器
 */
public class HorizontalNumberPicker extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    FrameLayout decreaseButton;
    FrameLayout increaseButton;
    private ImageView decreaseIcon, increaseIcon;
    private TextView numberLabel;

    private OnNumberChangeListener listener;

    private final int minValue = 0;
    private final int maxValue = 100;

    /**
     * Package-visible so RepeatStepRunnable can step it; setNumber then clamps it.
     */
    int number;

    /**
     * Milliseconds between long-press steps. Each step cuts it by 8 until it drops below 30, then
     * it is set back to 30: 120, 112, …, 32, 24, 30. onTouch resets it to 120 on release.
     */
    int repeatDelay = 120;
    /**
     * Stop flag for the repeat loop. onTouch writes it on the UI thread, and the LongPressRepeater
     * thread reads it.
     */
    boolean released;
    /**
     * Bound to the looper of the thread that builds the view. Repeat steps are posted here, so
     * number changes run on that thread instead of the repeater thread.
     */
    Handler handler = new PickerHandler(this);

    public HorizontalNumberPicker(Context context) {
        super(context);
        initViews();
    }

    public HorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Each dimension that is not EXACTLY becomes an exact default plus padding: 80dp wide or
        // 30dp high. EXACTLY dimensions are kept as given. For example, a non-exact width with 8dp
        // padding on each side measures 96dp.
        if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            int width = paddingLeft + paddingRight + DensityUtils.dp2px(getContext(), 80);
            int height = paddingTop + paddingBottom + DensityUtils.dp2px(getContext(), 30);

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        } else if(widthMode != MeasureSpec.EXACTLY){
            int width = paddingLeft + paddingRight + DensityUtils.dp2px(getContext(), 80);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        } else if(heightMode != MeasureSpec.EXACTLY){
            int height = paddingTop + paddingBottom + DensityUtils.dp2px(getContext(), 30);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initViews() {

        setGravity(Gravity.CENTER);

        decreaseButton = new FrameLayout(getContext());
        increaseButton = new FrameLayout(getContext());

        decreaseButton.setOnClickListener(this);
        decreaseButton.setOnLongClickListener(this);
        decreaseButton.setOnTouchListener(this);
        increaseButton.setOnClickListener(this);
        increaseButton.setOnLongClickListener(this);
        increaseButton.setOnTouchListener(this);

        decreaseIcon = new ImageView(getContext());
        increaseIcon = new ImageView(getContext());

        numberLabel = new TextView(getContext());

        decreaseIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decreaseIcon.setImageResource(R.mipmap.joinus_iv_reduce);
        increaseIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        increaseIcon.setImageResource(R.mipmap.joinus_iv_add);

        numberLabel.setGravity(Gravity.CENTER);
        numberLabel.setTextColor(getResources().getColor(R.color.line_gray));
        numberLabel.setTextSize(20f);
        numberLabel.setText("0");
        numberLabel.setPadding(DensityUtils.dp2px(getContext(), 4f), 0, DensityUtils.dp2px(getContext(), 4f), 0);
        // Zero width with weight 1 makes the two buttons split the space the label leaves.
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp0.weight = 1;

        // The label is fixed to the width of "100" at the current text size plus its 4dp padding
        // on each side, so it does not resize as the value changes.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 4f) * 2 + (int)(numberLabel.getPaint().measureText("100")), LayoutParams.MATCH_PARENT);

        addView(decreaseButton, lp0);
        addView(numberLabel, lp1);
        addView(increaseButton, lp0);

        FrameLayout.LayoutParams decreaseLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The minus icon hugs the label's left side and the plus icon its right side.
        decreaseLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        decreaseButton.addView(decreaseIcon, decreaseLp);

        FrameLayout.LayoutParams increaseLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        increaseLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        increaseButton.addView(increaseIcon, increaseLp);
    }

    @Override
    public void onClick(View v) {
        // number may step out of range for a moment here. setNumber pulls it back, so tapping
        // minus at 0 stays at 0 but still notifies the listener.
        if (v == increaseButton) {
            number++;
        } else if (v == decreaseButton) {
            number--;
        }
        setNumber(number);
    }

    @Override
    public boolean onLongClick(View v) {
        // Each long press starts a new thread. Returning true consumes the long click, so no click
        // step follows on release.
        new Thread(new LongPressRepeater(this, v)).start();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                released = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                released = true;
                repeatDelay = 120;
                break;
        }
        // Returning false lets the click and long-click listeners still receive the event.
        return false;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;

        // Clamps to 0..100: setNumber(-3) stores 0, and setNumber(150) stores 100.
        this.number = this.number < 0 ? 0 : (this.number > 100 ? 100 : this.number);
        numberLabel.setText(String.valueOf(this.number));
        if (this.number == 0) {
            numberLabel.setTextColor(getResources().getColor(R.color.line_gray));
        } else {
            numberLabel.setTextColor(getResources().getColor(R.color.joinus_orderForm_main_title_text));
        }
        // Fires on every call, even when clamping leaves the value unchanged.
        if (listener != null)
            listener.onNumberChanged(this, this.number);
    }

    public OnNumberChangeListener getOnNumberChangeListener() {
        return listener;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }

    public static interface OnNumberChangeListener {
        void onNumberChanged(HorizontalNumberPicker picker, int number);
    }
}
