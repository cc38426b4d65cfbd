/*
 * Base for text wheel adapters: subclasses supply the item count and text. getView reuses or
 * inflates an item view, finds its TextView, fills it, and sizes it by whether the index is the
 * initial selection. Each TextView handed out is remembered in itemViews, so callers such as
 * updateTextSizes can resize items later as the selection moves. Resource ids choose how views are
 * made: -1 means a plain TextView with default styling, 0 means no view, and anything else is a
 * layout to inflate.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrafen.jjcm.R;

import java.util.ArrayList;

public abstract class AbstractWheelAdapter extends WheelBaseAdapter {
    
    /**
     * These are static, so the sizes passed to the most recently constructed adapter apply to
     * every adapter.
     */
    private static int selectedTextSize = 24;
    private static int normalTextSize = 14;
    
    /**
     * Constructor
     */
    public AbstractWheelAdapter(Context context, int initPos, int textSize1, int textSize2) {
        this.context = context;
        
        // With textViewResource 0, the item root itself must be the TextView until
        // useTempValueTextView sets an id.
        this.itemResource = R.layout.item_adress_city;
        this.textViewResource = 0;
        
        // getView only compares indices with this fixed value, so later selection changes are
        // shown by resizing itemViews instead.
        currentIndex = initPos;
        selectedTextSize = textSize1;
        normalTextSize = textSize2;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Returns text for item with specified index
     *
     * @param index the item index
     * @return the text of specified item
     */
    public abstract CharSequence getItemText(int index);
    
    /**
     * Uses R.id.tempValue as the TextView resource of the items.
     */
    public final void useTempValueTextView() {
        this.textViewResource = R.id.tempValue;
    }
    
    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        View view = null;
        // Indices outside 0 to getItemCount() minus 1 return null.
        if (index >= 0 && index < getItemCount()) {
            if (cachedView == null) {
                cachedView = createView(itemResource, parent);
            }
            TextView textView = getTextView(cachedView, textViewResource);
            
            // contains compares references, so a recycled view is added only once; the list grows
            // with distinct views, not with items shown.
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                if (index == currentIndex) {
                    textView.setTextSize(selectedTextSize);
                } else {
                    textView.setTextSize(normalTextSize);
                }
                // Default styling applies only to views built as bare TextViews, marked by
                // itemResource -1.
                if (itemResource == -1) {
                    applyDefaults(textView);
                }
            }
            view = cachedView;
        }
        return view;
    }
    
    @Override
    public final View getEmptyView(View convertView, ViewGroup parent) {
        // With emptyItemResource left at 0, createView returns null, so no empty view is made.
        if (convertView == null) {
            convertView = createView(emptyItemResource, parent);
        }
        if (emptyItemResource == -1 && convertView instanceof TextView) {
            applyDefaults((TextView) convertView);
        }
        return convertView;
    }
    
    private void applyDefaults(TextView tv) {
        tv.setTextColor(textColor);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(textSize);
        tv.setLines(1);
        tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
    
    private static TextView getTextView(View view, int textViewId) {
        TextView textView = null;
        try {
            // Id 0 means the view itself must be the TextView; any other view yields null.
            if (textViewId == 0) {
                if (view instanceof TextView) {
                    return (TextView) view;
                }
            } else if (textViewId != 0) {
                // A missing id gives null; a non-TextView under the id fails the cast, which is
                // rethrown as IllegalStateException.
                textView = (TextView) view.findViewById(textViewId);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return textView;
    }
    
    private View createView(int itemResource, ViewGroup parent) {
        View view = null;
        // A layout resource is inflated with the parent's layout parameters but not attached to
        // it.
        switch (itemResource) {
            case -1:
                view = new TextView(context);
                break;
            case 0:
                view = null;
                break;
            default:
                view = inflater.inflate(itemResource, parent, false);
                break;
        }
        return view;
    }
    
    /**
     * Item text views created so far, used to resize the selected item
     */
    public ArrayList<View> itemViews = new ArrayList<View>();
    
    /**
     * Wheel context
     */
    protected Context context;
    
    /**
     * Layout inflater
     */
    protected LayoutInflater inflater;
    
    /**
     * Items resources.
     */
    protected int itemResource;
    
    /**
     * Id of the TextView inside each item; 0 means the item view itself is the TextView.
     */
    protected int textViewResource;
    
    /**
     * Empty items resources.
     */
    protected int emptyItemResource;
    
    /**
     * Default text color
     */
    private int textColor = 0xFF101010;
    
    /**
     * Default text size
     */
    private int textSize = 24;
    
    /**
     * 被选中的item的滚轮位置
     */
    private int currentIndex = 0;
}
