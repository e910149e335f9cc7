/*
 * Callback interface that reports a load failure as one error string.
 */
package com.evnodor;

public interface OnLoadError {
    void onError(String error);

}
