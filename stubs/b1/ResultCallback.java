// Stand-in for the GMS tasks API's success listener (renamed b1.ResultCallback): gets a task's result.
package b1;

public interface ResultCallback {
    void onSuccess(Object result);
}
