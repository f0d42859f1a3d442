package stubserver;

/** Endpoints of the server stand-in for this area of the app. */
class MessageApi {
    static void register(StubServer s) {
    }
}
