package stubserver;

/** Endpoints of the server stand-in for this area of the app. */
class BookApi {
    static void register(StubServer s) {
    }
}
