// Stand-in for the native-code loader (np.dcc.protect.EntryPoint) that registered the native method
// bodies: it loads nothing. The methods the app needs are written in the classes themselves.
package np.dcc.protect;

public final class EntryPoint {
    private EntryPoint() {}

    public static void stub(int index) {
    }
}
