// Stand-in for the window system's application: the modal session of a panel, and the nib loader.
// A nib here is an ASCII property list (see DESIGN.md): object name -> { class = ...; key = value; }.
package com.apple.alpha.app;

import com.apple.alpha.core.Array;
import com.apple.alpha.core.Bundle;
import com.apple.alpha.core.Dictionary;
import com.apple.alpha.core.MutableArray;
import com.apple.alpha.core.ObjectiveCSelector;
import com.apple.alpha.core.Path;
import com.apple.alpha.core.PropertyList;
import com.apple.alpha.core.Rect;
import com.apple.alpha.core.RunLoop;
import com.apple.alpha.core.StringManipulator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class Application {
    private static Application sharedApplication = new Application();

    private Window modalWindow;
    private int modalCode;

    public static Application sharedApplication() {
        return sharedApplication;
    }

    public Window modalWindow() {
        return modalWindow;
    }

    /** Runs the main run loop, where the host's commands arrive, until stopModalWithCode. */
    public int runModalForWindow(Window window) {
        Window outer = modalWindow;
        modalWindow = window;
        // Unlike the window system's runModalForWindow, which shows the window, this never orders
        // it front; it only runs the main run loop in half-second slices until stopModalWithCode
        // clears modalWindow, after which the outer modal window, if any, is restored.
        while (modalWindow == window)
            RunLoop.currentRunLoop().runOnce(500);
        modalWindow = outer;
        return modalCode;
    }

    public void stopModalWithCode(int code) {
        modalCode = code;
        modalWindow = null;
    }

    /**
     * Creates every object of BUNDLE/NAME.nib ("owner" is the object passed in), connects them,
     * calls awakeFromNib on each object that has one, and sets each page's sectionBundle.
     */
    public static boolean loadNibFromBundle(Bundle bundle, String nibName, Object owner) {
        String contents = StringManipulator.stringWithContentsOfFile(Path.stringByAppendingPathComponent(bundle.resourcePath(), nibName + ".nib"));
        if (contents == null)
            return false;
        Dictionary nib = (Dictionary)PropertyList.propertyListFromString(contents);
        LinkedHashMap<String, Object> objects = new LinkedHashMap<String, Object>();
        Array names = nib.allKeys();
        try {
            for (int i = 0; i < names.count(); i++) {
                String name = (String)names.objectAtIndex(i);
                objects.put(name, name.equals("owner") ? owner : instantiate((String)((Dictionary)nib.objectForKey(name)).objectForKey("class")));
                if (objects.get(name) instanceof View)
                    ((View)objects.get(name)).name = name;
            }
            for (int i = 0; i < names.count(); i++) {
                Dictionary description = (Dictionary)nib.objectForKey(names.objectAtIndex(i));
                Array keys = description.allKeys();
                for (int k = 0; k < keys.count(); k++) {
                    String key = (String)keys.objectAtIndex(k);
                    if (!key.equals("class"))
                        connect(objects.get(names.objectAtIndex(i)), key, resolve(description.objectForKey(key), objects));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot load nib " + nibName, e);
        }
        for (Object object : objects.values())
            new ObjectiveCSelector("awakeFromNib").invoke(object, new Object[0]);
        for (Object object : objects.values()) {
            Field field = fieldNamed(object.getClass(), "sectionBundle");
            if (field != null && field.getType().isInstance(bundle))
                setField(field, object, bundle);
        }
        return true;
    }

    private static Object instantiate(String className) throws ReflectiveOperationException {
        Class<?> found;
        try {
            found = Class.forName(className);
        } catch (ClassNotFoundException e) {
            try {
                found = Class.forName("com.apple.alpha.app." + className);
            } catch (ClassNotFoundException e2) {
                found = Class.forName("com.apple.alpha.keyboard." + className);
            }
        }
        return found.getDeclaredConstructor().newInstance();
    }

    /** A string naming an object stands for the object, also inside an array. */
    private static Object resolve(Object value, LinkedHashMap<String, Object> objects) {
        if (value instanceof Array) {
            MutableArray resolved = new MutableArray();
            for (int i = 0; i < ((Array)value).count(); i++)
                resolved.addObject(resolve(((Array)value).objectAtIndex(i), objects));
            return resolved;
        }
        return objects.containsKey(value) ? objects.get(value) : value;
    }

    private static void connect(Object object, String key, Object value) throws ReflectiveOperationException {
        if (key.equals("subviews")) {
            for (int i = 0; i < ((Array)value).count(); i++)
                ((View)object).addSubview((View)((Array)value).objectAtIndex(i));
            return;
        }
        if (key.equals("frame")) {
            String[] numbers = ((String)value).trim().split("\\s+");
            ((View)object).setFrame(new Rect(Float.parseFloat(numbers[0]), Float.parseFloat(numbers[1]), Float.parseFloat(numbers[2]), Float.parseFloat(numbers[3])));
            return;
        }
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(value)) {
                method.invoke(object, value);
                return;
            }
        }
        Field field = fieldNamed(object.getClass(), key);
        if (field == null || !field.getType().isInstance(value))
            throw new NoSuchFieldException(object.getClass().getName() + " has no outlet " + key + " for " + value);
        setField(field, object, value);
    }

    private static Field fieldNamed(Class<?> type, String name) {
        for (; type != null; type = type.getSuperclass()) {
            try {
                return type.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static void setField(Field field, Object object, Object value) {
        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
