// Stand-in for the foundation library's selector: a method name such as "searchDone:". Invoking it
// calls the public Java method named by the part before the first colon.
package com.apple.alpha.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ObjectiveCSelector {
    private String name;

    public ObjectiveCSelector(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    /**
     * Calls the method with as many of the arguments as it takes, so an action such as "quit"
     * may ignore its sender. Returns null when the target has no such method.
     */
    public Object invoke(Object target, Object[] arguments) {
        int colon = name.indexOf(':');
        String methodName = colon < 0 ? name : name.substring(0, colon);
        Method found = null;
        for (Method method : target.getClass().getMethods()) {
            int count = method.getParameterCount();
            if (method.getName().equals(methodName) && count <= arguments.length
                    && (found == null || count > found.getParameterCount()))
                found = method;
        }
        if (found == null)
            return null;
        Object[] passed = new Object[found.getParameterCount()];
        System.arraycopy(arguments, 0, passed, 0, passed.length);
        try {
            return found.invoke(target, passed);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException)e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
