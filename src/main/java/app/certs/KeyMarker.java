/*
 * No instance exists because the constructor is private, so null is the only value of this type.
 */
package app.certs;

/**
 * Parameter type that keeps ApiKey's constructor apart from a public one; always passed as null.
 */
final class KeyMarker {
  private KeyMarker() {
  }
}
