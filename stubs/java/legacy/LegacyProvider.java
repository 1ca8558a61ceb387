// Stand-in for a legacy provider library type; only its Delegate type is named, and it declares no
// members.
package legacy;

public interface LegacyProvider {
    interface Delegate {
    }
}
