// Stand-in for Play services' Api (obfuscated e2.a_2); only its options marker d_2 is used here.
package e2;

public final class a_2 {
  private a_2() {
  }

  /** Options a client may be given; declares no members. */
  public interface d_2 {
  }
}
