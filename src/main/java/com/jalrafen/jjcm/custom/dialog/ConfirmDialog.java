/*
 * A confirm dialog that shows either two buttons or one single button area. The constructor
 * overload picks which button labels get the highlight color, and setupView then builds the
 * content. Clicks go to package-private listeners, which notify the public listener field and
 * dismiss the dialog.
 */
package com.jalrafen.jjcm.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.StringUtils;

public final class ConfirmDialog extends Dialog {

  private TextView leftButton, rightButton;
  private View bottomLayout, singleLayout;
  private String leftText, rightText;
  private Context context;

  /**
   * This is a two-button dialog with no highlighted label. The short overload passes false to the
   * boolean constructor, so all three color flags stay false.
   */
  public ConfirmDialog(Context context, String leftText, String rightText) {
    this(context, leftText, rightText, (short) 0);
  }

  private ConfirmDialog(Context context, String leftText, String rightText,
      short unUse) {
    this(context, leftText, rightText, false);
  }

  /**
   * The char argument only selects this overload. It forwards to the int constructor, which
   * highlights the right label only.
   */
  public ConfirmDialog(Context context, String leftText, String rightText,
      char unUse) {
    this(context, leftText, rightText, 0);
  }

  /**
   * The byte argument only selects this overload. It forwards true to the boolean constructor, so
   * both labels are highlighted.
   */
  public ConfirmDialog(Context context, String leftText, String rightText, byte unused) {
    this(context, leftText, rightText, true);
  }

  private ConfirmDialog(Context context, String leftText, String rightText, boolean colorBoth) {
    super(context, R.style.StyleDialogNoTitle);
    this.context = context;
    this.leftText = leftText;
    this.rightText = rightText;
    this.colorBoth = colorBoth;
  }

  private ConfirmDialog(Context context, String leftText, String rightText, int differModle) {
    super(context, R.style.StyleDialogNoTitle);
    this.context = context;
    this.leftText = leftText;
    this.rightText = rightText;
    this.colorLeft = false;
    this.colorRight = true;
  }

  /**
   * setupView checks these flags in the order colorBoth, colorLeft, colorRight, and the first true
   * one decides the recoloring. Field initializers run before the constructor bodies, so values
   * set in a constructor are kept.
   */
  private boolean colorBoth = false;
  private boolean colorLeft = false;
  private boolean colorRight = false;

  /**
   * 传入真显示单按钮
   */
  public void setupView(String message, boolean bool) {
    // The content view is set only here, because onCreate adds none. An empty message adds no text
    // view, so the container stays as inflated.
    singleButton = bool;
    View rootView = View.inflate(context, R.layout.app_dialog, null);
    setContentView(rootView);
    ViewGroup contentView = (ViewGroup) rootView.findViewById(R.id.dialog_container);
    if (!StringUtils.isEmpty(message)) {
      TextView mView = (TextView) LayoutInflater.from(getContext())
              .inflate(R.layout.app_dialog_msg, null);
      mView.setText(message);
      // The text is 18 dp only when textMode equals TEXT_MODE_LARGE (1). Any other value keeps the
      // layout's size.
      if (textMode == TEXT_MODE_LARGE) {
        mView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
      }
      contentView.addView(mView);
    }
    bottomLayout = rootView.findViewById(R.id.layout_buttom);
    singleLayout = rootView.findViewById(R.id.layout_single);
    if (singleButton) {
      singleLayout.setVisibility(View.VISIBLE);
      bottomLayout.setVisibility(View.GONE);
    } else {
      bottomLayout.setVisibility(View.VISIBLE);
      singleLayout.setVisibility(View.GONE);
    }
    // In single mode the whole single layout is the click target and it reports onConfirm. The two
    // side buttons are never looked up in that mode.
    if (singleButton) {
      singleLayout.setOnClickListener(new SingleClickListener(this));
    } else {
      leftButton = (TextView) rootView.findViewById(R.id.dialog_operation_left);
      rightButton = (TextView) rootView.findViewById(R.id.dialog_operation_right);
      leftButton.setOnClickListener(new LeftClickListener(this));
      rightButton.setOnClickListener(new RightClickListener(this));
      leftButton.setText(leftText);
      rightButton.setText(rightText);
      if (colorBoth) {
        leftButton.setTextColor(context.getResources().getColor(
                R.color.avater_dialog_text_color));
        rightButton.setTextColor(context.getResources().getColor(
                R.color.avater_dialog_text_color));
      } else if (colorLeft) {
        leftButton.setTextColor(context.getResources().getColor(
                R.color.avater_dialog_text_color));
      } else if (colorRight) {
        rightButton.setTextColor(context.getResources().getColor(
                R.color.avater_dialog_text_color));
      }
    }
    // A back press cancels the dialog without calling the listener, since only the click listeners
    // notify it. Touches outside the dialog do nothing.
    setCancelable(true);
    setCanceledOnTouchOutside(false);
    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
    // The width is 75% of the screen width; for example, 1080 px gives 810 px.
    lp.width = (int) (0.75f * getContext().getResources().getDisplayMetrics().widthPixels);
    this.getWindow().setAttributes(lp);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private int TEXT_MODE_LARGE = 1;
  private int TEXT_MODE_SMALL = 2;
  //用于设置字体大小
  public int textMode = TEXT_MODE_SMALL;
  private boolean singleButton = false;
  //按钮单击时的回调
  public OnConfirmListener listener = null;

  public interface OnConfirmListener {
    void onConfirm();
    void onCancel();
  }
}
