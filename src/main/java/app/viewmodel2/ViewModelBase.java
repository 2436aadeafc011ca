package app.viewmodel2;

/**
 * The base that ViewModelA and ViewModelB extend: a plain androidx view model (written here, as no
 * project file holds it).
 */
public abstract class ViewModelBase extends androidx.lifecycle.ViewModel {
}
