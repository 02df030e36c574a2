package backend;

/** One area's endpoints of the backend stand-in; registered on the router when the server starts. */
public interface Endpoints {
    void register(Router router, Store store);
}
