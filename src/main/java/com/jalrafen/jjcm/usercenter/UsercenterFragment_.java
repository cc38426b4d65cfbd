/*
 * Extends UsercenterFragment to wire it to threads and views. It sets up the REST client and error
 * handler before the parent's onCreate, and keeps the root view so findViewById can search it.
 * Display methods such as refreshUserInfo, refreshProfitPager and onAvatarUploaded are queued to
 * the UI thread through UiThreadExecutor. Loading and upload methods run the parent's body on
 * BackgroundExecutor and return at once. After the view is created, onViewChanged attaches click
 * handlers to seven operation views and to the operation grid. Grid positions 0 to 7 lead to
 * screens or the call dialog.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.AccountInfoActivity_;
import com.jalrafen.jjcm.account.SecurityCenterActivity_;
import com.jalrafen.jjcm.call.CallDialogManager;
import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.other.activity.FeedBackActivity_;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.usercenter.activities.AwardActivity_;
import com.jalrafen.jjcm.usercenter.activities.InviteActivity_;
import com.jalrafen.jjcm.usercenter.activities.OrderActivity_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsercenterFragment_ extends UsercenterFragment implements HasViews, OnViewChangedListener {

    /**
     * The root view returned by onCreateView, kept for findViewById. It is null before creation
     * and after onDestroyView.
     */
    private View contentView;
    /**
     * A per-instance notifier that holds this fragment as listener during onCreate and calls it
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier and saves the previous one, so the registration below
        // goes to this instance. The saved notifier is put back at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // restErrorHandler, restClient and initRestErrorHandler are all set up before
        // super.onCreate, so the parent's onCreate can already use them.
        restErrorHandler = UiRestErrorHandler.getInstance(getActivity());
        restClient = new RestClient(getActivity());
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made later, outside this onCreate,
        // out of this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null until onCreateView has stored the root and again after onDestroyView, so
        // lookups in those windows find nothing.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is left to the parent; only the returned view is kept.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent finishes, so findViewById can no longer reach views of a
        // destroyed layout.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's own onViewCreated, so onViewChanged binds the handlers once the
        // parent's setup is done.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    final void showAccountTotalDialog() {
        // Queues the parent's method to the UI thread with an empty id and zero delay rather than
        // running it in place.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UsercenterFragment_.super.showAccountTotalDialog();
            }
        }
                , 0);
    }

    @Override
    final void refreshUserInfo(final boolean isLoginSuccess) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UsercenterFragment_.super.refreshUserInfo(isLoginSuccess);
            }
        }
                , 0);
    }

    @Override
    final void refreshProfitPager() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UsercenterFragment_.super.refreshProfitPager();
            }
        }
                , 0);
    }

    @Override
    final void onAvatarUploaded(final RestBean<ImageUploadResponse> response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UsercenterFragment_.super.onAvatarUploaded(response);
            }
        }
                , 0);
    }

    @Override
    public final void loadUserInfo() {
        // Runs the parent's body on BackgroundExecutor with zero delay, so this call returns
        // before any loading happens. A throwable from the parent is passed to the default
        // uncaught exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    UsercenterFragment_.super.loadUserInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    final void loadProfitRecords() {
        // Returns at once. Results reach the screen later through refreshProfitPager, which this
        // class queues back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    UsercenterFragment_.super.loadProfitRecords();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    final void uploadAvatar() {
        // The upload runs in the background. Its success result comes back through
        // onAvatarUploaded, which this class moves to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    UsercenterFragment_.super.uploadAvatar();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id. Binding is skipped for each null
        // view, so a missing id leaves that view without a handler.
        View view_ = hasViews.findViewById(R.id.usercenter_message);
        View view_2 = hasViews.findViewById(R.id.usercenter_agent_presale);
        View view_3 = hasViews.findViewById(R.id.homepage_projectprogress_item_bt);
        View view_4 = hasViews.findViewById(R.id.usercenter_profit_bar);
        View view_5 = hasViews.findViewById(R.id.homepage_withdraw);
        View view_6 = hasViews.findViewById(R.id.homepage_recharge);
        View view_7 = hasViews.findViewById(R.id.homepage_profit_question);
        // The cast throws ClassCastException if the view with this id is not an AdapterView.
        AdapterView adapterView_ = (AdapterView) hasViews.findViewById(R.id.usercenter_operation_gridview);
        if (view_ != null) {
            // All seven views share onOperationClick, which receives the clicked view so it can
            // tell them apart.
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationClick(view);
                }
            }
            );
        }
        if (view_2 != null) {
            view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationClick(view);
                }
            }
            );
        }
        if (view_3 != null) {
            view_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationClick(view);
                }
            }
            );
        }
        if (view_4 != null) {
            view_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationClick(view);
                }
            }
            );
        }
        if (view_5 != null) {
            view_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationClick(view);
                }
            }
            );
        }
        if (view_6 != null) {
            view_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationClick(view);
                }
            }
            );
        }
        if (view_7 != null) {
            view_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationClick(view);
                }
            }
            );
        }
        if (adapterView_ != null) {
            adapterView_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions must match the order of cells in the grid's adapter. Reordering
                    // the cells without updating this switch sends taps to the wrong screen. For
                    // example, position 3 passes AwardActivity_ to startActivityIfLoggedIn.
                    // Positions above 7 do nothing.
                    switch (position) {
                        case 0:
                            startActivityIfLoggedIn(AccountInfoActivity_.class);
                            break;
                        case 1:
                            startActivityIfLoggedIn(OrderActivity_.class);
                            break;
                        case 2:
                            startActivityIfLoggedIn(TradeDetailActivity.class);
                            break;
                        case 3:
                            startActivityIfLoggedIn(AwardActivity_.class);
                            break;
                        case 4:
                            startActivityIfLoggedIn(SecurityCenterActivity_.class);
                            break;
                        case 5:
                            startActivityIfLoggedIn(InviteActivity_.class);
                            break;
                        case 6:
                            startActivityIfLoggedIn(FeedBackActivity_.class);
                            break;
                        case 7:
                            // This is the only case that does not go through
                            // startActivityIfLoggedIn.
                            CallDialogManager.getInstance().showDefaultCallDialog(getActivity());
                            break;
                        default:
                            break;
                    }
                }
            }
            )
            ;
        }
    }

}
