/*
 * Drives the user-center screen. Views are bound in onViewCreated. Each resume then starts a
 * background user refresh when logged in, or shows the masked logged-out view directly, and
 * rebuilds the profit pager, its dots and the eight-item operation grid. Background methods fetch
 * the user, the profit records or an avatar upload, and each hands its response to a dispatcher
 * with a listener holding this fragment. Registration with EventBus spans onCreate to onDestroy,
 * so avatar, message and login events can arrive before the views exist. An avatar upload runs
 * from onActivityResult through uploadAvatar to onAvatarUploaded.
 */
package com.jalrafen.jjcm.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.bankcard.RechargeActivity_;
import com.jalrafen.jjcm.account.bankcard.WithdrawalActivity_;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.custom.view.EnlargedGridView;
import com.jalrafen.jjcm.custom.view.HomeScrollView;
import com.jalrafen.jjcm.custom.view.SuperViewPager;
import com.jalrafen.jjcm.homepage.BooleanHolder;
import com.jalrafen.jjcm.homepage.AvatarUpdateEvent;
import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.usercenter.flags.MessageUpdateEvent;
import com.jalrafen.jjcm.usercenter.activities.BenefitActivity_;
import com.jalrafen.jjcm.usercenter.activities.MessageActivity_;
import com.jalrafen.jjcm.usercenter.adapter.OperationAdapter;
import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;
import com.jalrafen.jjcm.utils.GalleryFragmentClickListener;
import com.jalrafen.jjcm.utils.ImageHelper;
import com.jalrafen.jjcm.utils.ListUtils;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.ToastUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

@EFragment
public class UsercenterFragment extends BaseFragment {
	/**
	 * Target types carried by the operation grid items, numbered 0 to 7 in the order onResume adds
	 * them.
	 */
	final int OP_ACCOUNT = 0;
	final int OP_ORDER_HISTORY = 1;
	final int OP_TRANSACTION_DETAIL = 2;
	final int OP_AWARD = 3;
	final int OP_SAFE_CENTER = 4;
	final int OP_INVITE_FRIEND = 5;
	final int OP_ADVICE_CALLBACK = 6;
	final int OP_CONTACT_SERVER = 7;
	enum UserRole{
		Normal,
		Agent
	}
	UserRole userRole = UserRole.Normal;
	HomeScrollView scrollView;
	/**
	 * Picture path from the activity result, read by uploadAvatar on a background thread for both
	 * the name field and the file part.
	 */
	String photoPath;
	ImageView avatarView;
	TextView registerText;
	TextView promoteText;
	TextView numberText;
	View agentView;
	ImageView messageIcon;
	View profitMoreView;
	TextView monthProfitText;
	TextView totalProfitText;
	TextView balanceText;
	TextView withdrawText;
	TextView rechargeText;
	TextView totalAccountText;
	TextView agentPresaleText;
	TextView projectProgressButton;
	View profitCategoryView;
	EnlargedGridView operationGrid;
	View profitQuestionView;

	SuperViewPager profitPager;
	ViewGroup profitIndicator;

