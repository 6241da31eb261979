/*
 * Builds and parses bond content URIs, and converts between credit rating strings and integer
 * scores from 1 to 15. For every rating that ratingToScore recognises, scoreToRating returns the
 * same string.
 */
package com.garridor.android.provider.quora;

import android.net.Uri;
import android.provider.BaseColumns;

public class BondsUris implements BaseColumns, QuoraContract$BondsColumns {
    private static final Uri bondsUri = QuoraContract.CONTENT_URI.buildUpon()
            .appendPath("bonds").build();

    public static Uri getContentUri() {
        return bondsUri;
    }
    
    /**
     * Produces bonds/bond_id/<id>, which QuoraProvider matches as ROUTE_BONDS_ID and filters on
     * the sid column.
     */
    public static Uri buildBondUri(long bondId) {
        return bondsUri.buildUpon().appendPath("bond_id").appendPath(String.valueOf(bondId)).build();
    }
    
    /**
     * Reads segment index 2, the number after bond_id. Long.parseLong throws NumberFormatException
     * on a non-numeric segment, and the list lookup throws if the path has fewer than three
     * segments.
     */
    public static long parseBondId(Uri uri) {
        String bondIdStr = uri.getPathSegments().get(2);
        return Long.parseLong(bondIdStr);
    }
    
    /**
     * The constant is on the left of each equals call, so a null rating falls through without an
     * exception. Any string not listed, including null and lowercase forms, yields 0. For example,
     * "A" gives 9 and "BBB" gives 7.
     */
    public static int ratingToScore(String rating) {
        int score = 0;
        if ("AAA".equals(rating)) {
            score = 15;
        } else if ("AAA-".equals(rating)) {
            score = 14;
        } else if ("AA+".equals(rating)) {
            score = 13;
        } else if ("AA".equals(rating)) {
            score = 12;
        } else if ("AA-".equals(rating)) {
            score = 11;
        } else if ("A+".equals(rating)) {
            score = 10;
        } else if ("A".equals(rating)) {
            score = 9;
        } else if ("A-".equals(rating)) {
            score = 8;
        } else if ("BBB".equals(rating)) {
            score = 7;
        } else if ("BB".equals(rating)) {
            score = 6;
        } else if ("B".equals(rating)) {
            score = 5;
        } else if ("CCC".equals(rating)) {
            score = 4;
        } else if ("CC".equals(rating)) {
            score = 3;
        } else if ("C".equals(rating)) {
            score = 2;
        } else if ("D".equals(rating)) {
            score = 1;
        }
        
        return score;
    }
    
    /**
     * Scores outside 1 to 15 keep the fallback label set here. This includes the 0 that
     * ratingToScore returns for unrecognised input, so an unknown rating does not survive a round
     * trip.
     */
    public static String scoreToRating(int score) {
        String rating = "未知";
        switch (score) {
        case 15:
            rating = "AAA";
            break;
        case 14:
            rating = "AAA-";
            break;
        case 13:
            rating = "AA+";
            break;
        case 12:
            rating = "AA";
            break;
        case 11:
            rating = "AA-";
            break;
        case 10:
            rating = "A+";
            break;
        case 9:
            rating = "A";
            break;
        case 8:
            rating = "A-";
            break;
        case 7:
            rating = "BBB";
            break;
        case 6:
            rating = "BB";
            break;
        case 5:
            rating = "B";
            break;
        case 4:
            rating = "CCC";
            break;
        case 3:
            rating = "CC";
            break;
        case 2:
            rating = "C";
            break;
        case 1:
            rating = "D";
            break;
        }
        
        return rating;
    }

}
