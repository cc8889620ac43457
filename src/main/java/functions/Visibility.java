/*
 * Lists four visibility levels and keeps them, in declaration order, as a Kotlin EnumEntries list.
 */
package functions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility 
{
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries( values() );

}
