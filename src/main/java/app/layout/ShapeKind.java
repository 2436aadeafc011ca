/*
 * Nine shared ShapeKind constants that declare no fields of their own. They differ only by object
 * identity, so code tells them apart by reference.
 */
package app.layout;

public final class ShapeKind extends GravityBase{

    public static final ShapeKind RECT = new ShapeKind();
    public static final ShapeKind OVAL = new ShapeKind();
    public static final ShapeKind ROUND_RECT = new ShapeKind();
    public static final ShapeKind TRIANGLE = new ShapeKind();
    public static final ShapeKind STAR = new ShapeKind();
    public static final ShapeKind HEART = new ShapeKind();
    public static final ShapeKind ARROW = new ShapeKind();
    public static final ShapeKind CIRCLE = new ShapeKind();
    public static final ShapeKind POLYGON = new ShapeKind();

}
