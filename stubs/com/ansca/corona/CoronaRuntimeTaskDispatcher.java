// Stand-in of the Corona runtime: sends tasks to the runtime.
package com.ansca.corona;

public interface CoronaRuntimeTaskDispatcher {
    void send(CoronaRuntimeTask task);
}
