// Stand-in for Kawa 1.x's gnu.mapping.Procedure (no registry serves Kawa 1.x): a value that can be
// applied to arguments.
package gnu.mapping;

public abstract class Procedure {
    /** A procedure body over the argument array, so that the stand-ins can write procedures as lambdas. */
    public interface Body {
        Object apply(Object[] args) throws Throwable;
    }

    public static Procedure of(Body body) {
        return new Procedure() {
            @Override
            public Object applyN(Object[] args) throws Throwable {
                return body.apply(args);
            }
        };
    }

    public abstract Object applyN(Object[] args) throws Throwable;

    public Object apply1(Object arg) throws Throwable {
        return applyN(new Object[]{arg});
    }

    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return applyN(new Object[]{arg1, arg2});
    }

    public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyN(new Object[]{arg1, arg2, arg3});
    }

    /** Kawa keeps properties such as the source location for its own error reports; none are made here. */
    public void setProperty(String key, Object value) {
    }
}
