/*
 * Usage-instructions screen whose contact line gets a CardNumberMask over its last four
 * characters, plus a shared static click callback that onDestroy clears only if it still belongs
 * to this screen.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

/**
 * 使用说明页面
 */
public class UseDirectionActivity extends BaseActionBarActivity {

    private TextView contactUsView;  //联系我们
    private CardNumberMask linkHelper;  //textview点击区域监听事项
    private UseDirectionLoginCallback loginCallback;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_direction);

        contactUsView = (TextView) findViewById(R.id.contactUs);

        // Covers the last four characters: for a 12-character text, 8 to 12. The layout must
        // already hold the text, since length() is read here.
        linkHelper = new CardNumberMask(contactUsView, contactUsView.length() - 4, contactUsView.length(), "#d0b494", true);
        // highlightClickListener is static, so this replaces any callback another screen set.
        loginCallback = new UseDirectionLoginCallback(this);
        CardNumberMask.highlightClickListener = loginCallback;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("使用说明", "", true);
        backContainer.setOnClickListener(new UseDirectionCloseListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a callback set later by another screen from being cleared.
        if (CardNumberMask.highlightClickListener == loginCallback) {
            CardNumberMask.highlightClickListener = null;
        }
        super.onDestroy();
    }
}
