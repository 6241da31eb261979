/*
 * Builds content URIs under the bid_detail path, which QuoraProvider maps to the bid_comment
 * table, and parses the bid id back out of them.
 */
package com.garridor.android.provider.quora;

import android.net.Uri;
import android.provider.BaseColumns;

public class BidCommentUris implements BaseColumns, QuoraContract$BidCmtColumns {
    private static final Uri bidDetailUri = QuoraContract.CONTENT_URI.buildUpon()
            .appendPath("bid_detail").build();
    
    public static Uri getContentUri() {
        return bidDetailUri;
    }
    
    public static Uri buildBidUri(long bidId) {
        return bidDetailUri.buildUpon()
            .appendPath("bid")
            .appendPath(String.valueOf(bidId))
            .build();
    }

    static Uri buildBidCommentUri(long cmtId) {
        return bidDetailUri.buildUpon().appendPath(String.valueOf(cmtId)).build();
    }

    /**
     * Index 2 is the number in bid_detail/bid/<id>, for example 12 in bid_detail/bid/12.
     * QuoraProvider filters comments on bid_id with that value.
     */
    static long parseBidId(Uri uri) {
        return Long.valueOf(uri.getPathSegments().get(2));
    }
}
