/*
 * Activity whose layout, fragment_setpassword, is bound through @EActivity and whose confirm
 * button is injected through @ViewById; both stack hooks are overridden to do nothing.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.widget.Button;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.fragment_setpassword)
public class SetPasswordActivity extends BaseActionBarActivity {

    @ViewById(R.id.confirm)
    Button confirmButton;

    @Override
    protected final void onStackPushed() {
    }

    @Override
    protected final void onStackPopped() {
    }
}
