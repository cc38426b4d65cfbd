/*
 * Collects the extra card details a payment needs (phone, ID number, CVV2 and expiry) in an
 * ActionDialog, and ConfirmClickListener uses them to start the payment. fieldFlags decides which
 * input rows appear. The calendar supplies the default and lowest expiry month. The helper
 * listeners read this object's fields, so the view fields are set only after showDialog has run.
 * Cancelling goes to CancelListener, and results reach the caller through listener.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.form.DialogConfirmButton;
import com.zenbevio.secure.form.InputFormView;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.res.ResourceHelper;

import java.util.Calendar;
import java.util.Locale;

public final class CardVerifier implements View.OnClickListener {
    /**
     * Must be set before the dialog can be cancelled or a payment can finish, because
     * CancelListener and PayCallback call it directly.
     */
    public VerifyCallback listener;
    Context context;
    PayData payOrder;
    /**
     * cardInfo is the caller's card and cardRecord is the copy from ResourceHelper.copyCard. Both
     * receive the entered values, but only cardRecord is passed to the payment task.
     */
    BankCard cardInfo;
    BankCard cardRecord;
    ActionDialog dialog;
    String extra;
    String token;
    /**
     * Captured once at construction, so "current month" below means the month in which this
     * verifier was created.
     */
    Calendar calendar;
    LinearLayout phoneRow;
    LinearLayout idRow;
    LinearLayout expiryRow;
    LinearLayout cvv2Row;
    EditText phoneInput;
    EditText idInput;
    EditText cvv2Input;
    TextView expiryText;
    public boolean cancelOnDismiss;
    private TextView titleText;
    private EditText holderInput;
    private String fieldFlags;
    private Dialog datePicker;


    public CardVerifier(Context context, PayData payData, BankCard cardInfo, String token, String extra, String fieldFlags) {
        this.context = null;
        this.dialog = null;
        this.calendar = Calendar.getInstance();
        this.cancelOnDismiss = false;
        this.context = context;
        this.payOrder = payData;
        this.cardInfo = cardInfo;
        this.cardRecord = ResourceHelper.copyCard(cardInfo, payData);
        // An empty token argument falls back to the order's own token.
        if (!TextUtils.isEmpty(token))
            this.token = token;
        else
            this.token = this.payOrder.orderInfo.token;
        this.extra = extra;
        this.fieldFlags = fieldFlags;
    }

    public final void showDialog() {
        // The dialog and its views are built only on the first call; later calls show the same
        // dialog again, keeping whatever the user typed.
        if (this.dialog == null) {
            this.dialog = new ActionDialog(this.context);
            View view = new InputFormView(this.context);

            this.titleText = ((TextView) view.findViewById(ResourceIds.VERIFY_TITLE));

            // The title highlights the card's last digits, bank name and type in a colored font.
            // cardType "0" gets the debit label and any other value gets the credit label.
            String s = String.format(
                    Locale.getDefault(),
                    Strings.VERIFY_TITLE_FORMAT,
                    new Object[]{
                            "<font color='#fe5000'> 尾号"
                                    + ResourceHelper
                                    .lastDigits(this.cardInfo.cardNo)
                                    + " "
                                    + this.cardInfo.bankName
                                    + (this.cardInfo.cardType
                                    .equals("0") ? "借记卡  "
                                    : "信用卡  ") + "</font>"});
            this.titleText.setText(Html.fromHtml(s));

            this.phoneInput = ((EditText) view.findViewById(ResourceIds.PHONE_INPUT));
            this.idInput = ((EditText) view.findViewById(ResourceIds.ID_INPUT));
            this.cvv2Input = ((EditText) view.findViewById(ResourceIds.CVV2_INPUT));
            this.holderInput = ((EditText) view.findViewById(ResourceIds.HOLDER_INPUT));
            this.expiryText = ((TextView) view.findViewById(ResourceIds.EXPIRY_TEXT));

            int i = this.calendar.get(Calendar.YEAR);
            int j = 1 + this.calendar.get(Calendar.MONTH);
            // Months below 10 get a leading zero, so month 3 appears as "03".
            String month = j < 10 ? "0" + j : String.valueOf(j);
            String year = String.valueOf(i);

            this.expiryText.setText(String.format(Locale.getDefault(), Strings.EXPIRY_FORMAT, month, year));

            this.phoneRow = ((LinearLayout) view.findViewById(ResourceIds.PHONE_ROW));
            this.idRow = ((LinearLayout) view.findViewById(ResourceIds.ID_ROW));
            this.expiryRow = ((LinearLayout) view.findViewById(ResourceIds.EXPIRY_ROW));
            this.expiryRow.setOnClickListener(this);
            this.cvv2Row = ((LinearLayout) view.findViewById(ResourceIds.CVV2_ROW));

            // flag characters at positions 1, 3, 5 and 6 switch on the input rows
            if (this.fieldFlags.length() >= 0) {
                // fieldFlags must hold at least seven characters, or charAt throws. For example,
                // "0101011" has '1' at positions 1, 3, 5 and 6, so all four rows show and
                // itemCount reaches 4.
                int itemCount = 0;

                if (this.fieldFlags.charAt(1) == '1') {
                    this.phoneRow.setVisibility(View.VISIBLE);
                    itemCount++;
                }

                if (this.fieldFlags.charAt(3) == '1') {
                    this.idRow.setVisibility(View.VISIBLE);
                    itemCount++;
                }
                if (this.fieldFlags.charAt(5) == '1') {
                    this.cvv2Row.setVisibility(View.VISIBLE);
                    itemCount++;
                }
                if (this.fieldFlags.charAt(6) == '1') {
                    this.expiryRow.setVisibility(View.VISIBLE);
                    itemCount++;
                }

                // Three or more visible rows make the form taller: 220 dp, converted to pixels for
                // this device.
                if (itemCount >= 3) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = ResourceHelper.dipToPx(this.context, 220.0F);
                    view.setLayoutParams(params);
                }
            }

            // Typing a three-character CVV2 opens the expiry picker, and focus on the expiry text
            // does the same.
            this.cvv2Input.addTextChangedListener(new ExpiryWatcher(this));
            this.expiryText.setOnFocusChangeListener(new ExpiryFocusListener(this));

            this.dialog.addButton(new ConfirmClickListener(this), Strings.CONFIRM, new DialogConfirmButton(this.context));
            this.dialog.layoutButtons();

            // An order whose verifyType is "2" gets the alternative message text.
            if (this.payOrder.orderInfo.verifyType.equals("2"))
                this.dialog.setMessage(Strings.VERIFY_MESSAGE_ALT);
            else {
                this.dialog.setMessage(Strings.VERIFY_MESSAGE);
            }

            this.dialog.setMessageIcon(ResourceHelper.getDrawableByName(this.context, "ll_dialog_logo"));

            // The close icon opens the payment introduction screen rather than closing the dialog.
            this.dialog.setCloseIcon(ResourceHelper.getDrawableById(this.context, 300114), new IntroClickListener(this));
            this.dialog.addContent(view);
            // Cancelling goes through CancelListener, which calls listener.onCancel.
            this.dialog.setOnCancelListener(new CancelListener(this));
        }
        this.dialog.show();
    }

    /**
     * The picker opens at the current month. A new picker is created only when none exists or the
     * last one is no longer showing, so the row click, focus and CVV2 watcher cannot stack several
     * pickers.
     */
    public final void showDatePicker() {
        int year = this.calendar.get(Calendar.YEAR);
        int month = 1 + this.calendar.get(Calendar.MONTH);
        if ((this.datePicker == null) || (!this.datePicker.isShowing())) {
            this.datePicker = ExpiryPickerDialog.showExpiryPicker(this.context, year, month, new ExpiryDateListener(this));
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == this.expiryRow)
            showDatePicker();
    }
}
