/*
 * Shows a swipeable list of addresses, with a fallback view when the list has no rows, and opens
 * AddressDetailActivity to add one. onCreate builds the list, its empty view and the adapter.
 * onCreateOptionsMenu then reads the same addresses field to decide whether the header's right
 * button appears, so it relies on onCreate having filled that field first.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.daimajia.swipe.util.Attributes;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.usercenter.adapter.AddressAdapter;
import com.jalrafen.jjcm.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActionBarActivity implements View.OnClickListener
{

    ListView addressList;
    private AddressAdapter addressAdapter;
    private Button addButton;
    private List<String> addresses;

    /**
     * Empty hooks; final keeps subclasses from overriding either one.
     */
    final protected void onStackPushed()
    {
    }

    final protected void onStackPopped()
    {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        addressList = (ListView) findViewById(R.id.addressList);
        ViewGroup listParent = (ViewGroup) addressList.getParent();
        // Inflated against the list's parent only to get layout parameters. It is then inserted at
        // the list's own index with the list's parameters, so it takes the list's slot.
        // setEmptyView lets the ListView show it only while the adapter has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.address_empty_view, listParent, false);
        listParent.addView(emptyView, listParent.indexOfChild(addressList), addressList.getLayoutParams());
        addressList.setEmptyView(emptyView);
        addButton = (Button) findViewById(R.id.add_address);
        addButton.setOnClickListener(this);

        //test
        addresses = new ArrayList<String>();
        // Fills the list with the eight strings "0" to "7".
        for(int i=0;i<8;i++){
            addresses.add(String.valueOf(i));
        }
        addressAdapter = new AddressAdapter(addresses, this);
        addressList.setAdapter(addressAdapter);

        addressAdapter.setMode(Attributes.Mode.Single);

        addressList.setOnItemClickListener(new AddressItemClickListener(this));
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {

        setActionBarTitle("联系地址", "", true);
        backContainer.setOnClickListener(new AddressCloseListener(this));

        // With the eight entries from onCreate the right button is shown; when ListUtils reports
        // the list empty it is hidden.
        boolean hasAddress = ListUtils.isEmpty(addresses) ? false : true;
        if (hasAddress) {
            rightContainer.setVisibility(View.VISIBLE);
            rightButtonText.setText("添加地址");
            rightContainer.setOnClickListener(new AddAddressClickListener(this));
        } else {
            rightContainer.setVisibility(View.GONE);
        }
        return super.onCreateOptionsMenu(menu);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            // Only this id is handled; clicks from other views do nothing.
            case R.id.add_address:
                    Intent intent = new Intent(AddressActivity.this, AddressDetailActivity.class);
                    startActivity(intent);
                    break;
        }
    }
}
