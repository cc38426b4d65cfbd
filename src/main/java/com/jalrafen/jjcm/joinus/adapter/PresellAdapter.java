/*
 * Backs the presell model list: every row holds a check box named after an item type and a number
 * picker for its unit count, bound to each other through view tags. The adapter is the shared
 * listener for all rows. Toggling the box sets the count to 1 or 0, and changing the count checks
 * or unchecks the box, recolors its text and notifies the optional OnSelectionChangedListener. Row
 * views are reused with a holder kept in their tag.
 */
package com.jalrafen.jjcm.joinus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.HorizontalNumberPicker;
import com.jalrafen.jjcm.model.ItemTypeBean;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 预售机型列表项适配器
 */
public final class PresellAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, HorizontalNumberPicker.OnNumberChangeListener {

  /**
   * 未选中时的文字颜色
   */
  private int lineColor;

  /**
   * Text color for a row whose count is not 0, loaded from resources in the constructor along with
   * lineColor.
   */
  private int goldColor;

  /**
   * 数据
   */
  private List<ItemTypeBean> items;

  /**
   * 布局填充器
   */
  private LayoutInflater     inflater;

  /**
   * 改变的监听
   */
  public OnSelectionChangedListener listener;

  public PresellAdapter(List<ItemTypeBean> items, Context context) {
    // A null list is swapped for an empty one so getCount returns 0; otherwise the caller's list
    // is kept as given.
    if (null == items) {
      this.items = new ArrayList<ItemTypeBean>();
    } else {
      this.items = items;
    }
    inflater = LayoutInflater.from(context);
    goldColor = context.getResources().getColor(R.color.joinus_main_text_gold);
    lineColor = context.getResources().getColor(R.color.line_gray);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getTypeAt(position);
  }

  private ItemTypeBean getTypeAt(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PresellViewHolder viewHolder = null;
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.layout_item_presell, null);
      // The -1 width is match-parent; the 41 dp height is converted to pixels because the
      // null-parent inflate keeps no size from the layout root.
      convertView.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtils.dp2px(ApplicationContext.getInstance(),
          41.0F)));
      viewHolder = new PresellViewHolder();
      viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.presell_cb);
      viewHolder.checkBox.setOnCheckedChangeListener(this);
      viewHolder.numberPicker = (HorizontalNumberPicker) convertView.findViewById(R.id.presell_numberPicker);
      viewHolder.numberPicker.setOnNumberChangeListener(this);
      viewHolder.numberPicker.setTag(viewHolder.checkBox);
      viewHolder.checkBox.setTag(viewHolder.numberPicker);

      // 下划线
      viewHolder.divider = convertView.findViewById(R.id.line);

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (PresellViewHolder) convertView.getTag();
    }

    ItemTypeBean bean = getTypeAt(position);
    viewHolder.checkBox.setText(bean.getTypeName());

    // 最后一条不显示下划线
    if (position == getCount() - 1) {
      viewHolder.divider.setVisibility(View.GONE);
    } else {
      viewHolder.divider.setVisibility(View.VISIBLE);
    }
    return convertView;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    HorizontalNumberPicker numberPicker = (HorizontalNumberPicker) buttonView.getTag();
    // 选中时若机台数为0则设为1，取消选中则清零
    if (isChecked) {
      // Checking a box whose picker already shows a count keeps that count, so the check triggered
      // from onNumberChanged does not reset it to 1.
      if (numberPicker.getNumber() == 0) {
        numberPicker.setNumber(1);
      }
    } else {
      numberPicker.setNumber(0);
    }
  }


  @Override
  public void onNumberChanged(HorizontalNumberPicker numberPicker, int number) {
    CheckBox checkBox = (CheckBox) numberPicker.getTag();
    if (number != 0) {
      checkBox.setChecked(true);
      checkBox.setTextColor(goldColor);
    } else {
      checkBox.setChecked(false);
      checkBox.setTextColor(lineColor);
    }
    // listener is a public field and may be left null, in which case count changes only update the
    // row itself.
    if (null != listener) {
      listener.onSelectionChanged();
    }
  }

  public final class PresellViewHolder {
    public CheckBox              checkBox;
    public HorizontalNumberPicker numberPicker;
    View divider;
  }

  public interface OnSelectionChangedListener {
    void onSelectionChanged();
  }

}
