/*
 * Holds INITIAL_VALUE, a compile-time int constant of zero that javac inlines at use sites.
 */
package app.registry.handlers;

import java.util.HashMap;

public abstract class ConstantHolderA {
    public static final int INITIAL_VALUE = 0;

    static {
        new HashMap<>();
    }
}
