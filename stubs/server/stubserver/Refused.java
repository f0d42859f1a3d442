package stubserver;

/** A call the server stand-in refuses; its message reaches the app as the reply's errorMsg. */
public class Refused extends Exception {
    public Refused(String message) {
        super(message);
    }
}
