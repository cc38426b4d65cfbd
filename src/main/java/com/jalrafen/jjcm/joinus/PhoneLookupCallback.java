/*
 * Shows the referee name returned by a phone-number lookup on the order form page, expanding the
 * detail area when a name arrives, and hides the phone loading bar on every outcome.
 */
package com.jalrafen.jjcm.joinus;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

/**
 * 根据手机号查询用户回调
 */
final class PhoneLookupCallback implements RestBeanDispatcher.RestCallback {

  /**
   * 上下文
   */
  final OrderFormActivity page;

  /**
   * 响应
   */
  final RestBean       response;

  PhoneLookupCallback(OrderFormActivity page, RestBean response) {
    this.page = page;
    this.response = response;
  }

  @Override
  public void onSuccess() {
    String refereeNameStr = (String) response.getData();
    if (!TextUtils.isEmpty(refereeNameStr)) {
      page.refereeName.setText(refereeNameStr);
      // The tag value 1 is set only with a non-empty name; the other paths clear the text but
      // leave the tag as it was.
      page.refereeName.setTag(Integer.valueOf(1));
      if (null == page.refereeShowAnimator) {
        page.initRefereeShowAnimator();
      }
      LayoutParams params = page.detailLayout.getLayoutParams();
      // The animator starts only while the detail layout's height is 0, so a later successful
      // lookup with the area already open does not replay it.
      if (params.height == 0) {
        page.refereeShowAnimator.start();
      }
    } else {
      page.refereeName.setText(null);
      ToastUtils.showToast(page, "暂无此人，请检查您所填写的手机号码是否正确？");
    }
    page.phoneLoadingBar.setVisibility(View.GONE);
  }

  @Override
  public void onFailure() {
    page.refereeName.setText(null);
    ToastUtils.showToast(page, "暂无此人，请检查您所填写的手机号码是否正确？");
    page.phoneLoadingBar.setVisibility(View.GONE);
  }

  @Override
  public void onException(String errorMsg) {
    // errorMsg is not shown here; the same fixed message as onFailure is used.
    page.refereeName.setText(null);
    ToastUtils.showToast(page, "暂无此人，请检查您所填写的手机号码是否正确？");
    page.phoneLoadingBar.setVisibility(View.GONE);
  }

}
