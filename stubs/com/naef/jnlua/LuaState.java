// Stand-in for JNLua's LuaState: a Lua stack whose Lua work LuaJ does.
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
    private List<LuaValue> stack = new ArrayList<LuaValue>();

    private int position(int index) {
        return index < 0 ? stack.size() + index : index - 1;
    }

    private LuaValue get(int index) {
        return index == REGISTRYINDEX ? registry : stack.get(position(index));
    }

    private LuaValue pop() {
        return stack.remove(stack.size() - 1);
    }

    public void load(String chunk, String chunkName) {
        stack.add(globals.load(chunk, chunkName));
    }

    public void call(int nargs, int nresults) {
        List<LuaValue> called = stack.subList(stack.size() - nargs - 1, stack.size());
        LuaValue[] values = called.toArray(new LuaValue[nargs + 1]);
        called.clear();
        Varargs results = values[0].invoke(LuaValue.varargsOf(values, 1, nargs));
        for (int i = 1; i <= nresults; i++) stack.add(results.arg(i));
    }

    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (final NamedJavaFunction function : functions) {
            module.set(function.getName(), new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    List<LuaValue> caller = stack;
                    stack = new ArrayList<LuaValue>();
                    for (int i = 1; i <= args.narg(); i++) stack.add(args.arg(i));
                    try {
                        int n = function.invoke(LuaState.this);
                        return LuaValue.varargsOf(stack.subList(stack.size() - n, stack.size()).toArray(new LuaValue[n]));
                    } finally {
                        stack = caller;
                    }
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

    public void rawGet(int index, int key) {
        stack.add(get(index).rawget(key));
    }

    public int ref(int index) {
        int ref = get(index).length() + 1;
        get(index).rawset(ref, pop());
        return ref;
    }

    public void unref(int index, int ref) {
        get(index).rawset(ref, LuaValue.NIL);
    }

    public void insert(int index) {
        stack.add(position(index), pop());
    }

    public void pop(int count) {
        stack.subList(stack.size() - count, stack.size()).clear();
    }
}
