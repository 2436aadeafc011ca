/*
 * Abstract subtype of ViewModelBase that declares no members of its own.
 */
package app.viewmodel2;

public abstract class ViewModelA extends ViewModelBase {
}
