/*
 * Abstract base class with no members, fields or behaviour of its own.
 */
package app.barcode;

public abstract class EmptyBase {}
