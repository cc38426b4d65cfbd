/*
 * A drop-down popup that lists a fixed set of strings and reports the index of the tapped row to
 * its listener field, then closes. The constructor copies the given list, builds the list view
 * with an inner adapter over the copy, and sizes the window from the item count. show refreshes
 * the rows and anchors the popup below a view.
 */
package com.jalrafen.jjcm.custom.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilterPopupWindow extends PopupWindow implements
		AdapterView.OnItemClickListener {

	private LayoutInflater inflater;
	private ListView listView;
	private List<String> items = new ArrayList<>();
	private FilterAdapter adapter;
	public OnFilterSelectListener listener;

	public FilterPopupWindow(Context context, List<String> list) {
		super(context);
		setAnimationStyle(R.style.SellPandectFilterPopupwindowAnimationStyle);
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(
				R.layout.layout_popupwindow_sellpandect_filter, null);
		listView = (ListView) root.findViewById(R.id.listView);
		// The entries are copied here, so later changes to the caller's list are not shown.
		items.addAll(list);
		adapter = new FilterAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setContentView(root);
		// The width is a fixed 100 dp, and show also uses it to compute the horizontal offset.
		setWidth(DensityUtils.dp2px(context, 100.0F));
		// The height fits up to five 25 dp rows plus 1 px per row; for example, 3 items give
		// dp2px(75) + 3. Longer lists are capped at 125 dp + 5 px and scroll.
		if (items.size() <= 5) {
			setHeight(DensityUtils.dp2px(context, 25 * items.size())
					+ items.size());
		} else {
			setHeight(DensityUtils.dp2px(context, 125.0F) + 5);
		}
	}

	public void show(View anchor) {
		adapter.notifyDataSetChanged();
		// The popup shifts left by width / 2.5; for example, a 300 px width gives an x offset of
		// -120 px.
		showAsDropDown(anchor, (int) (-getWidth() / 2.5f), 0);
	}

	public interface OnFilterSelectListener {
		public abstract void onFilterSelected(int index);
	}

	private final class FilterAdapter extends BaseAdapter {
		@Override
		public Object getItem(int i) {
			return getItemText(i);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		private String getItemText(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			view = inflater.inflate(
					R.layout.layout_item_sellpandect_company_filter, null);
			TextView textView = (TextView) view
					.findViewById(R.id.sellPandect_company_filter_tv);
			textView.setText(getItemText(i));
			return view;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The index is the tapped row's position in items. The popup dismisses whether or not a
		// listener is set.
		if (listener != null) {
			listener.onFilterSelected(i);
		}
		this.dismiss();
	}

}
