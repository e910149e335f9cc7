// Stand-in for the analytics service's event parameters, which is not part of this project (see README).
package com.barton.log.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's event parameters (the service is not part of this
 * project): keeps the pairs in the order they were appended.
 */
public class ParamsBuilder {
    private final Map<String, String> params = new LinkedHashMap<>();

    public ParamsBuilder append(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
