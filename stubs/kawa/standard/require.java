// Stand-in for Kawa 1.x's kawa.standard.require (no registry serves Kawa 1.x): finds the instance of
// a module that another module requires.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
    public static Object find(String className) throws ReflectiveOperationException {
        return ModuleInfo.find(className);
    }
}
