/*
 * Shows a paged list of messages and lets the user open one or mark them all read. The list, the
 * adapter and the two callbacks all share the messages list and the paging state. Each load runs
 * on a background thread through AndroidAnnotations, then the result comes back on the UI thread
 * and goes to RestBeanDispatcher with a MessageListCallback. loadMode tells that callback whether
 * the result replaces the list or adds a page. After each successful load the action bar is
 * rebuilt, so the "mark all read" button shows only when messages exist.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.MessageAdapter;
import com.jalrafen.jjcm.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 消息页
 */
@EActivity
public class MessageActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener, AutoXListView.OnLoadListener {

    AutoXListView<Message> listView;

    MessageAdapter      adapter;
    /**
     * One list shared by reference: the adapter renders it, the list view fills it on refresh or
     * load-more, and the callbacks and onItemClick read and change it.
     */
    List<Message>       messages   = new ArrayList<Message>();
    /**
     * Paging cursor handed both to the list view and to each request, so the page sent to the
     * server follows the list view's paging.
     */
    private PageStatusBean pageStatus = new PageStatusBean();

    /**
     * 1 means a full refresh and 2 means load-more; MessageListCallback treats any value other
     * than 2 as a refresh.
     */
    int loadMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        listView = (AutoXListView) findViewById(R.id.messageList);
        adapter = new MessageAdapter(messages,this);
        listView.setList(messages);
        listView.setPageStatusBean(pageStatus);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setIAutoXListViewListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume clears old rows and starts a new refresh, so read flags changed on the
        // detail screen are fetched again from the server.
        if(listView != null && adapter != null){
            if(!ListUtils.isEmpty(messages)){
                messages.clear();
                adapter.notifyDataSetChanged();
            }
            listView.startRefresh();
        }
    }

    /**
     * Runs off the UI thread through the generated subclass; the network call blocks here, then
     * the result is passed to the UI thread.
     */
    @Background
    void loadMessages(){
        PostData data = new PostData();
        data.put("page",pageStatus);
        RestBean<PageDtoBean<Message>> bean = restClient.getMessageList(data);
        onMessagesLoaded(bean);
    }

    /**
     * Callback work touches views, so dispatch happens on the UI thread.
     */
    @UiThread
    void onMessagesLoaded(RestBean<PageDtoBean<Message>> bean){
        RestBeanDispatcher.dispatch(bean, new MessageListCallback(this,bean));
    }

    @Background
    void markAllRead(){
        RestBean bean = restClient.markMessageRead();
        onAllRead(bean);
    }

    @UiThread
    void onAllRead(RestBean bean){
        RestBeanDispatcher.dispatch(bean, new MarkAllReadCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("消息", "", true);
        backContainer.setOnClickListener(new BackClickListener(this));
        // The right button shows only when messages exist; MessageListRefresher calls this again
        // with a null menu after each load to update it.
        boolean flag = !ListUtils.isEmpty(messages);
        if(flag){
            rightContainer.setVisibility(View.VISIBLE);
            rightButtonText.setText("全部已读");
        }else{
            rightContainer.setVisibility(View.GONE);
        }
        // The listener is set even when the container is hidden, so it is in place once the button
        // is shown.
        rightContainer.setOnClickListener(new ReadAllClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message message = messages.get(position);
        // The row is marked read on the client at once, before the detail screen loads, so the
        // list shows it read on return.
        message.setReaded(true);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(MessageActivity.this,MsgDetailActivity_.class);
        // The id is read through the parent's adapter, and the generated MsgDetailActivity_ is
        // started so its background loading works.
        intent.putExtra("messageId",((Message)parent.getAdapter().getItem(position)).getMessageId());
        startActivity(intent);
    }

    @Override
    protected final void onStackPushed() {

    }

    @Override
    protected final void onStackPopped() {

    }

    @Override
    public final void initActionBar() {
        // Refresh mode: MessageListCallback will replace the list through onRefreshDone.
        loadMode = 1;
        loadMessages();
    }

    @Override
    public final void onLoadMoreRequested() {
        // Load-more mode: results are added through onLoadMoreDone, and a failure shows an inline
        // error instead of ending a refresh.
        loadMode = 2;
        loadMessages();
    }
}
