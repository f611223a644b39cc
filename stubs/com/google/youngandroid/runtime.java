// Stand-in for App Inventor's YAIL runtime module (the host engine, which no registry serves): the
// members that compiled screens call. It keeps the current form, reads and writes that form's
// environments, coerces values to the types the blocks declare ('number, 'text, 'boolean,
// 'component, 'any), computes the primitives, and calls component setters and methods by name.
// A value that does not fit its type raises a YailRuntimeError.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import kawa.standard.Scheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class runtime extends ModuleBody implements Runnable {
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Object $Stthis$Mnform$St;
    public static Object $Stthe$Mnnull$Mnvalue$St;
    public static final Procedure yail$Mnnot = Procedure.of(args -> args[0] == Boolean.FALSE ? Boolean.TRUE : Boolean.FALSE);
    public static final Procedure yail$Mnequal$Qu = Procedure.of(args -> yailEqual(args[0], args[1]) ? Boolean.TRUE : Boolean.FALSE);

    /** The module body: everything it defines is static above, so nothing is left to run. */
    @Override
    public void run() {
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    private static Environment environment(String field) throws Throwable {
        return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, field);
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        environment("form$Mnenvironment").put(name, value);
    }

    public static Object lookupInCurrentFormEnvironment(Symbol name) throws Throwable {
        Environment forms = environment("form$Mnenvironment");
        return forms.isBound(name) ? forms.get(name) : Boolean.FALSE;
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        environment("global$Mnvar$Mnenvironment").put(name, value);
        return null;
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) throws Throwable {
        Environment globals = environment("global$Mnvar$Mnenvironment");
        return globals.isBound(name) ? globals.get(name) : defaultValue;
    }

    /** Makes a component at once, as the live-testing companion does, instead of queueing it. */
    public static Object addComponentWithinRepl(Symbol containerName, Object type, Symbol name, Object init) throws Throwable {
        Object component = Invoke.make.apply2(type, lookupInCurrentFormEnvironment(containerName));
        Invoke.invoke.apply3(component, "setComponentName", name);
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, component);
        addToCurrentFormEnvironment(name, component);
        return init == Boolean.FALSE ? null : Scheme.applyToArgs.apply1(init);
    }

    public static Object setAndCoerceProperty$Ex(Object component, Symbol property, Object value, Symbol type) throws Throwable {
        Object coerced = coerce(value, type);
        if (coerced == NO_FIT) throw badArguments(property.getName(), LList.list1(value));
        return Invoke.invoke.apply3(component(component), property, coerced);
    }

    public static Object getProperty$1(Object component, Symbol property) throws Throwable {
        return Invoke.invoke.apply2(component(component), property);
    }

    public static Object callComponentMethod(Object component, Symbol method, LList args, Object types) throws Throwable {
        List<Object> call = new ArrayList<>();
        call.add(component(component));
        call.add(method);
        call.addAll(coerceArgs(method.getName(), args, types));
        // The result goes back as the method returned it; App Inventor's call-component-method
        // passes it through sanitize-component-data first.
        return Invoke.invoke.applyN(call.toArray());
    }

    public static Object callYailPrimitive(Object primitive, LList args, Object types, String name) throws Throwable {
        return ((Procedure) primitive).applyN(coerceArgs(name, args, types).toArray());
    }

    /** The and block: runs each thunk in turn and stops at the first false. */
    public static Object processAndDelayed$V(Object[] thunks) throws Throwable {
        for (Object thunk : thunks) {
            Object result = Scheme.applyToArgs.apply1(thunk);
            if (!(result instanceof Boolean)) throw badArguments("and", LList.list1(result));
            if (!(Boolean) result) return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /** The events of this app hand on strings, numbers, booleans and components, which YAIL takes as they are. */
    public static Object sanitizeComponentData(Object data) {
        return data;
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    public static Object getDisplayRepresentation(Object value) {
        return String.valueOf(value);
    }

    private static Object component(Object component) throws Throwable {
        return component instanceof Symbol ? lookupInCurrentFormEnvironment((Symbol) component) : component;
    }

    private static final Object NO_FIT = new Object();

    private static List<Object> coerceArgs(String name, LList args, Object types) throws Throwable {
        List<Object> coerced = new ArrayList<>();
        for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
            Object value = coerce(((Pair) arg).getCar(), ((Pair) type).getCar());
            if (value == NO_FIT) throw badArguments(name, args);
            coerced.add(value);
        }
        return coerced;
    }

    private static Object coerce(Object value, Object type) throws Throwable {
        switch (type.toString()) {
            case "number":
                if (value instanceof Number) return value;
                try {
                    return value instanceof CharSequence ? Double.valueOf(value.toString().trim()) : NO_FIT;
                } catch (NumberFormatException notANumber) {
                    return NO_FIT;
                }
            case "text":
                // A number becomes text through toString here, so a Double of 5.0 gives "5.0",
                // whereas App Inventor writes a whole-valued inexact number without its fraction,
                // as "5".
                return value instanceof CharSequence || value instanceof Number || value instanceof Boolean ? value.toString() : NO_FIT;
            case "boolean":
                return value instanceof Boolean ? value : NO_FIT;
            case "component":
                Object component = value instanceof Symbol ? lookupInCurrentFormEnvironment((Symbol) value) : value;
                return component instanceof Component ? component : NO_FIT;
            default:
                return value;
        }
    }

    private static YailRuntimeError badArguments(String name, LList args) {
        return new YailRuntimeError("The operation " + name + " cannot accept the arguments: " + args, "Bad arguments to " + name);
    }

    /**
     * Text and a number never match here, so "1" and 1 differ, unlike App Inventor's yail-equal?,
     * which also compares a text with a number by the numeric value it reads as.
     */
    private static boolean yailEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            boolean inexact = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
            return inexact ? ((Number) a).doubleValue() == ((Number) b).doubleValue() : ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof CharSequence && b instanceof CharSequence) return a.toString().equals(b.toString());
        return Objects.equals(a, b);
    }
}
