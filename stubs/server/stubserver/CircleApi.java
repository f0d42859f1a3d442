package stubserver;

/** Endpoints of the server stand-in for this area of the app. */
class CircleApi {
    static void register(StubServer s) {
    }
}
