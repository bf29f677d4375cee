// Part of the stand-in servers' core; not the real services. One area's endpoints register
// through this, so areas can be added without touching each other.
package stubs.server;

interface Area {
    void register(Router router, State state);
}
