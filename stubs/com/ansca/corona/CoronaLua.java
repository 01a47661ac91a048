// Stand-in of the Corona runtime: Lua events and listener references.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public final class CoronaLua {
    private static int lastRef;

    private CoronaLua() {
    }

    public static void newEvent(LuaState L, String name) {
        L.newTable();
        L.pushString(name);
        L.setField(-2, "name");
    }

    public static boolean isListener(LuaState L, int index, String eventName) {
        if (!L.isTable(index)) return L.isFunction(index);
        L.getField(index, eventName);
        boolean method = L.isFunction(-1);
        L.pop(1);
        return method;
    }

    public static int newRef(LuaState L, int index) {
        L.pushValue(index);
        L.setField(LuaState.REGISTRYINDEX, "ref" + ++lastRef);
        return lastRef;
    }

    public static void deleteRef(LuaState L, int ref) {
        L.pushNil();
        L.setField(LuaState.REGISTRYINDEX, "ref" + ref);
    }

    // Pops the event on top of the stack and calls the listener that ref names with it.
    public static void dispatchEvent(LuaState L, int ref, int nresults) {
        L.load("local event, listener = ... if type(listener) == 'table' then return listener[event.name](listener, event)"
                + " elseif listener then return listener(event) end", "=dispatchEvent");
        L.insert(-2);
        L.getField(LuaState.REGISTRYINDEX, "ref" + ref);
        L.call(2, nresults);
    }
}
