package app.certs;

import java.util.Arrays;

final class EqualityUtil {
  private EqualityUtil() {
  }

  static boolean equal(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  static int hash(Object... values) {
    return Arrays.hashCode(values);
  }
}
