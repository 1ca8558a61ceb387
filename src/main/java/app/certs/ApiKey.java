/*
 * Immutable value type carrying one optional API name, created only through its Builder and turned
 * into a Bundle for transport. Equality and hash code depend solely on that name, so two keys
 * built with the same name, or both without one, are interchangeable.
 */
package app.certs;

import android.os.Bundle;

public class ApiKey implements e2.a_2.d_2 {

  /**
   * Built with no name, so its Bundle is empty.
   */
  public static final ApiKey DEFAULT = builder().build();

  private final String apiName;

  ApiKey(String apiName, KeyMarker keyMarker) {
    this.apiName = apiName;
  }

  public static Builder builder() {
    return new Builder(null);
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (apiName != null) {
      bundle.putString("api", apiName);
    }
    return bundle;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ApiKey)) {
      return false;
    }
    ApiKey apiKey = (ApiKey) o;
    return EqualityUtil.equal(apiName, apiKey.apiName);
  }

  @Override
  public final int hashCode() {
    return EqualityUtil.hash(apiName);
  }

  public static class Builder {

    private String apiName;

    Builder(BuilderMarker builderMarker) {
    }

    public ApiKey build() {
      return new ApiKey(apiName, null);
    }

    public Builder setApiName(String apiName) {
      this.apiName = apiName;
      return this;
    }
  }
}
