package com.zenriria;

/**
 * Has no fields or behaviour; constructing it has no effect.
 */
class AdConfig$1 {
    public AdConfig$1() {
    }
}
