package app.editor.listeners;

public final class FragmentRef {
    public final CameraFragment owner;

    public FragmentRef(CameraFragment owner) {
        // Holds the owning CameraFragment; the reference never changes.
        this.owner = owner;
    }
}
