// Stand-in of JNLua: a Lua stack, over LuaJ.
package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState {
    public static final int REGISTRYINDEX = -10000;

    private final Globals globals = JsePlatform.standardGlobals();
    private final LuaTable registry = new LuaTable();
    // The stack of the running Java function
    private List<LuaValue> stack = new ArrayList<>();

    private LuaValue get(int index) {
        return index == REGISTRYINDEX ? registry : stack.get(index < 0 ? stack.size() + index : index - 1);
    }

    private LuaValue pop() {
        return stack.remove(stack.size() - 1);
    }

    public void load(String chunk, String chunkName) {
        stack.add(globals.load(chunk, chunkName));
    }

    /**
     * A negative nresults, such as JNLua's MULTRET of -1, pushes no results in this stub, unlike
     * JNLua, which pushes them all.
     */
    public void call(int nargs, int nresults) {
        List<LuaValue> called = stack.subList(stack.size() - nargs - 1, stack.size());
        LuaValue[] values = called.toArray(new LuaValue[nargs + 1]);
        called.clear();
        Varargs results = values[0].invoke(LuaValue.varargsOf(values, 1, nargs));
        for (int i = 1; i <= nresults; i++) stack.add(results.arg(i));
    }

    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (NamedJavaFunction function : functions) {
            module.set(function.getName(), new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    List<LuaValue> caller = stack;
                    stack = new ArrayList<>();
                    for (int i = 1; i <= args.narg(); i++) stack.add(args.arg(i));
                    int n = function.invoke(LuaState.this);
                    Varargs results = LuaValue.varargsOf(stack.subList(stack.size() - n, stack.size()).toArray(new LuaValue[n]));
                    stack = caller;
                    return results;
                }
            });
        }
        globals.get("package").get("loaded").set(moduleName, module);
        stack.add(module);
    }

    public void pushNumber(double n) {
        stack.add(LuaValue.valueOf(n));
    }

    public void pushString(String s) {
        stack.add(LuaValue.valueOf(s));
    }

    public void pushNil() {
        stack.add(LuaValue.NIL);
    }

    public void pushValue(int index) {
        stack.add(get(index));
    }

    public void newTable() {
        stack.add(new LuaTable());
    }

    public String toString(int index) {
        return get(index).optjstring(null);
    }

    public boolean isFunction(int index) {
        return get(index).isfunction();
    }

    public boolean isTable(int index) {
        return get(index).istable();
    }

    public void getField(int index, String key) {
        stack.add(get(index).get(key));
    }

    public void setField(int index, String key) {
        get(index).set(key, pop());
    }

    public void insert(int index) {
        stack.add(stack.size() + index, pop());
    }

    public void pop(int count) {
        stack.subList(stack.size() - count, stack.size()).clear();
    }
}
