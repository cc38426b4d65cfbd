/*
 * Shows one message, chosen by the id passed in the intent, as a single-row list. onCreate checks
 * the id, wires the adapter to the shared messages list, turns off paging and starts a background
 * fetch. The result comes back on the UI thread and goes through RestBeanDispatcher to
 * MsgDetailCallback. That callback appends the message to the same list and notifies the adapter.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.MessageDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 消息详情页
 */
@EActivity
public class MsgDetailActivity extends BaseActionBarActivity {

    /**
     * Zero is read as "no id given", because it is the default from getLongExtra.
     */
    private long messageId;
    private AutoXListView<Message>    listView;
    MessageDetailAdapter adapter;
    List<Message> messages = new ArrayList<Message>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        // With no valid id the screen closes before any views are wired or a request is sent, and
        // return keeps the rest of onCreate from running.
        messageId = getIntent().getLongExtra("messageId", 0);
        if (messageId == 0) {
            finish();
            return;
        }
        listView = (AutoXListView<Message>) findViewById(R.id.messageList);
        //结果集
        adapter = new MessageDetailAdapter(messages,this);
        listView.setAdapter(adapter);
        // Pull gestures are off because the screen holds one fetched message and has no paging
        // state.
        listView.setEnablePullLoad(false);
        listView.setEnablePullRefresh(false);
        loadMessageDetail();
    }

    /**
     * The blocking network call runs off the UI thread through the generated subclass and reads
     * the messageId set in onCreate.
     */
    @Background
    void loadMessageDetail() {
        PostData data = new PostData();
        data.put("messageId", messageId);
        RestBean<Message> bean = restClient.getMessageDetail(data);
        onMessageLoaded(bean);
    }

    @UiThread
    void onMessageLoaded(RestBean<Message> bean){
        RestBeanDispatcher.dispatch(bean, new MsgDetailCallback(this,bean));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("消息详情", "", true);
        backContainer.setOnClickListener(new DetailBackClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }
}
