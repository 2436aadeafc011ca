package views;

/** The view binding type that some item bindings implement under this name. */
public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
