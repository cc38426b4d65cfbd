/*
 * Form screen for a new address: the up arrow opens an address picker dialog and the save button
 * moves on to AddressSuccessActivity. Both views share this activity as their click listener, and
 * onClick tells them apart by view id.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.widget.wheelwidget.AddressPickerDialog;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

public class AddressDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    private Button saveButton;
    private ImageView upImageView;
    /**
     * Package-private, so other classes in this package can reach it.
     */
    TextView locationText;
    String province = "";
    String city = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);

        saveButton = (Button) findViewById(R.id.save);
        upImageView = (ImageView) findViewById(R.id.up);
        locationText = (TextView) findViewById(R.id.location);

        saveButton.setOnClickListener(this);
        upImageView.setOnClickListener(this);

    }

    @Override
    final protected void onStackPopped() {

    }

    @Override
    final protected void onStackPushed() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        setActionBarTitle("添加地址", "", true);
        backContainer.setOnClickListener(new AddressDetailCloseListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Starts the success screen without putting any extras on the intent.
                Intent intent = new Intent(AddressDetailActivity.this, AddressSuccessActivity.class);
                startActivity(intent);
                break;
            case R.id.up:
                // A new dialog is made on each tap and seeded with two fixed place names. Its
                // listener field is set before show(), so it is in place before the user can pick
                // anything.
                AddressPickerDialog addressPicker = new AddressPickerDialog(this);
                addressPicker.loadAddressData("上海", "闸北区");
                addressPicker.listener = new AddressPickerListener(this);
                addressPicker.show();
                break;
            default:
                break;
        }
    }

}
