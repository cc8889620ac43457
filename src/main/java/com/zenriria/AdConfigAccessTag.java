/*
 * Package-private class with no state and only an empty public constructor.
 */
package com.zenriria;

class AdConfigAccessTag {
    public AdConfigAccessTag() {
    }
}
