/*
 * Defines an immutable key that holds one int and is compared and hashed by that int.
 */
package model;

import app.barcode.Equality;

import java.util.Arrays;

public final class ValueKey
{
    public final int value;

    @Override
    public final boolean equals( Object other )
    {
        if( other != this && ( !( other instanceof ValueKey ) ||
                ( ( ( ValueKey ) other ).value != this.value ) ||
                !Equality.equal( null,null ) || !Equality.equal( null,null )) )
        {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        // Hashes the array {value, false, null, null}, so two keys with the same value always get
        // the same hash. This keeps hashCode consistent with equals, which also requires equal
        // values.
        return Arrays.hashCode( new Object[]{ value, false, null, null } );
    }

    public ValueKey( int value )
    {
        super();

        this.value = value;

    }

}
