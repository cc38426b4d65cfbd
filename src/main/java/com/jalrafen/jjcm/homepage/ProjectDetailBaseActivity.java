/*
 * Detail screen for one progress record, named by the "progressId" intent extra. loadProgress
 * sends that id through restClient and passes the response to ResponseDispatcher with a
 * ProgressLoadCallback. That callback stores the data in progress and calls initActionBar.
 * initActionBar fills the title, time and content views and loads the first image into iconView,
 * resized through ImageAspectCallback. The annotations mark loadProgress for a background thread
 * and initActionBar for the UI thread. The generated subclass assigns the @ViewById fields.
 */
package com.jalrafen.jjcm.homepage;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.homepage.bean.ProductProgress;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.CallbackImageListener;
import com.jalrafen.jjcm.utils.ListUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_projectgress_detail)
public class ProjectDetailBaseActivity extends BaseActionBarActivity {
	@ViewById(R.id.projectdetail_title)
	TextView titleView5;
	@ViewById(R.id.projectdetail_time)
	TextView timeView;
	@ViewById(R.id.projectdetail_icon)
	ImageView iconView;
	@ViewById(R.id.projectdetail_content)
	TextView contentView;
	/**
	 * Height in pixels of the last loaded image, written by ImageAspectCallback. It stays 0 until
	 * an image arrives.
	 */
	int iconHeight = 0;
	/**
	 * Null until a successful load. initActionBar dereferences it, so it runs only after
	 * ProgressLoadCallback.onSuccess has set it.
	 */
	ProductProgress progress;
	String progressId;
	DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressId = getIntent().getStringExtra("progressId");
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnFail(R.mipmap.progress_default_big).cacheOnDisk(true).build();
	}

	@UiThread
	void initActionBar() {
		titleView5.setText(progress.getTitle());
		timeView.setText(progress.getDateTime());

		LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) iconView
				.getLayoutParams();
		// Example: on a 1080 px display with layout_height_16 at 48 px, padding is 96 and
		// imageWidth is 984, the width the image is laid out at.
		int padding = this.getResources().getDimensionPixelSize(R.dimen.layout_height_16) * 2;
		int displayWidth = this.getResources().getDisplayMetrics().widthPixels;
		int imageWidth = displayWidth - padding;
		
		// With no images, iconView keeps its layout size and no loader call is made.
		if (!ListUtils.isEmpty(progress.getImgs())) {
			String url = progress.getImgs().get(0);
			ImageLoader.getInstance().displayImage(url, iconView, new CallbackImageListener(iconView,
					new ImageAspectCallback(this, imageLayoutParams, imageWidth)));
		}
		// The two leading tabs indent the first line of the content text.
		contentView.setText("\t\t" + progress.getContent());
	}

	@Background
	void loadProgress() {
		PostData data = new PostData();
		data.put("progressId", progressId);
		RestBean<ProductProgress> prodInfoBean = restClient.getProductProgressDetail(data);
		ResponseDispatcher.dispatch(prodInfoBean, new ProgressLoadCallback(this, prodInfoBean));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionBarTitle("内容详情", null, true);
		return super.onCreateOptionsMenu(menu);
	}

}
