/*
 * Toggles the like state of one bid on click. Adding a like sends a request to the server and
 * records it locally. Removing a like is only written locally. The local write flips is_like on
 * the row whose sid equals the bid id.
 */
package com.garridor.android.adapter;

import android.content.ContentValues;
import android.view.View;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.provider.quora.BidUris;

class BidPraiseListener implements View.OnClickListener {

    final BidAdapter adapter;
    
    private long bidId;
    /**
     * Holds the state before the click, so onClick acts on its opposite.
     */
    private boolean liked;

    BidPraiseListener(BidAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
    
    public void setBidId(long bidId) {
        this.bidId = bidId;
    }

    @Override
    public void onClick(View view) {
        // send request
        if (!liked) {
            PanicServiceHelper.praiseBid(adapter.mContext, AccountManager.getInstance().getAccessToken(), bidId, null);
        }
        // update db
        ContentValues cv = new ContentValues();
        // Stores the opposite of the current state: liked true writes 0, and liked false writes 1.
        cv.put("is_like", liked ? 0 : 1);
        adapter.mContext.getContentResolver().update(BidUris.getContentUri(), cv, "sid=?", new String[] { String.valueOf(bidId) });
        // A second update, with no values, goes to the bid's like URI only when a like is being
        // added.
        if (!liked) {
            adapter.mContext.getContentResolver().update(BidUris.buildUpdateLikeUri(bidId), null, null, null);
        }
    }

}
