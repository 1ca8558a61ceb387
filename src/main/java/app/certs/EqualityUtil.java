/*
 * Null-safe equality and hashing over any number of values, using java.util.Objects.
 */
package app.certs;

import java.util.Objects;

final class EqualityUtil {
  private EqualityUtil() {
  }

  static boolean equal(Object a, Object b) {
    return Objects.equals(a, b);
  }

  static int hash(Object... values) {
    return Objects.hash(values);
  }
}
