package functions;

/**
 * No members; Marker extends it to tag a type.
 */
public interface Registration
{
}
