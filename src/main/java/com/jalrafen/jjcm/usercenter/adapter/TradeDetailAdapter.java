/*
 * Lists trade records with type name, signed amount, time and status. The two amount colors and
 * the date formatter are prepared once in the constructor. getView recycles rows through a view
 * holder in the view tag. It picks the sign and color by comparing the record's trade name with
 * the display names of two TraderDetailType constants, then turns a millisecond date string into
 * readable time.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.TradeRecordBean;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Title: TradeDetailAdapter
 * <p/>
 * Description: 交易明细适配器
 */
public final class TradeDetailAdapter extends BaseAdapter {

    /**
     * Resolved once from resources so getView does not look colors up for every row; normal is
     * used for minus amounts and highlight for plus amounts.
     */
    private int normalColor;
    private int highlightColor;
    private LayoutInflater inflater;
    private List<TradeRecordBean> records;
    private SimpleDateFormat dateFormat;


    public TradeDetailAdapter(List<TradeRecordBean> records, Context context) {
        this.records = records == null ? new ArrayList<TradeRecordBean>() : records;
        inflater = LayoutInflater.from(context);
        normalColor = context.getResources().getColor(R.color.font_color);
        highlightColor = context.getResources().getColor(R.color.joinus_main_text_gold);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private TradeRecordBean getRecord(int position) {
        return records.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TradeViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_trade_detail, null);
            viewHolder = new TradeViewHolder();

            /**  赋值   */
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.tradeDetail_tv_type);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tradeDetail_tv_money);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tradeDetail_tv_time);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tradeDetail_tv_status);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TradeViewHolder) convertView.getTag();
        }
        TradeRecordBean record = getRecord(position);

        // Defaults to a minus sign; only a trade name equal to the 充值 or 分润收入 display name
        // switches it to plus and the highlight color.
        String pre = "-";
        if (TraderDetailType.CHONGZHI.getName().equals(record.getTradeName()) || TraderDetailType.FENRUN.getName().equals(record.getTradeName())) {
            viewHolder.moneyView.setTextColor(highlightColor);
            pre = "+";
        } else {
            // The color is set on both branches because a recycled row may still carry the other
            // color.
            viewHolder.moneyView.setTextColor(normalColor);
        }
        /**  赋值   */
        viewHolder.typeView.setText(record.getTradeName());
        // Under DecimalFormat rules, the pattern ###,##0.00 groups thousands and keeps exactly two
        // decimals, so 1234.5 reads 1,234.50 with the sign in front.
        viewHolder.moneyView.setText(pre + DecimalFormatUtil.formatDecimal(record.getProfit(), "###,##0.00"));
        // An unparsable or null date string leaves this at 0, so the row shows the epoch instant
        // in the device's time zone instead of failing.
        long lon = 0;
        try {
            lon = Long.parseLong(record.getDate());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        viewHolder.timeView.setText(dateFormat.format(new Date(lon)));
        viewHolder.statusView.setText(record.getStatus());

        return convertView;
    }


    private final class TradeViewHolder {
        TextView typeView;
        TextView moneyView;
        TextView timeView;
        TextView statusView;
    }

    /**
     * @Title:交易记录类型
     */
    public enum TraderDetailType {

        /**  全部   */
        QUANBU("99", "全部"),
        /**  处理中   */
        CHULIZHONG("00", "处理中"),
        /**  提现   */
        TIXIAN("03", "提现"),
        /**  充值   */
        CHONGZHI("01", "充值"),
        /**  加盟易粉智能终端   */
        YIFENG("37", "加盟易粉智能终端"),

        FENRUN("42", "分润收入");

        /**
         * Code and display name of the constant; for example, FENRUN has code 42 and name 分润收入.
         */
        private String type;
        private String name;


        TraderDetailType(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        /**
         * getView matches this name, not the code, against the record's trade name, so changing a
         * display name changes which rows get the plus sign.
         */
        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

}
