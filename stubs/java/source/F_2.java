// Stands in for ExoPlayer's ProgressiveMediaSource (obfuscated source.F_2) and its factory F_2.b_2:
// one media item read through a data source. No extractor or renderer is rebuilt.
package source;

import A1.x_2;

import E0.F0_2;

import java.io.IOException;

public final class F_2 {
    private final x_2.b_2 dataSourceFactory;
    private final F0_2 item;

    private F_2(x_2.b_2 dataSourceFactory, F0_2 item) {
        this.dataSourceFactory = dataSourceFactory;
        this.item = item;
    }

    // Opens the item's file and closes it again; throws if it can't be opened.
    public void open() throws IOException {
        dataSourceFactory.createDataSource().open(item.uri).close();
    }

    public static final class b_2 {
        private final x_2.b_2 dataSourceFactory;

        public b_2(x_2.b_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public F_2 b(F0_2 item) {
            // Accepts any item, unlike ExoPlayer's factory, which requires the item's local
            // configuration to be set.
            return new F_2(dataSourceFactory, item);
        }
    }
}
