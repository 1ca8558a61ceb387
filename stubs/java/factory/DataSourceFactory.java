// Stand-in for ExoPlayer's DataSource.Factory; only the type is named here.
package factory;

public interface DataSourceFactory {
}
