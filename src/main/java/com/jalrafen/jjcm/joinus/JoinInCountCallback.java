/*
 * Applies a count-summary response to the order form page. On success it copies the count, items,
 * payment amount and content into the page's order form, and shows or hides the price line by
 * comparing the returned count with the page's total. It then writes the formatted figures into
 * the button and confirm labels. Each of the three callbacks ends with setLoading(true), and the
 * failure paths show the response message or error text as a toast.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;

import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;
import com.jalrafen.jjcm.utils.ToastUtils;

/**
 * <p>
 * 统计金额回调
 */
final class JoinInCountCallback implements RestBeanDispatcher.RestCallback {
  /**
   * 上下文
   */
  final OrderFormActivity page;

  /**
   * 响应
   */
  final RestBean       response;

  JoinInCountCallback(OrderFormActivity page, RestBean response) {
    this.page = page;
    this.response = response;
  }

  @Override
  public void onSuccess() {
    JoinInCountBean countBean = (JoinInCountBean) response.getData();
    if (null != countBean) {
      try {
        // A count that does not parse leaves itemKindCount at its earlier value; the stack trace
        // is printed and the rest of the update still runs.
        page.itemKindCount = Integer.parseInt(countBean.getCount());
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      // Example: a count of "5" against a totalCount of 3 gives left = 2, so setLargessCount(2)
      // runs and the price line fades in if hidden; a count of "3" gives 0 and fades it out if
      // shown.
      int left = page.itemKindCount - page.totalCount;

      page.priceText.setText("(" + countBean.getContent() + ")");
      page.orderForm.setItemsStr(countBean.getItems());
      if (left > 0) {
        page.orderForm.setLargessCount(left);
        if (page.priceText.getVisibility() == View.GONE) {
          // Each fade animation is built on first use and reused afterwards.
          if (null == page.itemFadeAnimation) {
            page.initItemFadeAnimation();
          }
          page.priceText.startAnimation(page.itemFadeAnimation);
          page.priceText.setVisibility(View.VISIBLE);
        }
      } else if (page.priceText.getVisibility() == View.VISIBLE) {
        if (null == page.headerFadeAnimation) {
          page.initHeaderFadeAnimation();
        }
        page.priceText.startAnimation(page.headerFadeAnimation);
        page.priceText.setVisibility(View.GONE);
      }
      page.orderForm.setCount(countBean.getCount());
      page.orderForm.setPaymentAmount(countBean.getPaymentAmount());
      page.orderForm.setContent(countBean.getContent());
      page.nextButtonText.setText(countBean.getCount() + " 台");
      page.sendButtonText.setText(DecimalFormatUtil.formatDecimal(countBean.getAmount(), "##0.00") + " 元");
      page.confirmText.setText(DecimalFormatUtil.formatDecimal(countBean.getPaymentAmount(), "##0.00") + " 元");
    } else {
      // 统计失败
      ToastUtils.showToast(page, response.getMsg());
    }
    page.setLoading(true);
  }

  @Override
  public void onFailure() {
    ToastUtils.showToast(page, response.getMsg());
    page.setLoading(true);
  }

  @Override
  public void onException(String errorMsg) {
    ToastUtils.showToast(page, errorMsg);
    page.setLoading(true);
  }

}
