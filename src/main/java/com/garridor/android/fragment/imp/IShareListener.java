/*
 * Interface that declares no methods, so implementing it adds no obligations.
 */
package com.garridor.android.fragment.imp;

public interface IShareListener {

}
