// Stand-in for a renamed library resolver of a key and its value (e1.Resolver).
package e1;

public interface Resolver {
    Object resolve(Object key, Object value);
}
