// Stand-in for the code-protection tool's native loader (not served by any registry): it loads
// nothing, since the methods it would have bound to native code have Java bodies in the project.
package com.j2c.enhance;

public final class SoLoad295726598 {
    private SoLoad295726598() {
    }

    public static void loadJ2CSo(String libName, Class<?> owner) {
    }
}
