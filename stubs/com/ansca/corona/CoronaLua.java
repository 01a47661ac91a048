// Stand-in for the Corona runtime's CoronaLua: Lua events and references to listeners.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public final class CoronaLua {
    private CoronaLua() {
    }

    public static void newEvent(LuaState L, String name) {
        L.newTable();
        L.pushString(name);
        L.setField(-2, "name");
    }

    public static void deleteRef(LuaState L, int ref) {
        L.unref(LuaState.REGISTRYINDEX, ref);
    }

    // Pops the event on top of the stack and calls the listener that ref names with it.
    public static void dispatchEvent(LuaState L, int ref, int nresults) {
        L.rawGet(LuaState.REGISTRYINDEX, ref);
        if (L.isTable(-1)) {
            L.getField(-2, "name");
            L.getField(-2, L.toString(-1));
            L.insert(-4);
            L.pop(1);
            L.insert(-2);
            L.call(2, nresults);
        } else if (L.isFunction(-1)) {
            L.insert(-2);
            L.call(1, nresults);
        } else {
            L.pop(2);
        }
    }
}
