/*
 * Declares only a nested Callback interface, which has no methods.
 */
package com.SDKAdapter.tool;

public class ActResultRequest {
    public interface Callback {
    }
}
