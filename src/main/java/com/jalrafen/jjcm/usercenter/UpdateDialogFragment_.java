/*
 * Extends UpdateDialogFragment to find its views and fill the update prompt from the fragment's
 * arguments. onCreate makes this fragment's own OnViewChangedNotifier current while the superclass
 * runs, and registers the fragment as its listener. onCreateView keeps the returned view in
 * rootView. onViewCreated then fires the notifier, which calls onViewChanged. onViewChanged looks
 * each view up through findViewById, sets click listeners, styles the content panel and writes the
 * version and message texts. onDestroyView drops every view reference again, so those fields are
 * valid only between onViewChanged and onDestroyView.
 */
package com.jalrafen.jjcm.usercenter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.ProgressWheel;
import com.jalrafen.jjcm.model.UpDateInfo;
import com.zenbevio.secure.res.Dimens;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateDialogFragment_ extends UpdateDialogFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Before onCreateView has run, or after onDestroyView, there is no tree to search, so
        // lookups yield null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view. Only when it returns null is
        // layout_dialog_update inflated, unattached (false), because the dialog attaches it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialog_update, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // These clears run after super.onDestroyView, so the fragment holds no views of a
        // destroyed hierarchy; the next onViewChanged fills them again.
        rootView = null;
        contentLayout = null;
        contentContainer = null;
        titleView = null;
        currentVersionView = null;
        latestVersionView = null;
        contentText = null;
        cancelView = null;
        confirmView = null;
        progressLayout = null;
        progressWheel = null;
        progressText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews, so every lookup in onViewChanged goes through
        // findViewById above against rootView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        contentLayout = hasViews.findViewById(R.id.contentView);
        contentContainer = hasViews.findViewById(R.id.contentView1);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        currentVersionView = (TextView) hasViews.findViewById(R.id.tv1);
        latestVersionView = (TextView) hasViews.findViewById(R.id.tv2);
        contentText = (TextView) hasViews.findViewById(R.id.content);
        cancelView = (TextView) hasViews.findViewById(R.id.cancel);
        confirmView = (TextView) hasViews.findViewById(R.id.confirm);
        progressLayout = hasViews.findViewById(R.id.contentView2);
        progressWheel = (ProgressWheel) hasViews.findViewById(R.id.progress);
        progressText = (TextView) hasViews.findViewById(R.id.progress_tv);
        if (cancelView != null) {
            cancelView.setOnClickListener(new CancelClickListener(this));
        }
        if (confirmView != null) {
            confirmView.setOnClickListener(new ConfirmClickListener(this));
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // Converts 4dp to pixels, rounding to nearest: at density 2.0, 8 + 0.5 = 8.5 truncates to
        // 8; at 1.5, 6 + 0.5 = 6.5 truncates to 6.
        int roundRadius = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        gradientDrawable.setCornerRadius(roundRadius);
        contentLayout.setBackgroundDrawable(gradientDrawable);
        // The arguments must carry a Serializable UpDateInfo under "update"; the cast and the
        // reads below depend on it.
        updateInfo = (UpDateInfo) getArguments().getSerializable("update");

        // The download URL travels on the confirm view's tag rather than in a field.
        confirmView.setTag(updateInfo.getUrl());
        SpannableString ss = new SpannableString("更新内容:" + updateInfo.getMsg());
        // Indices 0 to 5 cover exactly the five-character label "更新内容:", so only the label is
        // drawn at 1.2 times the size and the message keeps normal size.
        ss.setSpan(new RelativeSizeSpan(1.2f), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setText(ss);
        currentVersionView.setText("当前版本:" + Dimens.getVersionName(getActivity()));
        latestVersionView.setText("最新版本:" + updateInfo.getVersionName());

        // A forced update turns off cancelling; otherwise the dialog keeps its default cancelable
        // state.
        if (updateInfo.isForce()) {
            setCancelable(false);
        }
        // This key listener is installed for every update, forced or not.
        getDialog().setOnKeyListener(new DismissOnBackListener(this));


    }
}
