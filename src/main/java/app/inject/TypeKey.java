/*
 * Pairs a qualifier class with a type class to form a value key: equals and hashCode both use the
 * two fields, and forType fills in DefaultQualifier as the qualifier. toString prints only the
 * type's full name for that default qualifier; otherwise it prints "@", the qualifier's name, a
 * space and the type's name.
 */
package app.inject;

public final class TypeKey {
    public final Class qualifier;
    public final Class type;

    public TypeKey(final Class qualifier,
                   final Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static TypeKey forType(final Class type) {
        return new TypeKey(DefaultQualifier.class, type);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // Compares exact classes rather than using instanceof, so only TypeKey instances can
        // match.
        if (o == null || TypeKey.class != o.getClass()) {
            return false;
        }

        final TypeKey otherTypeKey = (TypeKey) o;

        if (!type.equals(otherTypeKey.type)) {
            return false;
        }

        return qualifier.equals(otherTypeKey.qualifier);
    }

    @Override
    public final int hashCode() {
        int result = type.hashCode();
        result = result * 31 + qualifier.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        if (qualifier == DefaultQualifier.class) {
            return type.getName();
        } else {
            return "@" + qualifier.getName() + " " + type.getName();
        }
    }
}
