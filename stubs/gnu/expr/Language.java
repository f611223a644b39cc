// Stand-in for Kawa 1.x's gnu.expr.Language (no registry serves Kawa 1.x): the language that module
// code runs in by default.
package gnu.expr;

public abstract class Language {
    /** Scheme is the only language here, so there is no default to switch. */
    public static void setDefaults(Language language) {
    }
}
