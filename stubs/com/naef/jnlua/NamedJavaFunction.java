// Stand-in of JNLua: a JavaFunction with its name.
package com.naef.jnlua;

public interface NamedJavaFunction extends JavaFunction {
    String getName();
}
