// Stand-in for a renamed library mapper for one key on a scheduler (e1.ListMapper).
package e1;

public final class ListMapper {
    public ListMapper(Object scheduler, Object key) {
    }
}
