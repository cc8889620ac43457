// Stand-in for a renamed library holder of the scheduler that a_2's resolver maps with (e1.MapperHolder).
package e1;

public final class MapperHolder {
    public Object scheduler;
}
