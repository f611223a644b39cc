// Stand-in for Kawa 1.x's gnu.lists.LList (no registry serves Kawa 1.x): a Scheme list; this class
// itself is the empty list, and Pair the rest.
package gnu.lists;

public class LList {
    public static final LList Empty = new LList();

    public static Pair list1(Object a) {
        return new Pair(a, Empty);
    }

    public static Pair list2(Object a, Object b) {
        return new Pair(a, list1(b));
    }

    public static Pair list3(Object a, Object b, Object c) {
        return new Pair(a, list2(b, c));
    }

    public static Pair list4(Object a, Object b, Object c, Object d) {
        return new Pair(a, list3(b, c, d));
    }

    public static LList makeList(Object[] values, int start) {
        LList list = Empty;
        for (int i = values.length - 1; i >= start; i--) {
            list = new Pair(values[i], list);
        }
        return list;
    }

    public static LList reverseInPlace(Object list) {
        LList reversed = Empty;
        while (list != Empty) {
            Pair pair = (Pair) list;
            list = pair.getCdr();
            pair.setCdr(reversed);
            reversed = pair;
        }
        return reversed;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("(");
        // A dotted tail is dropped in this stub, so (1 . 2) prints as (1), unlike Kawa, which
        // prints it after a dot.
        for (Object rest = this; rest instanceof Pair; rest = ((Pair) rest).getCdr()) {
            text.append(text.length() > 1 ? " " : "").append(((Pair) rest).getCar());
        }
        return text.append(")").toString();
    }
}
