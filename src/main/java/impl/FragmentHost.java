package impl;

import app.camera.StateSource;

/** Hosts fragments for an owner whose state can be observed. */
public interface FragmentHost {
    StateSource getOwner();
}
