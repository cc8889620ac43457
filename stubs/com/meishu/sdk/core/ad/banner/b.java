// Stand-in for the Meishu SDK: the banner loader's ad type (its shrunk name is the one the project names).
package com.meishu.sdk.core.ad.banner;

public interface b {
}
