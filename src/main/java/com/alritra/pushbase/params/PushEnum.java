/*
 * One constant; PushSDKManager.init starts the Umeng service only for UPUSH.
 */
package com.alritra.pushbase.params;

/**
 * The push services PushSDKManager can start.
 */
public enum PushEnum {
    UPUSH
}
