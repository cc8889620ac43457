// Stand-in for the GDT SDK: the bidding keys of a win or loss notice's map.
package com.qq.e.comm.pi;

public interface IBidding {
    String EXPECT_COST_PRICE = "expectCostPrice";
}
