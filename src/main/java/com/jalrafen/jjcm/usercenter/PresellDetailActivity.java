/*
 * Shows one presale order, identified by the orderId intent extra. onCreate binds the views and
 * the adapter, then loadOrderDetail fetches the detail on a background thread. showOrder hands the
 * response on the UI thread to RestBeanDispatcher with a PresellDataCallback, which fills the
 * views. The callback writes machineNums and the view fields directly, so they must be bound
 * before the request starts.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.ReserveOrderBean;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class PresellDetailActivity extends BaseActionBarActivity {

	private String orderId;

	ListView listView;

	/**
	 * Backing list of machine numbers. The adapter reads this same list, so adding to it and
	 * notifying the adapter updates the rows.
	 */
	List<String> machineNums = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_presell_detail);

		orderId = getIntent().getStringExtra("orderId");
		// Without an order id there is nothing to request, so the screen closes before any view is
		// bound.
		if (orderId == null) {
			this.finish();
			return;
		}

		orderFormView = (TextView) findViewById(R.id.presellDetail_tv_orderForm);
		shopView = (TextView) findViewById(R.id.presellDetail_tv_shop);
		deputeView = (TextView) findViewById(R.id.presellDetail_tv_depute);
		timeView = (TextView) findViewById(R.id.presellDetail_tv_time);
		countView = (TextView) findViewById(R.id.presellDetail_tv_count);
		descView = (TextView) findViewById(R.id.presellDetail_tv_desc);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new PresellDetailAdapter(getLayoutInflater(), machineNums);
		listView.setAdapter(adapter);
		moneyView = (TextView) findViewById(R.id.presellDetail_tv_money);
		// Called last, because the response callback writes into the views bound above.
		loadOrderDetail();
	}

	@Background
	void loadOrderDetail() {
		PostData postData = new PostData();
		postData.put("orderId", orderId);
		showOrder(restClient.getReserveOrderDetail(postData));
	}

	@UiThread
	void showOrder(RestBean<ReserveOrderBean> response) {
		RestBeanDispatcher.dispatch(response, new PresellDataCallback(
				PresellDetailActivity.this, response));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionBarTitle("预售订单详情", null, true);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Lays out machine numbers two per row, reading each pair from the shared list by index.
	 */
	final class PresellDetailAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<String> items;

		@Override
		public final Object getItem(int index) {
			return getItemAt(index);
		}

		public PresellDetailAdapter(LayoutInflater inflater, List<String> items) {
			this.inflater = inflater;
			this.items = items;
		}

		// Each row shows two numbers
		@Override
		public final int getCount() {
			// Rounds up: 4 numbers give 2 rows, 5 give 3, and an empty list gives 0.
			return items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1;
		}

		private String getItemAt(int index) {
			// Returns null past the end of the list, which getView uses to detect an odd last
			// entry.
			return index > items.size() - 1 ? null : items.get(index);
		}

		@Override
		public final long getItemId(int index) {
			return index;
		}

		@Override
		public final View getView(int index, View convertView, ViewGroup parent) {
			View layout = inflater.inflate(R.layout.layout_item_presell_detail_2, null);
			TextView number = (TextView) layout.findViewById(R.id.presellDetail_tv_number);
			TextView number1 = (TextView) layout.findViewById(R.id.presellDetail_tv_number1);
			TextView number2 = (TextView) layout.findViewById(R.id.presellDetail_tv_number2);
			// The row's leading label shows only on the first row. Later rows keep its space as
			// INVISIBLE, so the numbers stay in line.
			if (index == 0) {
				number.setVisibility(View.VISIBLE);
			} else {
				number.setVisibility(View.INVISIBLE);
			}
			// Row i covers items 2i and 2i+1; for example, row 2 reads items 4 and 5.
			int firstIndex = index + index;
			int lastIndex = firstIndex + 1;
			String firstNumber = getItemAt(firstIndex);
			String lastNumber = getItemAt(lastIndex);
			// For an odd last entry only the first number is shown and the second view is hidden;
			// otherwise a comma separates the pair.
			if (lastNumber == null) {
				number1.setText(firstNumber);
				number2.setText(firstNumber);
				number2.setVisibility(View.GONE);
			} else {
				number1.setText(firstNumber + ",");
				number2.setText(lastNumber);
			}
			return layout;
		}
	}

	TextView orderFormView, shopView, deputeView, timeView, countView, descView, moneyView;
	PresellDetailAdapter adapter;

}
