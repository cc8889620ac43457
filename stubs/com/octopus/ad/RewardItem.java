// Stand-in for the Octopus SDK: a granted reward (it carries nothing the project reads).
package com.octopus.ad;

public class RewardItem {
}
