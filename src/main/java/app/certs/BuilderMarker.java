/*
 * No instance can exist because the constructor is private, so null is the only value a parameter
 * of this type can hold.
 */
package app.certs;

/**
 * Parameter type that keeps ApiKey.Builder's constructor apart from a public one; always passed as
 * null.
 */
final class BuilderMarker {
  private BuilderMarker() {
  }
}
