/*
 * Holds a mutable static SharedHandler slot that starts out null.
 */
package app.registry.handlers;

import common.SharedHandler;

public abstract class SharedHandlerHolder {
    public static SharedHandler defaultValue = null;
}
