/*
 * Layout parameters for a child of a coordinator layout. They hold its gravity, anchor, keyline,
 * inset edges, an attached behavior and per-child interaction flags. The attribute constructor
 * reads the layout attributes, builds the behavior by reflection from its class name, and then
 * tells the behavior it was attached. setBehavior keeps the same detach-then-attach order when the
 * behavior is swapped later.
 */
package ui.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import callback.CoordinatorStyleable;
import text.BuilderHelper;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorBehavior behavior;
    public boolean behaviorSet = false;
    public int gravity = 0;
    public int anchorGravity = 0;
    public int keyline = -1;
    // View id set via the layout_anchor attribute
    public int anchorId = -1;
    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;
    public View anchorView;
    public final Rect insetRect = new Rect();
    public boolean didBlockInteraction;
    public boolean didBlockAfterDrag;
    public boolean isLaidOut;
    public View dependentView;
    public int resolvedLeft;
    public int resolvedTop;

    public CoordinatorLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, CoordinatorStyleable.CoordinatorLayout_Layout);
        this.gravity = array.getInteger(CoordinatorStyleable.CoordinatorLayout_Layout_android_layout_gravity, Gravity.NO_GRAVITY);
        this.anchorId = array.getResourceId(CoordinatorStyleable.CoordinatorLayout_Layout_layout_anchor, View.NO_ID);
        this.anchorGravity = array.getInteger(CoordinatorStyleable.CoordinatorLayout_Layout_layout_anchorGravity, Gravity.NO_GRAVITY);

        this.keyline = array.getInteger(CoordinatorStyleable.CoordinatorLayout_Layout_layout_keyline, -1);

        this.insetEdge = array.getInt(CoordinatorStyleable.CoordinatorLayout_Layout_layout_insetEdge, 0);

        this.dodgeInsetEdges = array.getInt(CoordinatorStyleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);

        // behaviorSet becomes true whenever the attribute is present, even if its name is empty
        // and parseBehavior returns null.
        this.behaviorSet = array.hasValue(CoordinatorStyleable.CoordinatorLayout_Layout_layout_behavior);
        if (this.behaviorSet) {
            this.behavior = parseBehavior(context, attrs,
                    array.getString(CoordinatorStyleable.CoordinatorLayout_Layout_layout_behavior));
        }
        // The array is recycled before the hook runs, so onAttachedToParams cannot read from it.
        array.recycle();
        if (this.behavior != null) {
            // The behavior may want to parse attributes from attrs, dispatch onAttachedToParams
            behavior.onAttachedToParams(this);
        }
    }

    /**
     * Only the MarginLayoutParams fields are copied; behavior, gravity, anchor, keyline and the
     * flags keep their field defaults.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    // Resolves the behavior class name (relative names use the app or widget package) and instantiates it
    private static CoordinatorBehavior parseBehavior(Context context, AttributeSet attrs, String name) {
        // An empty or null name gives no behavior rather than an error.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // With app package pkg.app, ".Snap" becomes "pkg.app.Snap". A bare "Snap" gets
        // CoordinatorLayout.s and a dot in front when that is non-empty, and "a.b.Snap" is used as
        // it stands.
        if (name.startsWith(".")) {
            name = context.getPackageName() + name;
        } else if (name.indexOf('.') < 0) {
            String widgetPackage = CoordinatorLayout.s;
            if (!TextUtils.isEmpty(widgetPackage)) {
                name = widgetPackage + "." + name;
            }
        }
        try {
            // Constructors are cached per thread by resolved class name, so each thread looks a
            // name up by reflection only once, and each thread's map is created on its first use.
            ThreadLocal constructors = CoordinatorLayout.u;
            Map map = (Map) constructors.get();
            if (map == null) {
                map = new HashMap<>();
                constructors.set(map);
            }
            Constructor constructor = (Constructor) map.get(name);
            if (constructor == null) {
                // Loading without initializing delays static initializers until newInstance. The
                // public constructor must match the parameter types in CoordinatorLayout.t, and it
                // is called with context and attrs.
                constructor = Class.forName(name, false, context.getClassLoader())
                        .getConstructor(CoordinatorLayout.t);
                constructor.setAccessible(true);
                map.put(name, constructor);
            }
            return (CoordinatorBehavior) constructor.newInstance(context, attrs);
        } catch (Exception e) {
            // Any failure, such as a missing class, no matching constructor or an exception inside
            // it, surfaces as a RuntimeException naming the resolved class.
            throw new RuntimeException(BuilderHelper.concat("Could not inflate Behavior subclass ", name), e);
        }
    }

    public void setBehavior(CoordinatorBehavior behavior) {
        // Passing the current instance again does nothing. Otherwise the old behavior is detached
        // first, and behaviorSet becomes true even when the new value is null.
        if (this.behavior != behavior) {
            if (this.behavior != null) {
                this.behavior.onDetached();
            }
            this.behavior = behavior;
            this.behaviorSet = true;
            if (behavior != null) {
                behavior.onAttachedToParams(this);
            }
        }
    }

    /**
     * TYPE_TOUCH reads didBlockInteraction, TYPE_NON_TOUCH reads didBlockAfterDrag, and any other
     * type gives false.
     */
    public boolean isAcceptedFor(int type) {
        switch (type) {
            case ViewCompat.TYPE_TOUCH:
                return this.didBlockInteraction;
            case ViewCompat.TYPE_NON_TOUCH:
                return this.didBlockAfterDrag;
            default:
                return false;
        }
    }

}
