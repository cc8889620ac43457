/*
 * Adds no members of its own; it only marks a type as a Registration.
 */
package functions;

public interface Marker extends Registration
{
}
