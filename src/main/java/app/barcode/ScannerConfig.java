/*
 * Immutable value read from the five Object fields of a PrimitiveSetBuilder and cast to a context,
 * a flag, frame details and two stats values. equals and hashCode cover the same values, so equal
 * configs hash alike.
 */
package app.barcode;

import java.util.Arrays;

public final class ScannerConfig {
    public final ScannerContext context;
    public final Boolean enabled;
    public final FrameDetails details;
    public final StatsValue primaryStats;
    public final StatsValue secondaryStats;

    public ScannerConfig(PrimitiveSetBuilder primitiveSetBuilder) {
        // A cast throws ClassCastException if a builder slot holds another type; null slots pass
        // through.
        this.context = (ScannerContext) primitiveSetBuilder.aesKeySize;
        this.enabled = (Boolean) primitiveSetBuilder.hmacKeySize;
        this.details = (FrameDetails) primitiveSetBuilder.tagSize;
        this.primaryStats = (StatsValue) primitiveSetBuilder.hashType;
        this.secondaryStats = (StatsValue) primitiveSetBuilder.variant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScannerConfig)) {
            return false;
        }
        ScannerConfig other = (ScannerConfig) obj;
        // The values are compared in the same order as they appear in the hash array below.
        return Equality.equal(this.context, other.context) && Equality.equal(null, null) && Equality.equal(this.enabled, other.enabled) && Equality.equal(null, null) && Equality.equal(this.details, other.details) && Equality.equal(this.primaryStats, other.primaryStats) && Equality.equal(this.secondaryStats, other.secondaryStats);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode mixes all seven slots by position, and each null slot contributes 0 at
        // its place.
        return Arrays.hashCode(new Object[]{this.context, null, this.enabled, null, this.details, this.primaryStats, this.secondaryStats});
    }
}
