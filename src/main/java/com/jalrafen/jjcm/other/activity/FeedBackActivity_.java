/*
 * Runs the feedback form: onCreate injects the preferences instance, REST client and error
 * handler, then setting the layout triggers onViewChanged, which binds the inputs, the submit and
 * back buttons, a text watcher and a horizontal image strip backed by ImageAdapter with this
 * activity as its listener. UI-facing methods are queued on the main thread, while submitting
 * feedback and compressing and uploading an image go to BackgroundExecutor; both routes end in the
 * FeedBackActivity implementations through the super* methods. A user who is not logged in is
 * redirected to login once the views are wired.
 */
package com.jalrafen.jjcm.other.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.other.feedback.ImageAdapter;
import com.jalrafen.jjcm.other.feedback.ImageItem;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.jalrafen.jjcm.utils.UserPreferences_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_ extends FeedBackActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener registration below binds to viewNotifier only while it is the current
        // notifier; the previous one comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        // Fields are assigned before super.onCreate; onViewChanged later reads restClient and
        // restErrorHandler, so they must be set before the layout.
        uploadService = UserPreferences_.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged via the overridden setContentView.
        setContentView(R.layout.actyvity_feed_back);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The four form views are cast from the inflated layout; the buttons below are optional.
        this.imageRecycler = ((RecyclerView) hasViews.findViewById(R.id.recycler_show_image));
        this.contentInput = ((EditText) hasViews.findViewById(R.id.input_feed_back_content));
        this.contactInput = ((EditText) hasViews.findViewById(R.id.input_feed_back_connect));
        this.countView = ((TextView) hasViews.findViewById(R.id.input_count));
        View view_back = hasViews.findViewById(R.id.btn_back);
        View view_submit = hasViews.findViewById(R.id.btn_submit);
        if(view_back != null) {
            view_back.setOnClickListener(new FeedBackCloseListener(this));
        }

        if(view_submit != null) {
            view_submit.setOnClickListener(new FeedBackSubmitClickListener(this));
        }

        // The same content input is looked up again as a TextView to attach the watcher, guarded
        // against a missing view.
        TextView view_input_feed_back_content = (TextView) hasViews.findViewById(R.id.input_feed_back_content);
        if(view_input_feed_back_content != null) {
            view_input_feed_back_content.addTextChangedListener(new FeedBackTextWatcher(this));
        }

        // Screen size in pixels is taken from the current display metrics, so it reflects the
        // orientation at creation.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        // The client gets the handler injected in onCreate.
        this.restClient.setRestErrorHandler(this.restErrorHandler);
        // The strip shows at most four tiles: three images plus the add tile, or four images.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.generateLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageRecycler.setLayoutManager(manager);
        // The adapter calls back into this activity for add, remove and long-press actions.
        imageAdapter = new ImageAdapter(this);
        imageRecycler.setAdapter(imageAdapter);

        // The login check runs after all wiring, so the screen is set up even when a redirect
        // follows.
        if(!UserPreferences.isLogin()) {
            CommonUtils.redirectToLogin();
        }
    }

    @Override
    public final void handleRestResult(RestBean restBean) {
        // Each of these UI methods posts a runnable with no delay; the runnable later calls the
        // matching super* method on the main thread.
        UiThreadExecutor.runTask("", new FeedBackRestResultRunnable(this, restBean), 0L);
    }

    @Override
    public final void showToast(String msg) {
        UiThreadExecutor.runTask("", new FeedBackMessageRunnable(this, msg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new FeedBackShowLoadingRunnable(this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new FeedBackHideLoadingRunnable(this), 0L);
    }

    @Override
    final void processImage(final ImageItem item) {
        UiThreadExecutor.runTask("", new FeedBackImageRunnable(this, item), 0L);
    }

    @Override
    final void initActionBar() {
        UiThreadExecutor.runTask("", new FeedBackUpdateRunnable(this), 0L);
    }

    @Override
    final void dismissConfirmDialog() {
        UiThreadExecutor.runTask("", new FeedBackDismissRunnable(this), 0L);
    }

    @Override
    final void openFinishPage() {
        UiThreadExecutor.runTask("", new FeedBackShowFinishRunnable(this), 0L);
    }

    @Override
    final void updateImagePath(final String path, final ImageItem item) {
        UiThreadExecutor.runTask("", new FeedbackUploadRunnable(this, path, item), 0L);
    }

    @Override
    public final void onAddClicked() {
        // An add-tile tap from ImageAdapter arrives here and is moved to the main thread.
        UiThreadExecutor.runTask("", new FeedbackClearRunnable(this), 0L);
    }

    @Override
    public final void onItemLongClick(final int position) {
        // position comes from the holder's adapter position and is passed on unchecked.
        UiThreadExecutor.runTask("", new FeedbackPositionRunnable(this, position), 0L);
    }

    @Override
    final void submitFeedback(String hotlineNumber, String memberId, List<String> imageUrls) {
        // Unlike the UI methods, this runs off the main thread through BackgroundExecutor.
        BackgroundExecutor.execute(new FeedbackSubmitTask(this, "", "", hotlineNumber, memberId, imageUrls));
    }

    @Override
    final void compressAndUpload(String timestampStr, ImageItem item) {
        // Also runs off the main thread; timestampStr and item are passed through unchanged.
        BackgroundExecutor.execute(new FeedbackCallbackTask(this, "", "", timestampStr, item));
    }

    // The runnables and tasks above run the FeedBackActivity implementations through these.
    final void superHandleRestResult(RestBean restBean) { super.handleRestResult(restBean); }
    final void superShowToast(String msg) { super.showToast(msg); }
    final void superShowLoading() { super.showLoading(); }
    final void superHideLoading() { super.hideLoading(); }
    final void superProcessImage(ImageItem item) { super.processImage(item); }
    final void superInitActionBar() { super.initActionBar(); }
    final void superDismissConfirmDialog() { super.dismissConfirmDialog(); }
    final void superOpenFinishPage() { super.openFinishPage(); }
    final void superUpdateImagePath(String path, ImageItem item) { super.updateImagePath(path, item); }
    final void superOnAddClicked() { super.onAddClicked(); }
    final void superOnItemLongClick(int position) { super.onItemLongClick(position); }
    final void superSubmitFeedback(String contact, String content, List<String> images) { super.submitFeedback(contact, content, images); }
    final void superCompressAndUpload(String timestampStr, ImageItem item) { super.compressAndUpload(timestampStr, item); }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
