package functions;

import app.barcode.EnumEntriesFactory;
import enums.EnumEntries;

public enum Visibility 
{
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesFactory.create( values() );

}
