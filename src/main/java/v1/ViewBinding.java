package v1;

/** The view binding type that the hand-written bindings implement. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
