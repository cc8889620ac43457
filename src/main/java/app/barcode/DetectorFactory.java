/*
 * Supplies a detector record: create picks the thick or thin model type from module availability
 * and wraps a fresh factory in a DetectorHolder.
 */
package app.barcode;

public final class DetectorFactory implements DetectorSource {
    public ScannerContext context;

    public DetectorFactory() {
    }

    @Override
    public final tasks.ValueHolder create() {
        serialization.DataRecord record = new serialization.DataRecord();
        record.type = platform.ModuleAvailability.hasThickModel() ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        // The new factory receives the context reference current at this call, so later changes to
        // this.context do not reach records already created.
        DetectorFactory detectorFactory = new DetectorFactory(0);
        detectorFactory.context = this.context;
        record.handler = new DetectorHolder(detectorFactory);
        return new tasks.ValueHolder(record, 0);
    }

    public DetectorFactory(int i) {
    }
}
