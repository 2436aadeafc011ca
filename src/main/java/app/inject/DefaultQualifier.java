package app.inject;

/** The qualifier that TypeKey.forType gives an unqualified binding. */
public @interface DefaultQualifier {
}
