/*
 * Generic response wrapper with public fields; toString prints all three and quotes the error.
 */
package com.alritra.reward;

/**
 * The clip dispatcher's response: code 0 with data, or another code with an error.
 */
public class BaseRespData<T> {
    public int code;
    public T data;
    public String error;

    @Override
    public String toString() {
        return "BaseRespData{code=" + code + ", data=" + data + ", error='" + error + "'}";
    }
}
