package d.c.c.a;

import d.f.a.t.e;

/** Outlined calls of the comic files: cover options with a placeholder. */
public final class a {
  private a() {}

  /** New request options with the given placeholder. */
  public static e f(int placeholder) {
    return new e().s(placeholder);
  }
}
