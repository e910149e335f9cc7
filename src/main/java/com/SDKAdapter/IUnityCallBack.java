/*
 * Result callback with a success path and an error path, each carrying one string.
 */
package com.SDKAdapter;

/**
 * Handed in by the game; each call reports its result through one of these.
 */
public interface IUnityCallBack {
    void onSuccess(String result);

    void onError(String error);
}
