/*
 * Resolves a class, preferring one with the same relative name under the running app's package and
 * otherwise falling back to the given class or this library's package. Instances are then created
 * reflectively. The first attempt uses a constructor matching the stored or inferred parameter
 * types, the next the first public constructor, and the last the no-argument one. The target class
 * and stored parameter types are fixed at construction, except that useConstructorWithParameters
 * replaces the types and returns this for chaining.
 */
package de.selnora.android;

import android.content.Context;

import java.lang.reflect.Constructor;

public class AppClassLoader<T> {

    private static final String LOG_TAG = "AppClassLoader";

    private Context context = null;
    private Class<T> clazz = null;
    private Class<?>[] parameterTypes = null;

    public AppClassLoader(Context context, Class<?> clazz, Class<?>... constructorParameterTypes) {
        this.context = context;
        this.clazz = loadClass(clazz);
        this.parameterTypes = constructorParameterTypes;
    }

    public AppClassLoader(Context context, String clazzName, Class<?>... constructorParameterTypes) {
        this.context = context;
        this.clazz = loadClass(clazzName);
        this.parameterTypes = constructorParameterTypes;
    }

    public AppClassLoader(Context context, Class<?> clazz) {
        // With empty parameter types, any createInstance call that passes arguments infers the
        // types from those arguments.
        this(context, clazz, new Class<?>[]{});
    }

    public AppClassLoader<T> useConstructorWithParameters(Class<?>... constructorParameterTypes) {
        this.parameterTypes = constructorParameterTypes;
        return this;
    }

    @SuppressWarnings("unchecked")
    private Class<T> loadClass(Class<?> clazz) {
        // Strips this loader's own package prefix, e.g. de.selnora.android.MapDefaults becomes
        // .MapDefaults, then prepends the app package, so an app with package P looks for
        // P.MapDefaults first.
        String corePackageName = getClass().getPackage().getName();
        String className = clazz.getName().replace(corePackageName, "");
        Class<?> loadedClass;
        try {
            loadedClass = context.getClassLoader().loadClass(context.getPackageName() + className);
        } catch (ClassNotFoundException e) {
            loadedClass = clazz;
        }
        return (Class<T>) loadedClass;
    }

    @SuppressWarnings("unchecked")
    private Class<T> loadClass(String name) {
        Class<?> loadedClass;
        try {
            loadedClass = context.getClassLoader().loadClass(context.getPackageName() + "." + name);
        } catch (ClassNotFoundException e) {
            try {
                loadedClass = context.getClassLoader().loadClass(getClass().getPackage().getName() + "." + name);
            } catch (ClassNotFoundException e2) {
                // Neither package has the class; with a null class every createInstance call ends
                // in a caught exception and returns null.
                loadedClass = null;
            }
        }
        return (Class<T>) loadedClass;
    }

    public T createInstance(Object... initArgs) {
        T object = null;

        Class<?>[] types = parameterTypes;

        // Inferred types are the arguments' runtime classes, which must equal the declared
        // parameter types exactly: an Integer argument does not match an int parameter.
        if (initArgs.length != parameterTypes.length) {
            // dynamically create parameter types
            types = new Class<?>[initArgs.length];
            for (int i = 0; i < initArgs.length; i++) {
                types[i] = initArgs[i].getClass();
            }
        }

        try {
            if (initArgs.length > 0) {
                // init with args
                Constructor<?> constructor = clazz.getDeclaredConstructor(types);
                if (null != constructor) {
                    return (T) constructor.newInstance(initArgs);
                }
            }
            // fallback: empty constructor
            object = clazz.newInstance();
        } catch (Exception ex1) {
            // try to find a constructor programatically
            try {
                // Falls back to the first public constructor; if the arguments do not fit it, the
                // exception lands in the empty catch and the method returns null.
                if (initArgs.length > 0) {
                    Constructor<?>[] constructors = clazz.getConstructors();
                    if (null != constructors && constructors.length > 0) {
                        return (T) constructors[0].newInstance(initArgs);
                    }
                }
                // fallback: empty constructor
                object = clazz.newInstance();
            } catch (Exception ex2) {
            }
        }

        return object;
    }

    public T createInstance() {
        T object = null;
        try {
            object = clazz.newInstance();
        } catch (Exception ex) {
        }

        return object;
    }
}
