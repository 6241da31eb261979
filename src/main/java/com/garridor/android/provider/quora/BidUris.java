/*
 * Builds content URIs under the bid path. The update_cmt and update_like forms make
 * QuoraProvider.update add one to a bid's comment or praise count instead of applying values.
 */
package com.garridor.android.provider.quora;

import android.net.Uri;
import android.provider.BaseColumns;

public class BidUris implements BaseColumns, QuoraContract$BidColumns {
    private static final Uri bidUri = QuoraContract.CONTENT_URI.buildUpon()
            .appendPath("bid").build();

    public static Uri getContentUri() {
        return bidUri;
    }
    
    /**
     * The doubled bid segment is required: it matches the bid/bid/#/update_cmt pattern registered
     * in QuoraProvider.
     */
    public static Uri buildUpdateCommentUri(long bidId) {
        return bidUri.buildUpon().appendPath("bid").appendPath(String.valueOf(bidId))
            .appendPath("update_cmt")
            .build();
    }
    
    public static Uri buildUpdateLikeUri(long bidId) {
        return bidUri.buildUpon().appendPath("bid").appendPath(String.valueOf(bidId))
            .appendPath("update_like")
            .build();
    }

    static Uri buildBidIdUri(long bidId) {
        return bidUri.buildUpon().appendPath(String.valueOf(bidId)).build();
    }

    /**
     * Index 2 is the id in bid/bid/<id>/..., for example 9 in bid/bid/9/update_like.
     */
    static long parseBidId(Uri uri) {
        return Long.valueOf(uri.getPathSegments().get(2));
    }
}
