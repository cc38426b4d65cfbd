/*
 * Lists coupons one row per ItemCoupon, showing the formatted amount, description and expiry date,
 * and switching text colors and background image by whether the coupon is selected. Rows are
 * recycled through a holder stored in each view's tag, so the child views are looked up only once
 * per inflated row.
 */
package com.jalrafen.jjcm.joinus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;

import java.util.ArrayList;
import java.util.List;

// 抵扣券Adapter
public final class DeductionAdapter extends BaseAdapter {

  /**
   * A null list passed to the constructor becomes an empty one so getCount returns 0; a non-null
   * list is held by reference, so the caller's later changes to it are seen here.
   */
  private List<ItemCoupon> coupons;
  private LayoutInflater inflater;


  public DeductionAdapter(List<ItemCoupon> data, Context context) {
    if (null == data) {
      coupons = new ArrayList<ItemCoupon>();
    } else {
      this.coupons = data;
    }
    this.inflater = LayoutInflater.from(context);
  }


  @Override
  public int getCount() {
    return coupons.size();
  }

  @Override
  public Object getItem(int position) {
    return getCoupon(position);
  }

  /**
   * @param position 位置
   * @return 该位置的优惠券
   */
  private ItemCoupon getCoupon(int position) {
    return coupons.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are row positions, so they are not tied to a particular coupon once the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DeductionViewHolder viewHolder = null;
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.layout_item_deduction, null);
      viewHolder = new DeductionViewHolder();
      viewHolder.moneyView = (TextView) convertView.findViewById(R.id.deduction_tv_money);
      viewHolder.moneySuffixView = (TextView) convertView.findViewById(R.id.deduction_tv_money_suffix);
      viewHolder.useLimitView = (TextView) convertView.findViewById(R.id.deduction_tv_useLimit);
      viewHolder.timeLimitView = (TextView) convertView.findViewById(R.id.deduction_tv_timeLimit);
      viewHolder.background = (ViewGroup) convertView.findViewById(R.id.deduction_linear_bg);
      // The holder kept in the tag lets a recycled view skip these findViewById calls on the else
      // branch.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (DeductionViewHolder) convertView.getTag();
    }

    ItemCoupon bean = getCoupon(position);
    // The money value is turned into a string before formatting with the "###.##" pattern; the
    // suffix view's text is left as the layout sets it.
    String moneyStr = DecimalFormatUtil.formatDecimal(String.valueOf(bean.getMoney()), "###.##");
    viewHolder.moneyView.setText(moneyStr);

    viewHolder.useLimitView.setText(bean.getDesc());
    viewHolder.timeLimitView.setText(bean.getExpireDate());

    // Both branches set every color and the background, so a recycled row never keeps the look of
    // the coupon it showed before.
    if (bean.isSelect()) {
      viewHolder.moneyView.setTextColor(-7895161);
      viewHolder.moneySuffixView.setTextColor(-7895161);
      viewHolder.useLimitView.setTextColor(-5000269);
      viewHolder.timeLimitView.setTextColor(-5000269);
      viewHolder.background.setBackgroundResource(R.mipmap.deduction_select_true);
    } else {
      viewHolder.moneyView.setTextColor(-5467275);
      viewHolder.moneySuffixView.setTextColor(-5467275);
      viewHolder.useLimitView.setTextColor(-3099500);
      viewHolder.timeLimitView.setTextColor(-3099500);
      viewHolder.background.setBackgroundResource(R.mipmap.deduction_select_false);
    }

    return convertView;
  }

  /**
   * <p>优惠券Item内的view缓存
   */
  private final class DeductionViewHolder {

    /**
     * 显示金额的View
     */
    TextView moneyView;

    /**
     * 金额后缀
     */
    TextView moneySuffixView;

    /**
     * 使用限制
     */
    TextView useLimitView;

    /**
     * 时间限制
     */
    TextView timeLimitView;

    /**
     * 背景
     */
    ViewGroup background;

  }


}
