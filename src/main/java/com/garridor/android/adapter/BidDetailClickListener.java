/*
 * Click handler that opens the bid detail screen with the adapter's context and the id last passed
 * to setBidId; if setBidId was never called, id 0 is passed.
 */
package com.garridor.android.adapter;

import android.view.View;

import com.garridor.android.BidDetailActivity;

class BidDetailClickListener implements View.OnClickListener {

	final BidAdapter adapter;
	
	private long bidId;

	BidDetailClickListener(BidAdapter adapter) {
		this.adapter = adapter;
	}

	public void setBidId(long bidId) {
		this.bidId = bidId;
	}

	@Override
	public void onClick(View view) {
		BidDetailActivity.startActivity(adapter.mContext, bidId);
	}

}
