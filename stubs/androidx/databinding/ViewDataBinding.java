// Stand-in for data binding's ViewDataBinding (androidx.databinding), written from the app's calls. The
// app's decompiled bindings call its members by short names: f() executeBindings, g() hasPendingBindings,
// l() onFieldChange, o() requestRebind, r() updateLiveDataRegistration, c() checkAndCastToBindingComponent.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private final LiveData<?>[] mLiveData;
    private final Observer<Object>[] mObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebind = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = c(bindingComponent);
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
        mObservers = new Observer[localFieldCount];
    }

    /** executeBindings: pushes changed values into the views. */
    protected abstract void f();

    /** hasPendingBindings. */
    public abstract boolean g();

    /** onFieldChange(localFieldId, fieldId, object): marks dirty; true when a rebind is needed. */
    protected abstract boolean l(int localFieldId, int fieldId, Object object);

    /** checkAndCastToBindingComponent. */
    protected static DataBindingComponent c(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalStateException("The bindingComponent is not a DataBindingComponent: " + bindingComponent);
        }
        return (DataBindingComponent) bindingComponent;
    }

    public View getRoot() {
        return mRoot;
    }

    public DataBindingComponent getBindingComponent() {
        return mBindingComponent;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        mLifecycleOwner = owner;
        for (int i = 0; i < mLiveData.length; i++) {
            LiveData<?> data = mLiveData[i];
            if (data != null) {
                observe(i, data);
            }
        }
    }

    public void executePendingBindings() {
        if (g()) {
            f();
        }
    }

    /** requestRebind: runs the pending bindings on the main thread. */
    protected void o() {
        // This stub never checks the lifecycle, whereas the library ignores a rebind request while
        // the lifecycle owner is below STARTED.
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // On the main thread this stub rebinds at once, whereas the library always defers the
        // rebind, to the next frame's Choreographer callback or, on old API levels, a main-thread
        // Handler post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler.removeCallbacks(mRebind);
            mRebind.run();
        } else {
            mHandler.post(mRebind);
        }
    }

    /** updateLiveDataRegistration: follows {@code data} as local field {@code localFieldId}. */
    @SuppressWarnings("unchecked")
    protected boolean r(int localFieldId, LiveData<?> data) {
        LiveData<?> old = mLiveData[localFieldId];
        if (old == data) {
            return false;
        }
        if (old != null && mObservers[localFieldId] != null) {
            ((LiveData<Object>) old).removeObserver(mObservers[localFieldId]);
        }
        mLiveData[localFieldId] = data;
        mObservers[localFieldId] = null;
        if (data != null) {
            observe(localFieldId, data);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void observe(final int localFieldId, LiveData<?> data) {
        if (mLifecycleOwner == null) {
            return;
        }
        if (mObservers[localFieldId] != null) {
            ((LiveData<Object>) data).removeObserver(mObservers[localFieldId]);
        }
        Observer<Object> observer = value -> {
            if (l(localFieldId, 0, mLiveData[localFieldId])) {
                o();
            }
        };
        mObservers[localFieldId] = observer;
        ((LiveData<Object>) data).observe(mLifecycleOwner, observer);
    }
}
