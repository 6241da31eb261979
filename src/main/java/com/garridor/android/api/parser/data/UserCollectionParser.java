/*
 * Parses a user collection reply and writes its collections to local storage through
 * ContentProviderHelper before returning it. The body is read as UTF-8, logged, and mapped by
 * Gson, and it must carry non-null collections. errorCode 0 and -30 are accepted, and any other
 * code throws RemoteException. On -30 the reply is replaced by a fresh CollectionReponse and the
 * delete flag is forced on before the batch insert. Every failure, including one from the insert,
 * leaves parse unwrapped through rethrow.
 */
package com.garridor.android.api.parser.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.CollectionReponse;
import com.garridor.android.api.parser.IApiResultParseable;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class UserCollectionParser implements IApiResultParseable<CollectionReponse> {
	private static final String TAG = "UserCollectionParser";
	 private Context mContext;
	 /**
	  * Flag passed as the last argument of batchInsertUserCollections. It is set true on errorCode
	  * -30 and stays true for later parse calls on this instance.
	  */
	 private boolean mIsDel;
	 /**
	  * User id handed to batchInsertUserCollections with the collections.
	  */
	 private long mUid;
	public UserCollectionParser(Context context, boolean isDel, long uid) {
       mContext = context;
       mIsDel = isDel;
       mUid = uid;
     }
	@Override
	public CollectionReponse parse(HttpResponse response) {
		try {
			@SuppressWarnings("deprecation")
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			LogUtil.info(TAG, "result=" + result);
			Gson json = new Gson();
			CollectionReponse responseItem;
			try {
				responseItem = json.fromJson(result, CollectionReponse.class);
			} catch (JsonSyntaxException e) {
				throw new JSONException("json exception");
			} catch (JsonIOException e) {
				throw new IOException(e.getMessage());
			} catch (JsonParseException e) {
				throw new JSONException(e.getMessage());
			} catch (IllegalArgumentException e) {
				throw new JSONException(e.getMessage());
			}

			// This check runs before the error code is read, so even a -30 reply must carry a
			// non-null collections field.
			if (responseItem == null || responseItem.collections == null) {
				throw new JSONException("UserCollectionParser JsonParser is null.");
			}

			// errorCode -30 passes this test, while errorCode 3 throws RemoteException(3, "
			// errocode is 3").
			if (responseItem.errorCode != 0
					&& responseItem.errorCode != -30) {
				throw new RemoteException(responseItem.errorCode,
						" errocode is " + responseItem.errorCode);
			}

			// The server's collections are discarded, and the insert receives whatever the
			// CollectionReponse constructor sets instead.
			if(responseItem.errorCode == -30){
				responseItem = new CollectionReponse();
				mIsDel = true;
			}
			ContentProviderHelper contentProviderHelper = new ContentProviderHelper(
					mContext);
			// The insert runs before the return, so a storage failure reaches the caller instead
			// of a result.
			contentProviderHelper.batchInsertUserCollections(responseItem.collections,mUid, mIsDel);
			return responseItem;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Passes checked exceptions on to the caller unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
