/*
 * Each static method hands its arguments, in order and unchanged, to the matching overload of g_2
 * and returns its result, so both the results and any exceptions are those of g_2.
 */
package f.x;

public final class b_2 extends g_2 {
    public static <T, R> a_2<R> a(a_2<? extends T> source, f.u.c.b_2<? super T, ? extends R> transform) {
        return g_2.a(source, transform);
    }

    public static <T> Iterable<T> a(a_2<? extends T> source) {
        return g_2.a(source);
    }

    public static String a(a_2 source, CharSequence chars1, CharSequence chars2, CharSequence chars3, int count, CharSequence chars4, f.u.c.b_2 transform, int mask, Object marker) {
        return g_2.a(source, chars1, chars2, chars3, count, chars4, transform, mask, marker);
    }
}
