/*
 * Builds a dialog with a fixed layout: a message row with an optional icon, an optional close
 * icon, a body container for caller views and a bar of equally wide buttons. The constructor
 * creates the content view once and caches its parts. Callers chain the setters, register buttons
 * with addButton, call layoutButtons once to place them, and then show the dialog. onCreate then
 * attaches the content view.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.form.DialogContentView;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.res.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public final class ActionDialog extends Dialog {
    /**
     * Holds the buttons registered by addButton; they appear only after layoutButtons moves them
     * into buttonBar.
     */
    private final List buttons = new ArrayList();
    final Context context;
    View contentView;
    FrameLayout bodyContainer;

    private LinearLayout buttonBar;

    private View messageLayout;

    private TextView messageText;

    public ActionDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        ResourceHelper.setupDialog(this);

        this.context = context;
        // The content view is created here, before onCreate, so every setter can reach its child
        // views as soon as the dialog exists.
        contentView = new DialogContentView(this.context);
        messageLayout = contentView.findViewById(ResourceIds.MESSAGE_LAYOUT);
        messageText = (TextView) contentView.findViewById(ResourceIds.MESSAGE_TEXT);
        buttonBar = (LinearLayout) contentView.findViewById(ResourceIds.BUTTON_BAR);
        bodyContainer = (FrameLayout) contentView.findViewById(ResourceIds.BODY_CONTAINER);
    }

    /**
     * Call this once, after every addButton call: each call adds the stored buttons again, and a
     * button registered later never reaches the bar. With no buttons, the bar's visibility is left
     * untouched.
     */
    public final ActionDialog layoutButtons() {
        if ((buttons != null) && (buttons.size() > 0)) {
            buttonBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < buttons.size(); i++) {
                Button button = (Button) buttons.get(i);
                LinearLayout buttonBar = this.buttonBar;
                // A button without layout params gets width 0 and weight 1, so such buttons share
                // the bar evenly; a button that already has params keeps them.
                if (button.getLayoutParams() == null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.FILL_PARENT);
                    params.weight = 1.0f;
                    buttonBar.addView(button, params);
                } else
                    buttonBar.addView(button);

                // thin separator between neighbouring buttons
                if (i < -1 + this.buttons.size()) {
                    // With three buttons, separators follow only indices 0 and 1, giving two
                    // 1-pixel lines; weight 0 keeps them out of the share of spare width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1,
                            ViewGroup.LayoutParams.FILL_PARENT);
                    params.weight = 0.0f;

                    View separator = new View(this.context);
                    separator.setBackgroundColor(-2631721);
                    buttonBar.addView(separator, params);
                }
            }
        }
        return this;
    }

    /**
     * The view passed in must be a Button, or the cast throws. A null text keeps the button's
     * current label. The same Button is returned so callers can adjust it further.
     */
    public final Button addButton(View.OnClickListener clickListener, String text, View button) {
        Button actionButton = (Button) button;
        if (text != null)
            actionButton.setText(text);
        actionButton.setOnClickListener(clickListener);
        this.buttons.add(actionButton);
        return actionButton;
    }

    public final ActionDialog hideMessage() {
        messageLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * The drawable goes to the left of the message text; null removes any icon, the same as
     * clearMessageIcon.
     */
    public final ActionDialog setMessageIcon(Drawable drawable) {
        if (drawable == null)
            messageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        else
            messageText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public final ActionDialog setCloseIcon(Drawable drawable, View.OnClickListener clickListener) {
        // The close icon is looked up on each call and is made visible only here; if the layout
        // has no such view, the call does nothing.
        ImageView imageView = (ImageView) contentView.findViewById(ResourceIds.CLOSE_ICON);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            imageView.setOnClickListener(clickListener);
            imageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public final ActionDialog setMessage(String str) {
        // Text that ResourceHelper.isEmpty treats as empty hides the whole message row rather than
        // showing a blank line.
        if (!ResourceHelper.isEmpty(str)) {
            messageText.setText(str);
            messageLayout.setVisibility(View.VISIBLE);
        } else
            messageLayout.setVisibility(View.GONE);
        return this;
    }

    public final void addContent(View view) {
        bodyContainer.addView(view);
    }

    public final ActionDialog clearMessageIcon() {
        this.messageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return this;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the window
        // width and grows with its content.
        setContentView(this.contentView, new ViewGroup.LayoutParams(-1, -2));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
