/*
 * Lists system messages with title, time and content, coloring read and unread messages
 * differently. An action button appears only on the first row, and only when that message is
 * unread. Rows are recycled through a view holder stored in the view tag. getView therefore sets
 * the button visibility and all three colors on every call, overwriting whatever a reused row
 * showed before.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.usercenter.activities.MessageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Title: MessageAdapter
 * <p/>
 * Description: 系统消息适配器
 */
public final class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Message> messages;
    /**
     * One formatter shared by every row; it turns a millisecond timestamp into year-month-day
     * hour:minute text in the device's default time zone.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Kept for its resources, from which the read and unread colors are looked up on each bind.
     */
    private MessageActivity activity;

    public MessageAdapter(List<Message> messages,MessageActivity activity) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.messages = messages == null ? new ArrayList<Message>() : messages;
        this.activity=activity;
        inflater = LayoutInflater.from(activity);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private Message getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.message_item_list, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.msg_title);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.msg_time);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.msg_content);
            viewHolder.buttonView = (TextView) convertView.findViewById(R.id.message_item_bt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }

        Message message = getMessage(position);
        // The button shows only when position is 0 and that message is unread. With three messages
        // and the first unread, only row 0 gets it; if the first is read, no row does.
        if (position == 0) {
            if (message.getReaded() == true) {
                viewHolder.buttonView.setVisibility(View.GONE);
            } else {
                viewHolder.buttonView.setVisibility(View.VISIBLE);
            }
        } else {
            // Explicitly hidden because a recycled view may come from row 0 with its button still
            // visible.
            viewHolder.buttonView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(message.getTitle());
        viewHolder.timeView.setText(dateFormat.format(new Date(message.getTime())));
        viewHolder.contentView.setText(message.getContent());
        // Read messages use msg_read_bg for all three texts, and unread ones use msg_title_bg.
        if (message.getReaded()) {
            viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.msg_read_bg));
            viewHolder.contentView.setTextColor(activity.getResources().getColor(R.color.msg_read_bg));
            viewHolder.timeView.setTextColor(activity.getResources().getColor(R.color.msg_read_bg));
        } else {
            viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.msg_title_bg));
            viewHolder.contentView.setTextColor(activity.getResources().getColor(R.color.msg_title_bg));
            viewHolder.timeView.setTextColor(activity.getResources().getColor(R.color.msg_title_bg));
        }
        return convertView;
    }

    final class MessageViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
        TextView buttonView;
    }
}
