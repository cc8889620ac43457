/*
 * Tests three things: the encoder that writes a format code as a single field, the codecs that
 * refuse to encode anything, and the factory that creates a record for the bundled model. The
 * format test captures every add call through an anonymous context, so the exact descriptor and
 * value passed can be checked.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import encoders.FieldDescriptor;
import encoders.ObjectEncoderContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import serialization.DataRecord;

public class EncodersAndFactoryTest {
    @Test
    public void formatEncoderAddsTheFormatField() throws Exception {
        List<Object> added = new ArrayList<>();
        // Only add(FieldDescriptor, Object) is overridden. It records the field, then the value,
        // so their order and count can be checked.
        ObjectEncoderContext context = new ObjectEncoderContext() {
            @Override
            public ObjectEncoderContext add(FieldDescriptor field, Object value) {
                added.add(field);
                added.add(value);
                return this;
            }
        };
        FormatEncoder.INSTANCE.encode(new FormatInfo(256), context);

        assertEquals(2, added.size());
        FieldDescriptor field = (FieldDescriptor) added.get(0);
        assertSame(FormatEncoder.FORMAT_FIELD, field);
        assertEquals("format", field.name);
        // The descriptor carries proto tag 1, kept under the ProtoMessage class key in its
        // properties.
        assertEquals(1, ((FieldEntry) field.properties.get(ProtoMessage.class)).tag);
        assertEquals(256, added.get(1));
        // Input that is not a FormatInfo fails with ClassCastException instead of being skipped.
        assertThrows(ClassCastException.class, () -> FormatEncoder.INSTANCE.encode("not a format", context));
    }

    @Test
    public void registriesThatEncodeNothingRefuse() {
        // Each of these throws whatever the value, even with a null context.
        assertThrows(UnsupportedOperationException.class, () -> ProtoCodecS2.INSTANCE.encode("value", null));
        assertThrows(UnsupportedOperationException.class, () -> QuintRegistrar.INSTANCE.encode("value", null));
        assertThrows(UnsupportedOperationException.class, () -> FourEntryRegistry.INSTANCE.encode(null, null));
    }

    @Test
    public void detectorFactoryCreatesARecordForTheBundledModel() {
        DetectorFactory factory = new DetectorFactory();
        factory.context = new ScannerContext();
        DataRecord record = (DataRecord) factory.create().value;

        assertEquals(ModelType.TYPE_THICK, record.type);
        // The record's handler holds a new factory that shares the original's context, not the
        // original factory itself.
        DetectorFactory created = ((DetectorHolder) record.handler).factory;
        assertNotSame(factory, created);
        assertSame(factory.context, created.context);
    }
}
