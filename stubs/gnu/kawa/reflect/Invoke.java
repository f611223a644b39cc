// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke (no registry serves Kawa 1.x): makes objects and
// calls methods by name through reflection. Each argument is fitted to the parameter type: numbers
// are narrowed to a primitive number type, any value stands for a String by its text.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke {
    /** (make type-name arg ...) */
    public static final Procedure make = Procedure.of(args -> {
        Class<?> type = Class.forName(args[0].toString());
        Object[] rest = Arrays.copyOfRange(args, 1, args.length);
        // The first constructor whose parameters fit is used, in the order getConstructors
        // returns, which Java leaves unspecified; Kawa instead picks the most specific applicable
        // constructor.
        for (Constructor<?> constructor : type.getConstructors()) {
            Object[] fitted = fit(constructor.getParameterTypes(), rest);
            if (fitted != null) {
                try {
                    return constructor.newInstance(fitted);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException("no constructor of " + type.getName() + " takes " + Arrays.toString(rest));
    });

    /** (invoke object method-name arg ...) */
    public static final Procedure invoke = Procedure.of(args -> {
        Object target = args[0];
        String name = args[1].toString();
        Object[] rest = Arrays.copyOfRange(args, 2, args.length);
        // As with make, the first fitting method in getMethods order wins here, where Kawa ranks
        // the applicable methods by specificity.
        for (Method method : target.getClass().getMethods()) {
            Object[] fitted = method.getName().equals(name) ? fit(method.getParameterTypes(), rest) : null;
            if (fitted != null) {
                try {
                    return method.invoke(target, fitted);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException("no method " + name + " of " + target.getClass().getName() + " takes "
                + Arrays.toString(rest));
    });

    private static Object[] fit(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return null;
        Object[] fitted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = types[i];
            Object arg = args[i];
            if (arg instanceof Number && type == int.class) fitted[i] = ((Number) arg).intValue();
            else if (arg instanceof Number && type == long.class) fitted[i] = ((Number) arg).longValue();
            else if (arg instanceof Number && type == double.class) fitted[i] = ((Number) arg).doubleValue();
            else if (arg instanceof Number && type == float.class) fitted[i] = ((Number) arg).floatValue();
            else if (arg instanceof Boolean && type == boolean.class) fitted[i] = arg;
            else if (arg != null && type == String.class) fitted[i] = arg.toString();
            else if (!type.isPrimitive() && (arg == null || type.isInstance(arg))) fitted[i] = arg;
            else return null;
        }
        return fitted;
    }
}
