/*
 * Unchecked exception carrying a name string, set through its constructor and readable through a
 * public field and a getter and setter. It passes no message to its superclass, so getMessage()
 * returns null and callers must read the name instead.
 */
package org.calderel.teleri.core.aop.exception;

import com.j2c.enhance.SoLoad295726598;

public class NoFunctionException extends RuntimeException {

    public String name = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NoFunctionException.class);
    }

    public NoFunctionException(String name) {
        super();
        setName(name);
    }

    public String getName() {

        return name;

    }

    public void setName(String name) {

        this.name = name;

    }
}
