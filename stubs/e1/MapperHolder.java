// Stand-in for a renamed library holder of the scheduler that CallbackDispatcher's resolver maps with (e1.MapperHolder).
package e1;

public final class MapperHolder {
    public Object scheduler;
}
