// Stands in for ExoPlayer's PlaybackException (obfuscated E0.m1_2): a playback error with its code.
package E0;

public class m1_2 extends Exception {
    private final int code;

    public m1_2(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int d() {
        return code;
    }
}
