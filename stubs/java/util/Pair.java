// Stand-in for AndroidX core's Pair: two values held together.
package util;

public final class Pair<F, S> {

    public final F first;
    public final S second;

    /**
     * Private, with no equals or hashCode, unlike AndroidX's Pair, which has a public constructor
     * and compares both values.
     */
    private Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A first, B second) {
        return new Pair<>(first, second);
    }
}
