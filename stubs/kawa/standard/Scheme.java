// Stand-in for Kawa 1.x's kawa.standard.Scheme (no registry serves Kawa 1.x): the Scheme language and
// its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Scheme extends Language {
    private static final Scheme instance = new Scheme();

    /** (procedure arg ...): applies the first argument to the others. */
    public static final Procedure applyToArgs = Procedure.of(args ->
            ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length)));

    /** (apply procedure list): applies the procedure to the elements of the list. */
    public static final Procedure apply = Procedure.of(args -> {
        List<Object> spread = new ArrayList<>();
        for (Object rest = args[1]; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            spread.add(((Pair) rest).getCar());
        }
        return ((Procedure) args[0]).applyN(spread.toArray());
    });

    public static Scheme getInstance() {
        return instance;
    }
}
