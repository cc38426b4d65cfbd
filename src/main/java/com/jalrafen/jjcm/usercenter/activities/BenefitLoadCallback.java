/*
 * Applies a profit-record load result to the list in BenefitActivity. On success it copies the
 * page's records into a new list and gives that list to the list view, either as a refresh or as
 * an appended page depending on loadMode, and then queues a menu update. On failure or exception
 * it ends the refresh, or marks the load-more as failed with the message.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class BenefitLoadCallback implements com.jalrafen.jjcm.joinus.RestBeanDispatcher.RestCallback
{
    BenefitLoadCallback(BenefitActivity fragment, RestBean restBean)
    {
        this.activity = fragment;
        bean = restBean;
    }

    @Override
    @SuppressWarnings("unchecked")
	public final void onSuccess()
    {
    	PageDtoBean<ProfitRecord> profitRecords = (PageDtoBean<ProfitRecord>) bean.getData();	
        if(profitRecords != null) {
        	// A new list is passed even when the data list is null, so an empty result still ends
        	// the refresh or the load-more.
        	List<ProfitRecord> list = new ArrayList<ProfitRecord>();
        	if(profitRecords.getDataList() != null) {
        		list.addAll(profitRecords.getDataList());
        		activity.listView.setEmptyView(activity.getLayoutInflater().inflate(R.layout.benefit_empty_view, null));
        	}
            System.out.println("pageStatusBean:" + list.size());
            // Any mode other than 2 counts as a refresh and replaces the list contents. Mode 2
            // appends the new page.
            if (activity.loadMode != 2)
            	activity.listView.onRefreshDone(list);
    		else {
    			activity.listView.onLoadMoreDone(list);
    		}
    		// Posting to the view runs the menu update later on the UI thread, after the list
    		// calls above have finished.
    		activity.listView.post(new BenefitListRefreshRunnable(this));
            return;
        }
        else
        {
            // If the call succeeds but returns no data, the server message is shown and the list
            // is left unchanged.
            ToastUtils.showToast(activity, bean.getMsg());
            return;
        }
    }

    @Override
    public final void onFailure()
    {
    	// If a refresh fails, the refresh is ended with no data. If a load-more fails, its failure
    	// message is shown instead.
    	if (activity.loadMode != 2) {
    		activity.listView.onRefreshDone(null);
    	}
    	else {
    		activity.listView.setLoadFail(bean.getMsg());
    	}
    }

    @Override
    public final void onException(String error)
    {
    	if (activity.loadMode != 2) {
    		activity.listView.onRefreshDone(null);
    	}
    	else {
    		activity.listView.setLoadFail(error);
    	}
    }

    final BenefitActivity activity;
    final RestBean bean;
}
