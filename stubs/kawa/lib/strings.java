// Stand-in for Kawa 1.x's kawa.lib.strings (no registry serves Kawa 1.x): the string procedures.
package kawa.lib;

import gnu.lists.FString;
import gnu.mapping.Procedure;

public class strings {
    public static final Procedure string$Mnappend = Procedure.of(strings::stringAppend);
    public static final Procedure string$Mnlength = Procedure.of(args -> ((CharSequence) args[0]).length());

    public static FString stringAppend(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return new FString(text.toString());
    }
}