	/**
	 * Routes clicks by view id. The account-total help opens a dialog, every other handled view
	 * opens its screen only when logged in, and unknown ids do nothing.
	 */
	@Click({2131624463, 2131624475, 2131624476, 2131624483, 2131624482, 2131624481, 2131624469})
	final void onOperationClick(View view){
		switch(view.getId()){
			case R.id.usercenter_message:{
				startActivityIfLoggedIn(MessageActivity_.class);
				break;
			}
			case R.id.homepage_profit_question:{
				showAccountTotalDialog();
				break;
			}
			case R.id.usercenter_agent_presale:{
				startActivityIfLoggedIn(MyPresellActivity_.class);
				break;
			}
			case R.id.homepage_projectprogress_item_bt: {
				startActivityIfLoggedIn(SellPandectActivity.class);
				break;
			}
			//充值
			case R.id.homepage_recharge:{
				startActivityIfLoggedIn(RechargeActivity_.class);
				break;
			}
			//提现
			case R.id.homepage_withdraw:{
				startActivityIfLoggedIn(WithdrawalActivity_.class);
				break;
			}
			case R.id.usercenter_profit_bar:{
				startActivityIfLoggedIn(BenefitActivity_.class);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Runs on the UI thread. The dialog text states that the account total is the sum of five
	 * amounts, and the listener receives both this fragment and the dialog.
	 */
	@UiThread
	void showAccountTotalDialog(){
		ConfirmDialog dialog = new ConfirmDialog(getActivity(),"","",(byte) 0);
		dialog.setupView("账户总额＝可用余额＋冻结资金＋投资存量金额＋我的星河币金额＋易粉智能终端分润金额",true);
		dialog.listener = new DismissDialogListener(this,dialog);
		dialog.show();
	}

	/**
	 * Opens the given activity when the stored login flag is set, and otherwise hands off to the
	 * shared login redirect without starting anything.
	 */
	final void startActivityIfLoggedIn(Class<?> activity){
		if(UserPreferences.isLogin()){
			startActivity(new Intent(getActivity(), activity));
		}else CommonUtils.redirectToLogin();
	}

	/**
	 * Runs on a background thread and passes the refreshed user response to ResponseDispatcher,
	 * with a LoginRestListener holding this fragment and the response.
	 */
	@Background public void loadUserInfo(){
		RestBean<LoginResultBean> restBean = restClient.refreshUser(new PostData());
		ResponseDispatcher.dispatch(restBean, new LoginRestListener(this,restBean));
	}
	
	/**
	 * Returns early while numberText is unbound. This happens when a login event reaches the
	 * fragment before onViewCreated, since EventBus registration starts in onCreate.
	 */
	@UiThread void refreshUserInfo(boolean isLogin){
		if(numberText == null) return;
		if(isLogin){
			//根据登录身份显示所需数据
			numberText.setText(StringUtils.maskMiddle(UserPreferences.getPhoneNumber()));//设置显示的电话号
			// Amounts use the pattern ###,##0.00, so 1234567.5 reads 1,234,567.50 and 0.5 reads
			// 0.50.
			totalAccountText.setText(DecimalFormatUtil.formatDecimal(UserPreferences.getTotalAmount(),"###,##0.00"));
			monthProfitText.setText(DecimalFormatUtil.formatDecimal(UserPreferences.getIncomeMonth(),"###,##0.00"));
			totalProfitText.setText(DecimalFormatUtil.formatDecimal(UserPreferences.getIncomeTotal(),"###,##0.00"));
			balanceText.setText(DecimalFormatUtil.formatDecimal(UserPreferences.getAvailableBalanceStr(),"###,##0.00"));
			promoteText.setText("推广码："+UserPreferences.getInviteCode());
			//设置头像
			if(StringUtils.isEmpty(UserPreferences.getAvatar())){
				avatarView.setImageResource(R.mipmap.avatar);
			}else {
				ImageHelper.displayImage2(UserPreferences.getAvatar(),avatarView);
			}
			//设置消息提示
			messageIcon.setVisibility(View.VISIBLE);;
			// Any positive unread count selects the filled message icon, and zero or less selects
			// the empty one.
			if(UserPreferences.getMessageCount() > 0) {
				messageIcon.setImageResource(R.mipmap.message_have);
			}else {
				messageIcon.setImageResource(R.mipmap.message_no);
			}

			// These visibilities follow the stored login flag rather than the isLogin argument.
			if(UserPreferences.isLogin()){
				promoteText.setVisibility(View.VISIBLE);
				numberText.setVisibility(View.VISIBLE);
				registerText.setVisibility(View.INVISIBLE);
			}
			// The agent section is shown only to sellers and is otherwise set to GONE, so it takes
			// no space.
			if(UserPreferences.isSaler()){
				agentView.setVisibility(View.VISIBLE);
			}else agentView.setVisibility(View.GONE);
		}else {
			//显示未登录视图
			messageIcon.setVisibility(View.GONE);
			//显示立即登录／注册文本
			promoteText.setVisibility(View.INVISIBLE);
			numberText.setVisibility(View.INVISIBLE);
			// The register prompt takes over while the phone and promo texts stay INVISIBLE, so
			// they keep their layout space.
			registerText.setVisibility(View.VISIBLE);
			//设置头像
			avatarView.setImageResource(R.mipmap.usercenter_locker);
			//设置背景图
			profitCategoryView.setBackgroundResource(R.mipmap.profit_bg);
			//用****替代数字
			totalAccountText.setText("****");
			monthProfitText.setText("****");
			totalProfitText.setText("****");
			balanceText.setText("****");
			messageIcon.setImageResource(R.mipmap.message_no);
			// With every amount masked above, the agent section is hidden whatever the stored
			// seller flag says.
			agentView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the subscriber methods below receive
		// their tagged events across the fragment's whole life, not only while its view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_usercenter,container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binds the views that onResume and refreshUserInfo use; the numberText check in
		// refreshUserInfo relies on these all being set together.
		scrollView = (HomeScrollView) view.findViewById(R.id.usercenter_scrollview);
		avatarView = (ImageView) view.findViewById(R.id.usercenter_avater);
		registerText = (TextView) view.findViewById(R.id.usercenter_register);
		promoteText = (TextView) view.findViewById(R.id.usercenter_promote);
		numberText = (TextView) view.findViewById(R.id.usercenter_number);
		agentView = view.findViewById(R.id.usercenter_agent);
		messageIcon = (ImageView) view.findViewById(R.id.usercenter_message);
		profitMoreView = view.findViewById(R.id.usercenter_profit_more);
		monthProfitText = (TextView) view.findViewById(R.id.homepage_account_month_profit);
		totalProfitText = (TextView) view.findViewById(R.id.homepage_account_profit_total);
		balanceText = (TextView) view.findViewById(R.id.homepage_balance);
		withdrawText = (TextView) view.findViewById(R.id.homepage_withdraw);
		rechargeText = (TextView) view.findViewById(R.id.homepage_recharge);
		totalAccountText = (TextView) view.findViewById(R.id.homepage_account_total);
		agentPresaleText = (TextView) view.findViewById(R.id.usercenter_agent_presale);
		projectProgressButton = (TextView) view.findViewById(R.id.homepage_projectprogress_item_bt);
		profitCategoryView = view.findViewById(R.id.usercenter_profit_category);
		operationGrid = (EnlargedGridView) view.findViewById(R.id.usercenter_operation_gridview);
		profitQuestionView = view.findViewById(R.id.homepage_profit_question);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The avatar is reloaded from preferences. The event carries nothing.
	 */
	@Subscriber(tag = "update_avater",mode = ThreadMode.MAIN)
	private void refreshAvater(AvatarUpdateEvent holder){
		ImageHelper.displayImage2(UserPreferences.getAvatar(), avatarView);
	}

	@Override
	public void onResume() {
		super.onResume();

		//刷新用户信息
		if(UserPreferences.isLogin()) loadUserInfo();
		else refreshUserInfo(false);

		View v = getView();

		scrollView.setVerticalScrollBarEnabled(false);
		operationGrid.setSelector(getResources().getDrawable(R.drawable.app_press_common_bg));
		profitPager = (SuperViewPager) v.findViewById(R.id.usercenter_profit_pager);
		profitIndicator = (ViewGroup) v.findViewById(R.id.usercenter_profit_indicater);
		scrollView.setViewPager(profitPager);

		// Both containers are emptied on every resume, so refreshProfitPager finds no children and
		// rebuilds two fresh pages and two fresh dots from the current records.
		profitPager.removeAllViews();
		profitIndicator.removeAllViews();

		//设置收益ViewPager属性
		profitPager.autoPlayEnabled = false;
		profitPager.pendingRestore = true;
		// When logged out, the pager and dots are hidden and no records are requested. When logged
		// in, loadProfitRecords fetches them in the background while both become visible.
		if(!UserPreferences.isLogin()){
			profitPager.setVisibility(View.GONE);
			profitIndicator.setVisibility(View.GONE);
		}else {
			loadProfitRecords();
			profitPager.setVisibility(View.VISIBLE);
			profitIndicator.setVisibility(View.VISIBLE);
		}

		// The grid is rebuilt on every resume with eight items whose target types match the OP
		// constants in order.
		ArrayList<OperationItem> opItems = new ArrayList<>();
		opItems.add(new OperationItem(R.mipmap.operation_account,R.string.operation_account,OP_ACCOUNT));
		opItems.add(new OperationItem(R.mipmap.operation_order_history,R.string.operation_order_history,OP_ORDER_HISTORY));
		opItems.add(new OperationItem(R.mipmap.operation_transation_detail,R.string.operation_transation_detail,OP_TRANSACTION_DETAIL));
		opItems.add(new OperationItem(R.mipmap.operation_award,R.string.operation_award,OP_AWARD));
		opItems.add(new OperationItem(R.mipmap.operation_safe_center,R.string.operation_safe_center,OP_SAFE_CENTER));
		opItems.add(new OperationItem(R.mipmap.operation_invite_friend,R.string.operation_invite_friend,OP_INVITE_FRIEND));
		opItems.add(new OperationItem(R.mipmap.operation_advice_callback,R.string.operation_advice_callback,OP_ADVICE_CALLBACK));
		opItems.add(new OperationItem(R.mipmap.operation_contact_server,R.string.operation_contact_server,OP_CONTACT_SERVER));

		OperationAdapter adapter = new OperationAdapter(getActivity(),opItems);
		operationGrid.setAdapter(adapter);

		// The avatar click action is fixed from the login state at this resume and changes only on
		// a later resume.
		if(UserPreferences.isLogin()){
			avatarView.setOnClickListener(new GalleryFragmentClickListener(this));
		}else {
			avatarView.setOnClickListener(new LogoutClickListener(this));
		}
	}

	@Subscriber(tag = "update_message",mode = ThreadMode.MAIN)
	private void refreshMessage(MessageUpdateEvent flag){
		// enabled alone chooses between the filled and empty message icons, without rechecking the
		// stored count.
		if(flag.enabled){
			messageIcon.setImageResource(R.mipmap.message_have);
		}else {
			messageIcon.setImageResource(R.mipmap.message_no);
		}
	}

	@Subscriber(tag = "update_login",mode = ThreadMode.MAIN)
	private void logoutEvent(BooleanHolder holder){
		// Only a false value acts: the view switches to logged out, and the cached profit records
		// are dropped once onResume has looked up the pager.
		if(!holder.value){
			refreshUserInfo(false);
			if(profitPager != null){
				profitRecords.clear();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Hides the action bar before the base menu setup runs.
		getActionBarCompat().hide();
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Runs in the background and hands the page of profit records to a PageDataRestListener
	 * holding this fragment and the response.
	 */
	@Background void loadProfitRecords() {
		RestBean<PageDtoBean<ProfitRecord>> restBean = restClient.getMyProfitRecord(new PostData());
		ResponseDispatcher.dispatch(restBean,new PageDataRestListener(this,restBean));
	}

	/**
	 * Shared by both profit pages: refreshProfitPager gives each frame this same list, and
	 * logoutEvent clears it.
	 */
	List<ProfitRecord> profitRecords = new ArrayList<>();

	/**
	 * Does nothing until profitCategoryView is bound. Dots and pages are built only when their
	 * containers are empty; otherwise the two existing frames just receive the current records.
	 */
	@UiThread void refreshProfitPager(){
		if(profitCategoryView != null){
			profitCategoryView.setBackgroundColor(Color.WHITE);
			if(profitIndicator.getChildCount() <=0){
				for (int i = 0; i < 2; i++) {
					View v = LayoutInflater.from(getContext()).inflate(R.layout.usercenter_pageindicator,null);
					ImageView indicator = (ImageView) v.findViewById(R.id.pageindicator);
					// The dot matching the pager's current page is filled; for example, current
					// page 1 fills the second of the two dots.
					if(i == profitPager.getCurrentPage()) indicator.setImageResource(R.mipmap.circle_filled);
					else indicator.setImageResource(R.mipmap.circle_empty);
					profitIndicator.addView(v);
				}
			}
			profitPager.setPageIndicatorChangeListener(new PageIndicatorListener(this));

			//设置滚动图形
			//如果是第一次加载,则添加2个空的View,填入属性
			if(profitPager.getChildCount() <= 0){
				for (int i = 0; i <2 ; i++) {
					View v = LayoutInflater.from(getContext()).inflate(R.layout.usercenter_profit_frame,null);
					ProfitRecordFrame frame = (ProfitRecordFrame) v.findViewById(R.id.usercenter_profit_frame);
					frame.setBarColor(getContext().getResources().getColor(R.color.usercenter_profit_bar));
					frame.setBarWidth(getContext().getResources().getDimensionPixelSize(R.dimen.profit_bar_width));
					TextView emptyText= (TextView) v.findViewById(R.id.usercenter_profit_empty);
					// The empty notice shows only when there are no records at the time the pages
					// are built.
					if(ListUtils.isEmpty(profitRecords))
						emptyText.setVisibility(View.VISIBLE);
					else emptyText.setVisibility(View.GONE);

					// The first page shows the records in Single mode and the second in Multi
					// mode, both from the same list.
					if(i == 0) frame.setProfitMode(ProfitRecordFrame.ProfitMode.Single);
					else frame.setProfitMode(ProfitRecordFrame.ProfitMode.Multi);

					frame.setProfit(profitRecords);
					profitPager.addView(v);
				}
			}else if(profitPager.getChildCount() == 2){
				//如果已经加载过,传入数据
				for (int i = 0; i < 2; i++) {
					View v = profitPager.getChildAt(i);
					// A missing page stops the update at once, and any later page keeps its old
					// records.
					if(v == null) return;
					ProfitRecordFrame frame = (ProfitRecordFrame) v.findViewById(R.id.usercenter_profit_frame);
					frame.setProfit(profitRecords);
				}
			}
		}
	}

	/**
	 * Grid entry passed to OperationAdapter: the icon and title resource ids plus the OP target
	 * type.
	 */
	public final class OperationItem{
		public OperationItem(Integer resIconOperation, Integer resTitleOperation,Integer targetType) {
			iconRes = resIconOperation;
			this.titleRes = resTitleOperation;
			this.targetType = targetType;
		}
		public Integer iconRes;
		public Integer titleRes;
		public Integer targetType;
	}

	/**
	 * Sends the picked picture as multipart form data, with the path as the name, type 1 and the
	 * file itself, then dispatches the response to an ImageUploadRestListener.
	 */
	@Background void uploadAvatar(){
		LinkedMultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
		param.add("name",photoPath);
		param.add("type","1");
		param.add("file",new FileSystemResource(photoPath));
		RestBean<ImageUploadResponse> resp = restClient.uploadImageMultipart(param);
		ResponseDispatcher.dispatch(resp,new ImageUploadRestListener(this,resp));
	}

	/**
	 * Stores the uploaded file's original URL in preferences and commits it before showing the
	 * image, so later reloads from preferences, such as refreshAvater, show the new avatar.
	 */
	@UiThread void onAvatarUploaded(RestBean<ImageUploadResponse> resp){
		UserPreferences.setAvatar(resp.getData().getFileOrgUrl());
		UserPreferences.commit();
		ImageHelper.displayImage2(resp.getData().getFileOrgUrl(),avatarView);
		ToastUtils.showToast(getActivity(),"头像上传成功");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result with request code 17 is handled, and its path extra starts the
		// upload.
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
				case 17:
					photoPath = data.getStringExtra("path");
					uploadAvatar();
					break;
				default:
					break;
			}
		}
	}
}
