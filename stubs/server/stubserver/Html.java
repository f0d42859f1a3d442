package stubserver;

/** A reply sent as an HTML page instead of the JSON envelope: pages the app shows in a web view. */
public class Html {
    final String text;

    public Html(String text) {
        this.text = text;
    }
}
