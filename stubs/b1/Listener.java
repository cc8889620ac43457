// Stand-in for the GMS tasks API's completion listener (renamed b1.Listener): hears that a task is done.
package b1;

public interface Listener {
    void closeResource(Event task);
}
