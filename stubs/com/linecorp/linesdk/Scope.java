// Stand-in for the LINE login SDK's Scope (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk;

import java.util.ArrayList;
import java.util.List;

/** A permission asked for at login. */
public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");
    public static final Scope OC_EMAIL = new Scope("email");

    private final String code;

    public Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static List<String> convertToCodeList(List<Scope> scopes) {
        List<String> codes = new ArrayList<>();
        if (scopes != null) {
            for (Scope s : scopes) {
                codes.add(s.code);
            }
        }
        return codes;
    }

    public static List<Scope> convertToScopeList(List<String> codes) {
        List<Scope> scopes = new ArrayList<>();
        if (codes != null) {
            for (String c : codes) {
                scopes.add(new Scope(c));
            }
        }
        return scopes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && code.equals(((Scope) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
