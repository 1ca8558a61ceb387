// Stands in for ExoPlayer's Player interface (obfuscated E0.q1_2) and its listener q1_2.d_2.
package E0;

public interface q1_2 {

    interface d_2 {
        // Called with a playback error.
        default void J0(m1_2 error) {
        }
    }
}
