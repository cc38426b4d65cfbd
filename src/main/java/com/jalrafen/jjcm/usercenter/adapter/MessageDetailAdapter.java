/*
 * Shows messages as detail rows of title, formatted time and content. getView recycles rows
 * through a view holder kept in the view tag and rebinds all three texts on each call.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Title: MessageDetailAdapter
 * <p/>
 * Description: 消息详情适配器
 */
public final class MessageDetailAdapter extends BaseAdapter {

    private List<Message> messages;
    private SimpleDateFormat dateFormat;
    private LayoutInflater inflater;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing.
     */
    public MessageDetailAdapter(List<Message> messages, Context context) {
        inflater = LayoutInflater.from(context);
        this.messages = messages == null ? new ArrayList<Message>() : messages;
        // Formats millisecond timestamps as year-month-day hour:minute in the device's default
        // time zone; one instance serves every row.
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
        // The position doubles as the id, so ids follow list order rather than the message itself.
        return position;
    }

    private Message getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        MessageDetailViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MessageDetailViewHolder();
            convertView = inflater.inflate(R.layout.msg_detail_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.msgTitle);
            viewHolder.dateView= (TextView) convertView.findViewById(R.id.msgDate);
            viewHolder.contentView= (TextView) convertView.findViewById(R.id.msgContent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageDetailViewHolder) convertView.getTag();
        }

        Message message = getMessage(position);
        viewHolder.titleView.setText(message.getTitle());
        // getTime is read as milliseconds since the epoch, as java.util.Date expects.
        viewHolder.dateView.setText(dateFormat.format(new Date(message.getTime())));
        // Two leading tab characters indent the start of the content; a null content would show as
        // the text null after them.
        viewHolder.contentView.setText("\t\t"+message.getContent());
        return convertView;
    }


    final class MessageDetailViewHolder {
        TextView titleView;
        TextView dateView;
        TextView contentView;

    }
}
