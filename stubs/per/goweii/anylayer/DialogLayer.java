// Stand-in for AnyLayer's DialogLayer (per.goweii.anylayer); the app only names its animation styles.
package per.goweii.anylayer;

public class DialogLayer {
    public enum AnimStyle {
        ALPHA,
        ZOOM,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
