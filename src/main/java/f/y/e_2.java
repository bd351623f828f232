/*
 * Static text helpers with no logic of their own: each method forwards its arguments unchanged to
 * n, m or j_2 and returns what that call returns, even though the class extends p. The
 * CharSequence overloads and the String overload that takes a char array go to n, the other String
 * overloads go to m, and the Appendable writer goes to j_2.
 */
package f.y;

import java.io.IOException;
import java.util.List;

public final class e_2 extends p {
    public static int a(CharSequence text, char c, int index, boolean flag, int mask, Object marker) {
        return n.a(text, c, index, flag, mask, marker);
    }

    public static CharSequence a(CharSequence text, char... chars) {
        return n.a(text, chars);
    }

    public static String a(String text) {
        return m.a(text);
    }

    public static String a(String text, String first, String second, boolean flag, int mask, Object marker) {
        return m.a(text, first, second, flag, mask, marker);
    }

    /**
     * Unlike the other String overloads here, this one is served by n rather than m.
     */
    public static String a(String text, char... chars) {
        return n.a(text, chars);
    }

    public static List a(CharSequence text, char[] chars, boolean flag, int count, int mask, Object marker) {
        return n.a(text, chars, flag, count, mask, marker);
    }

    /**
     * Any IOException raised while j_2 writes to the appendable passes straight out to the caller.
     */
    public static <T> void a(Appendable appendable, T element, f.u.c.b_2<? super T, ? extends CharSequence> transform)
            throws IOException {
        j_2.a(appendable, element, transform);
    }

    public static boolean a(CharSequence text, CharSequence other, boolean flag, int mask, Object marker) {
        return n.a(text, other, flag, mask, marker);
    }

    /**
     * When both arguments are typed String, Java overload resolution picks this m-backed form over
     * the CharSequence form above.
     */
    public static boolean a(String text, String other, boolean flag, int mask, Object marker) {
        return m.a(text, other, flag, mask, marker);
    }

    public static CharSequence b(CharSequence text) {
        return n.b(text);
    }
}
