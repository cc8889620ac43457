// Stand-in for the GDT (Tencent) ad SDK's load parameters.
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {
    /**
     * The extras are dropped in this stub.
     */
    public void setDevExtra(Map<String, String> devExtra) {
    }
}
