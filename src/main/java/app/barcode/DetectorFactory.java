package app.barcode;

public final class DetectorFactory implements DetectorSource {
    public ScannerContext context;

    public DetectorFactory() {
    }

    @Override
    public final tasks.ValueHolder create() {
        ScannerContext context = this.context;
        serialization.DataRecord record = new serialization.DataRecord();
        record.type = platform.ModuleAvailability.hasThickModel() ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        DetectorFactory detectorFactory = new DetectorFactory(0);
        detectorFactory.context = context;
        record.handler = new DetectorHolder(detectorFactory);
        return new tasks.ValueHolder(record, 0);
    }

    public DetectorFactory(int i) {
    }
}
