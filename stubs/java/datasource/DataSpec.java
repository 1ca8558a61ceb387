// Stand-in for ExoPlayer's DataSpec: the data a load reads; only the type is named here.
package datasource;

public final class DataSpec {
}
