/*
 * A marker interface with no methods, so implementers need add nothing.
 */
package com.raldarel.aggregate.api;

public interface ClipboardOp {
}
