/*
 * Page with a single ID input and a confirm button that binds a card once four characters are
 * entered. init looks up the session PayData by the activity's key and builds an HTML description
 * naming the bank, the card type and the card's last four digits. The watcher enables the confirm
 * button at four characters. The click sends the spaceless input through a CardBindCallback task.
 * The lifecycle hooks do nothing.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.res.IdCardInputLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.PayDataRegistry;

import java.util.Locale;

public final class IdCardInputPage extends PageBase implements View.OnClickListener {

	EditText idInput;
	// 描述信息
	private TextView descriptionView;
	PayData session;
	BankCardData bankInfo;
	Button confirmButton;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#init()
	 */
	@Override
	public final void init() {
		// The layout must be set first so that findView can locate the views below.
		setContentLayout(new IdCardInputLayout(activity));
		// The session and its bankCardData are used without null checks, so both must exist before
		// init runs.
		session = PayDataRegistry.getPayData(activity.payDataKey);
		bankInfo = session.bankCardData;
		confirmButton = (Button) findView(ResourceIds.confirmButton);
		idInput = (EditText) findView(ResourceIds.idTailInput);
		descriptionView = (TextView) findView(ResourceIds.idTailDescription);
		
		// A payProduct ending in 1 describes the last card in the card list; any other value uses
		// the card data's current card.
		if(bankInfo.payProduct.endsWith("1")){
			// When cardData exists its card list must be non-empty, since index size() - 1 is read
			// directly.
			BankCard bankCard = session.cardData != null ? (BankCard) session.cardData.cards.get(session.cardData.cards
  				   .size() - 1):null;
			String bankName = "";
			if (bankCard != null) {
				String bankAccountType = Strings.debitCard;
				if (bankCard.cardType.equals("1")) {
					bankAccountType = Strings.creditCard;
				}
				String bankAccoutNumber = bankCard.cardNo;
				// Only the last four digits are shown, e.g. "62220212" gives "0212"; numbers
				// shorter than four are shown whole.
				String cardNo = bankAccoutNumber.length() >= 4 ? bankAccoutNumber
						.substring(bankAccoutNumber.length() - 4)
						: bankAccoutNumber;
				// The card digits and the figure 4 are wrapped in colored font tags that
				// Html.fromHtml renders; without a card the description stays empty.
				bankName = String.format(Locale.getDefault(), Strings.idTailPrompt,bankCard.bankName,bankAccountType,"<font color='#fe5000'>" + cardNo + "</font>","<font color='#fe5000'>4</font>");
			}
			descriptionView.setText(Html.fromHtml(bankName));
		}else{
			BankCard bankCard = session.cardData != null ? session.cardData.currentCard
					: null;
			String bankName = "";
			if (bankCard != null) {
				String bankAccountType = Strings.debitCard;
				if (bankCard.cardType.equals("1")) {
					bankAccountType = Strings.creditCard;
				}
				String bankAccoutNumber = bankCard.cardNo;
				String cardNo = bankAccoutNumber.length() >= 4 ? bankAccoutNumber
						.substring(bankAccoutNumber.length() - 4)
						: bankAccoutNumber;
				bankName = String.format(Locale.getDefault(), Strings.idTailPrompt,bankCard.bankName,bankAccountType,"<font color='#fe5000'>" + cardNo + "</font>","<font color='#fe5000'>4</font>");
			}
			descriptionView.setText(Html.fromHtml(bankName));
		}
		confirmButton.setOnClickListener(this);
		idInput.addTextChangedListener(new IdCardInputWatcher(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onResume()
	 */
	@Override
	public final void onResume() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onPause()
	 */
	@Override
	public final void onPause() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onDestroy()
	 */
	@Override
	public final void onDestroy() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onKeyDown(int)
	 */
	@Override
	public final boolean onKeyDown(int keyCode) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenbevio.secure.bankcard.PageBase#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// Only the confirm button is handled; spaces are removed before the value goes to the bind
		// task.
		int id  = v.getId();
		if (id == ResourceIds.confirmButton) {
			String idNo = idInput.getText().toString().replaceAll(" ", "");
			CardBindCallback task = new CardBindCallback(this, this.activity,session, Strings.verifyingIdTail,idNo);
			task.execute(idNo);
		}
	}

}
