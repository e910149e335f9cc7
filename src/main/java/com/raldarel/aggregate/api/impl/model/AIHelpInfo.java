/*
 * An empty model class that declares no fields and no methods.
 */
package com.raldarel.aggregate.api.impl.model;

public class AIHelpInfo {
}
