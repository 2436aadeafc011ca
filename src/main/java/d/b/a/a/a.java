package d.b.a.a;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * The layout helper type that the comic version's DelegateAdapter sections return from d():
 * how one section is laid out.
 */
public abstract class a extends LayoutHelper {
}
