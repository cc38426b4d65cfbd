/*
 * Screen that shows the user's bound bank card. loadBankCard runs on a worker thread, fetches the
 * withdrawal status and stores the card data in bankStatus. Only when data came back does it call
 * initActionBar, which runs on the UI thread to reveal the card layout and fill in the logo, bank
 * name and formatted card number. Each branch of loadBankCard hides the loading indicator, so
 * initActionBar never reads a null bankStatus from that path.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.helper.BankResponseChecker;
import com.jalrafen.jjcm.account.helper.CardNumberFormatter;
import com.jalrafen.jjcm.account.model.WithdrawalStatus;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DisplayOptions;
import com.jalrafen.jjcm.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mybankcard)
public class MyBankCardActivity extends BaseActionBarActivity {

    // 银行卡信息
    private WithdrawalStatus bankStatus;

    // 无银行卡信息
    @ViewById(R.id.add_bank)
    RelativeLayout addBank;

    // 银行卡信息
    @ViewById(R.id.bank_infomation)
    LinearLayout bankInfomation;

    // 银行名称
    @ViewById(R.id.recharge_bankName)
    TextView bankName;

    // 银行图标
    @ViewById(R.id.bankIcon)
    ImageView bankIcon;

    // 卡号
    @ViewById(R.id.recharge_cardNumber)
    TextView cardNumber;


    /**
     * Card details container; initActionBar sets it VISIBLE once card data has loaded.
     */
    @ViewById(R.id.my_bank_layout)
    LinearLayout myBankLayout;

    /**
     * Left empty: nothing on this screen reacts to being pushed onto or popped off the stack.
     */
    @Override
    protected final void onStackPushed() {

    }

    @Override
    protected final void onStackPopped() {

    }

    @Background
    void loadBankCard() {
        showLoading();

        PostData postData = new PostData();

        RestBean<WithdrawalStatus> result = restClient.getWithdrawalStatus(postData);

        // With no result there is nothing to display, so only the loading indicator is cleared.
        if (result != null) {
            BankResponseChecker.check(result);

            if (result.getData() != null) {
                hideLoading();
                // bankStatus must be assigned before initActionBar is called, because
                // initActionBar reads it on the UI thread.
                bankStatus = result.getData();
                initActionBar();
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
        }
    }

    @UiThread
    void initActionBar() {

        myBankLayout.setVisibility(View.VISIBLE);

        // 加载银行卡图标
        if (StringUtils.isEmpty(bankStatus.getBankIcon())) {
            // Without an icon URL the bundled bank_logo is used; otherwise ImageLoader loads the
            // URL asynchronously with the bank display options.
            bankIcon.setImageResource(R.mipmap.bank_logo);
        } else {
            ImageLoader.getInstance().displayImage(bankStatus.getBankIcon(), bankIcon,
                    DisplayOptions.getBankOptions());
        }
        // A bank name X is shown as "X   (储蓄卡)", which adds a fixed card-type label.
        bankName.setText(bankStatus.getBank() + "   (" + "储蓄卡" + ")");
        cardNumber.setText(CardNumberFormatter.format(bankStatus.getCardNumber()));
    }
}
