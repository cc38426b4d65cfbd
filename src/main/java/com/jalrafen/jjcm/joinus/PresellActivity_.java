/*
 * Subclass of PresellFormActivity that binds its views once the layout is set and moves selected
 * methods onto the right thread. During onCreate it makes its own notifier current and registers
 * itself on it, so each setContentView call ends in onViewChanged. That method looks up the views,
 * builds the PresellAdapter, styles the amount and phone fields, starts initActionBar and attaches
 * a global layout listener. showItem, showJoinInCount, showApplyResult and the display methods are
 * queued on the main thread, while initActionBar, fetchJoinInCount and submitApply run on
 * BackgroundExecutor.
 */
package com.jalrafen.jjcm.joinus;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.KickBackScrollView;
import com.jalrafen.jjcm.joinus.adapter.PresellAdapter;
import com.jalrafen.jjcm.model.ItemBean;
import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PresellActivity_ extends PresellFormActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come first: registerOnViewChangedListener adds this activity to whichever
        // notifier is current, which here is viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Ready before super.onCreate so the parent's setup can use the error handler and the
        // client.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier; this activity stays registered on its own one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged right after the layout is in place; the other two overloads do
        // the same.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = ((KickBackScrollView) findViewById(R.id.sv));
        nameView = ((TextView) findViewById(R.id.presell_tv_itemName));
        remainingTimeView = ((TextView) findViewById(R.id.presell_tv_remainingTime));
        saleStatusView = ((TextView) findViewById(R.id.presell_tv_saleStatus));
        discountView = ((TextView) findViewById(R.id.presell_tv_largess));
        itemListView = ((ListView) findViewById(R.id.listView));
        // The adapter is given itemTypes and this activity, and this activity also becomes its
        // listener.
        adapter = new PresellAdapter(itemTypes, this);
        adapter.listener = this;
        itemListView.setAdapter(adapter);
        countView = ((TextView) findViewById(R.id.presell_tv_number));
        contentView = ((TextView) findViewById(R.id.presell_tv_numberHint));
        countProgress = ((ProgressBar) findViewById(R.id.presell_pb_number));
        amountView = ((TextView) findViewById(R.id.presell_tv_totalMoney));
        amountProgress = ((ProgressBar) findViewById(R.id.presell_pb_totalMoney));
        // Strike-through is added to the paint's flags, so it keeps its other flags.
        amountView.getPaint().setFlags(amountView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        paymentView = ((TextView) findViewById(R.id.presell_tv_factMoney));
        paymentProgress = ((ProgressBar) findViewById(R.id.presell_pb_factMoney));
        phoneEdit = ((EditText) findViewById(R.id.presell_et_phone));
        // Background for the phone field: a 1 px outline in 0xffc9b6a1 with a 4 px corner radius,
        // since GradientDrawable takes both values in pixels.
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setStroke(1, 0xffc9b6a1);
        bgDrawable.setCornerRadius(4);
        phoneEdit.setBackgroundDrawable(bgDrawable);
        extraView = ((TextView) findViewById(R.id.presell_tv_next));
        // This activity handles the next button's clicks in its own onClick.
        extraView.setOnClickListener(this);
        // Called only after the views above are bound, and goes through the override below, so it
        // runs in the background.
        initActionBar();
        View view = findViewById(R.id.presell_linear_joinus);
        ViewTreeObserver vto = view.getViewTreeObserver();
        // PresellFormLayoutListener receives this activity and the join-us view, and is called on
        // each global layout pass of that view's tree.
        vto.addOnGlobalLayoutListener(new PresellFormLayoutListener(this, view));
    }

    @Override
    public void handleRestResult(final RestBean result) {
        // Queued on the main thread with no delay, so the parent's code runs on that thread even
        // when a background task calls it; the other queued methods below work the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the parent's method; a plain call would come
                // back into this override and queue itself forever.
                PresellActivity_.super.handleRestResult(result);
            }
        }, 0);
    }

    @Override
    public void showToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PresellActivity_.super.showToast(text);
            }
        }, 0);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PresellActivity_.super.showLoading();
            }
        }, 0);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PresellActivity_.super.hideLoading();
            }
        }, 0);
    }

    @Override
    void showItem(final RestBean<ItemBean> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PresellActivity_.super.showItem(result);
            }
        }, 0);
    }

    @Override
    void showJoinInCount(final RestBean<JoinInCountBean> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PresellActivity_.super.showJoinInCount(result);
            }
        }, 0);
    }

    @Override
    void showApplyResult(final RestBean<String> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PresellActivity_.super.showApplyResult(result);
            }
        }, 0);
    }

    @Override
    public void initActionBar() {
        // Runs the parent's initActionBar off the main thread with no delay; fetchJoinInCount and
        // submitApply below do the same.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PresellActivity_.super.initActionBar();
                } catch (Throwable e) {
                    // Throwables are handed to the default uncaught-exception handler rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void fetchJoinInCount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PresellActivity_.super.fetchJoinInCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void submitApply() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PresellActivity_.super.submitApply();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
