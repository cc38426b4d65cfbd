/*
 * Builds and shows the simple message dialogs of the pay flow. Each public method ends in
 * buildDialog. buildDialog adds up to two buttons and lays them out when at least one exists. It
 * puts the message and an optional icon into a centred text view, sets a fixed title, and shows
 * the dialog before returning it.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenbevio.secure.form.CenteredTextView;
import com.zenbevio.secure.form.DialogCancelButton;
import com.zenbevio.secure.form.DialogConfirmButton;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;

public final class PayDialogs {
    /**
     * A null listener leaves its button out. With both listeners null the dialog has no buttons
     * and layoutButtons is skipped.
     */
    private static ActionDialog buildDialog(Context context, String message,
                                            OnClickListener positiveListener, String positiveLabel,
                                            OnClickListener negativeListener, String negativeLabel,
                                            Drawable icon) {
        ActionDialog dialog = new ActionDialog(context);
        if (positiveListener != null) {
            PositiveClickListener wrapped = new PositiveClickListener(positiveListener);
            // The first (positive) button is styled with DialogCancelButton, while the second gets
            // DialogConfirmButton.
            dialog.addButton(wrapped, positiveLabel, new DialogCancelButton(context));
        }
        if (negativeListener != null) {
            NegativeClickListener wrapped = new NegativeClickListener(negativeListener);
            dialog.addButton(wrapped, negativeLabel, new DialogConfirmButton(context));
        }
        if (negativeListener != null || positiveListener != null) {
            dialog.layoutButtons();
        }
        View contentView = new CenteredTextView(dialog.context);
        TextView messageView = (TextView) contentView.findViewById(ResourceIds.DIALOG_MESSAGE);
        messageView.setText(message);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(),
                    icon.getMinimumHeight());
            // The icon is placed above the message text.
            messageView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        dialog.bodyContainer.addView(contentView);
        dialog.setMessage(Strings.DIALOG_TITLE);
        dialog.show();
        return dialog;
    }

    /**
     * Passes null as the first listener, so only one button appears, carrying the confirm label
     * and wired to the given listener.
     */
    public static ActionDialog showButtonDialog(Context context,
                                                String message, OnClickListener listener, Drawable icon) {
        return buildDialog(context, message, null, Strings.CANCEL_LABEL, listener,
                Strings.CONFIRM_LABEL, icon);
    }

    /**
     * The first listener gets the cancel label and the second the confirm label; with both
     * non-null the dialog has two buttons.
     */
    public static ActionDialog showTwoButtonDialog(Context context,
                                                   String message, OnClickListener positiveListener,
                                                   OnClickListener negativeListener) {
        return showDialog(context, message, positiveListener, Strings.CANCEL_LABEL,
                negativeListener, Strings.CONFIRM_LABEL);
    }

    /**
     * The caller supplies both labels, and no icon is shown.
     */
    public static ActionDialog showDialog(Context context, String message,
                                          OnClickListener positiveListener, String positiveLabel,
                                          OnClickListener negativeListener, String negativeLabel) {
        return buildDialog(context, message, positiveListener, positiveLabel,
                negativeListener, negativeLabel, null);
    }
}
