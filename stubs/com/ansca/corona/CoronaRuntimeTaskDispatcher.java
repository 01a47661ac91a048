// Stand-in for the Corona runtime's CoronaRuntimeTaskDispatcher: runs each task on its runtime at once.
package com.ansca.corona;

public class CoronaRuntimeTaskDispatcher {
    final CoronaRuntime runtime = new CoronaRuntime();

    public void send(CoronaRuntimeTask task) {
        task.executeUsing(runtime);
    }
}
