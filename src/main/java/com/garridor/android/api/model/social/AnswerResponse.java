/*
 * Gson wrapper whose result list holds the Answer entries of one response; an absent result key
 * leaves it null.
 */
package com.garridor.android.api.model.social;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class AnswerResponse extends Response {
    private static final String TAG = "AnswerResponse";

    public ArrayList<Answer> result;
}
