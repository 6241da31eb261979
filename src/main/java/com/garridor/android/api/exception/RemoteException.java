/*
 * Checked exception that carries an integer error code next to its message, read back through
 * getErrorCode.
 */
package com.garridor.android.api.exception;

public class RemoteException extends Exception
{
  private static final long serialVersionUID = -1460894893738016580L;
  private int mErrorCode;

  public RemoteException(int errorCode, String msg)
  {
    super(msg);
    this.mErrorCode = errorCode;
  }

  public int getErrorCode()
  {
    return mErrorCode;
  }
}
