/*
 * Routes calls on Screen1's ModuleMethods to their Java bodies. The runtime picks the apply
 * overload by argument count, and each overload switches on the method's selector. Instance bodies
 * run on $main, the Screen1 object the frame serves, while the other bodies are static calls on
 * Screen1. Bodies that return nothing answer Values.empty, boolean results come back boxed, and a
 * selector an overload does not list falls through to ModuleBody's own version of that overload.
 */
package io.zaldatec.htmlphpmysqllocalhost.jallavex;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Runs each ModuleMethod that Screen1() creates: the selector number picks the body that the
 * constructor pairs with it, and the arity is the one its numArgs gives.
 */
public class Screen1$frame extends ModuleBody {
    /**
     * The screen that the non-static cases call into; it must be set before the first such call,
     * or those cases throw NullPointerException.
     */
    Screen1 $main;

    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        // Selectors for methods that take no arguments; the cases calling Screen1 statically work
        // even while $main is unset.
        switch (method.selector) {
            case 17: return Screen1.theNullValue();
            // $define returns nothing, so the call reports Values.empty to its caller.
            case 18: $main.$define(); return Values.empty;
            case 19: return Screen1.modalRefreshGuardDefault();
            case 20: return Screen1.setFormProperties();
            case 21: return $main.Screen1$Initialize();
            case 22: return $main.Screen1$BackPressed();
            case 25: return Screen1.setSwipeRefreshProperties();
            case 26: return Screen1.setSwipeRefreshPropertiesAgain();
            case 27: return $main.Swipe_Refresh_Layout1$OnRefresh();
            case 28: return Screen1.setVerticalArrangementProperties();
            case 29: return Screen1.setVerticalArrangementPropertiesAgain();
            case 30: return Screen1.setCustomWebViewProperties();
            case 31: return Screen1.setCustomWebViewPropertiesAgain();
            case 32: return Screen1.isAtTopOnModalClosed();
            case 33: return Screen1.isGuardOffOnModalClosed();
            case 36: return Screen1.isAtTopOnScroll();
            case 37: return Screen1.isGuardOffOnScroll();
            case 39: return Screen1.isAtTopOnPageLoaded();
            case 40: return Screen1.isGuardOffOnPageLoaded();
            case 43: return Screen1.setTikTokBrowserProperties();
            case 44: return Screen1.setTikTokBrowserPropertiesAgain();
            default: return super.apply0(method);
        }
    }

    @Override
    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        // Selector 4 also appears in apply2: the same method accepts either a symbol alone or a
        // symbol plus a second value, and the argument count chooses which Java overload runs.
        switch (method.selector) {
            case 1: return $main.getSimpleName(arg1);
            case 2: $main.androidLogForm(arg1); return Values.empty;
            case 4: return $main.lookupInFormEnvironment((Symbol) arg1);
            // The Java boolean is boxed to Boolean.TRUE or Boolean.FALSE so the caller receives an
            // object.
            case 6: return $main.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
            case 11: $main.addToFormDoAfterCreation(arg1); return Values.empty;
            case 12: $main.sendError(arg1); return Values.empty;
            case 13: $main.processException(arg1); return Values.empty;
            case 23: return $main.Screen1$PermissionGranted(arg1);
            case 34: return $main.CustomWebView1$WebViewStringChanged(arg1);
            case 41: return $main.CustomWebView1$PageLoaded(arg1);
            case 42: return $main.UploadPicker$AfterActivity(arg1);
            default: return super.apply1(method, arg1);
        }
    }

    @Override
    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        // Two-argument environment and registration calls; the Symbol casts throw
        // ClassCastException if the caller passes any other type.
        switch (method.selector) {
            case 3: $main.addToFormEnvironment((Symbol) arg1, arg2); return Values.empty;
            case 4: return $main.lookupInFormEnvironment((Symbol) arg1, arg2);
            case 7: $main.addToGlobalVarEnvironment((Symbol) arg1, arg2); return Values.empty;
            case 8: $main.addToEvents(arg1, arg2); return Values.empty;
            case 10: $main.addToGlobalVars(arg1, arg2); return Values.empty;
            case 16: return $main.lookupHandler(arg1, arg2);
            default: return super.apply2(method, arg1, arg2);
        }
    }

    @Override
    public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3) throws Throwable {
        // Handlers with three parameters receive their arguments unchanged as Objects.
        switch (method.selector) {
            case 24: return $main.Screen1$PermissionDenied(arg1, arg2, arg3);
            case 35: return $main.CustomWebView1$FileUploadNeeded(arg1, arg2, arg3);
            default: return super.apply3(method, arg1, arg2, arg3);
        }
    }

    @Override
    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (method.selector) {
            case 9: $main.addToComponents(arg1, arg2, arg3, arg4); return Values.empty;
            // Arguments are cast to the dispatcher's types (component, two strings, argument
            // array), and the boolean result is boxed.
            case 14: return $main.dispatchEvent((Component) arg1, (String) arg2, (String) arg3, (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
            // Only Boolean.FALSE counts as false here, so any other value, null or a number
            // included, makes the third argument true.
            case 15: $main.dispatchGenericEvent((Component) arg1, (String) arg2, arg3 != Boolean.FALSE, (Object[]) arg4); return Values.empty;
            default: return super.apply4(method, arg1, arg2, arg3, arg4);
        }
    }

    @Override
    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        // Only selector 38 takes more than four arguments; its seven values are read from args by
        // position, so a shorter array throws ArrayIndexOutOfBoundsException.
        if (method.selector == 38) {
            return $main.CustomWebView1$OnScrollChanged(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
        }
        return super.applyN(method, args);
    }
}
