// Stand-in for the Meishu SDK: the loaders' common type (its shrunk name is the one the project names).
package com.meishu.sdk.core.loader;

public abstract class c<T> {
    public abstract void loadAd();

    /** The stand-in holds nothing to release; an answer already asked for still comes. */
    public void destroy() {
    }
}
