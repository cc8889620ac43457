/*
 * Empty abstract class that declares no members and no behavior.
 */
package app.barcode;

public abstract class StubR5 {}
