/*
 * Forwards a click on a bound recycler row to the adapter's listener. The bean is looked up at
 * click time by the position captured at bind time, and nothing happens while no listener is set.
 */
package com.jalrafen.jjcm.homepage.progress;

import android.view.View;

final class ProgressRecyclerClickListener implements View.OnClickListener {
	final ProgressRecyclerAdapter adapter;
	final int position;

	ProgressRecyclerClickListener(ProgressRecyclerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
        if(adapter.listener != null)
        {
            adapter.listener.onProgressSelected(String.valueOf(adapter.beans.get(position).getProgressId()));
        }
	}
}
